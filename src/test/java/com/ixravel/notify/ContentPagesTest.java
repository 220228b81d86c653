package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.ixravel.R;
import com.ixravel.browser.CmsPageActivity;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** N5: a CMS text page shows its title and text; without them it says that something went wrong. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
    }

    @Test
    public void aCmsPageShowsItsTitleAndTextAndAnEmptyOneAnError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmsPageActivity.class)
                .putExtra("title", "About us").putExtra("content", "We cook every day.");
        CmsPageActivity page = Robolectric.buildActivity(CmsPageActivity.class, intent).setup().get();
        assertEquals("We cook every day.", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("About us", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        Robolectric.buildActivity(CmsPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CmsPageActivity.class)).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
