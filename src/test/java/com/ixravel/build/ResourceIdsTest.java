/*
 * Inflates a layout by a raw numeric id under a plain Application with AppTheme. It asserts that
 * the id equals R.layout.dialog_invalid_otp and that raw view ids resolve inside the inflated
 * tree.
 */
package com.ixravel.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first commit's numeric resource ids reach the resources that aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
  @Test
  public void firstCommitLayoutInflatesByItsIdAndFindsViewsByRawIds() {
    // dialogs/ErrorDialog inflates 2131558546 and looks its views up by raw ids
    ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ixravel.R.style.AppTheme);
    // Inflating this layout needs the themed context; the null parent and false attach flag return
    // the layout's own root view.
    View root = LayoutInflater.from(themed).inflate(2131558546, null, false);
    assertEquals(com.ixravel.R.layout.dialog_invalid_otp, 2131558546);
    TextView ok = root.findViewById(2131363251);
    assertNotNull(ok);
    assertNotNull(root.findViewById(2131362758));
    // The entry-name check ties raw id 2131363251 to the view named okay, not only to some view in
    // the tree.
    assertEquals("okay", themed.getResources().getResourceEntryName(ok.getId()));
  }
}
