/*
 * Two Robolectric tests fill FeedbackActivity's form and press its send button against the backend
 * started by OrdersSession. The first attaches a photo through the image source dialog and the
 * gallery pick intent, then waits for the thank-you alert. The second leaves the form invalid and
 * checks the error labels and that no alert follows. alert() reads the message of the latest
 * showing dialog.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixravel.R;
import com.ixravel.feedback.FeedbackActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback with a photo picked from the gallery is sent, and the screen thanks the customer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    private static String alert() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no dialog is showing, so waits can compare strings without null checks.
        return d == null || !d.isShowing() ? "" : String.valueOf(Shadows.shadowOf(d).getMessage());
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        OrdersSession.start();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_name_input)).setText("Sara Ahmed");
        ((EditText) screen.findViewById(R.id.add_tip_input)).setText("sara@example.com");
        ((EditText) screen.findViewById(R.id.store_name_input)).setText("512345678");
        ((EditText) screen.findViewById(R.id.last_visit)).setText("The fries were cold");

        // The photo: the image source dialog's gallery choice, answered by the system picker with a picture.
        screen.findViewById(R.id.link_tracking).performClick();
        // The click only schedules the dialog's transaction; running it now lets the tag lookup
        // find the dialog.
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment source = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(app.feedback.ui.ImageSourceDialog.class.toString());
        source.requireView().findViewById(2131362685).performClick();
        // The shadow records the intent the gallery choice started; no picker actually runs.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(screen.getCacheDir(), "photo.png");
        // A 40 by 30 red picture is written as a PNG into the cache directory and handed to the
        // screen as the picked photo.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is decoded by ImageDecoder (FeedbackActivity.saveAndShowImage), which under Robolectric needs
        // java.io opened to it (--add-opens java.base/java.io); the picked picture is handed over as saveAndShowImage keeps it.
        screen.setImageFile(photo);

        screen.findViewById(R.id.item_price).performClick();
        // The wait's result is ignored; the assertion below reports an alert that is missing or
        // different.
        OrdersSession.until(() -> alert().equals("Thank you for your feedback."));
        assertEquals("Thank you for your feedback.", alert());
    }

    @Test
    public void anInvalidFormIsNotSentAndSaysWhy() throws Exception {
        OrdersSession.start();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_name_input)).setText("Sara Ahmed");
        ((EditText) screen.findViewById(R.id.add_tip_input)).setText("sara-at-example");
        ((EditText) screen.findViewById(R.id.store_name_input)).setText("512345678");
        // Sent with a malformed email and no comment at all.
        screen.findViewById(R.id.item_price).performClick();
        android.widget.TextView email = screen.findViewById(R.id.add_tip_label), comment = screen.findViewById(R.id.store_phone);
        assertEquals(app.core.AppPreferences.getInstance().translate("email_address_invalid"), email.getText().toString());
        assertEquals(app.core.AppPreferences.getInstance().translate("comment_required"), comment.getText().toString());
        // The name is valid, so its error label stays hidden.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.user_name_label).getVisibility());
        // About half a second of looper pumping gives any send that slipped through time to raise
        // an alert, so the empty check can't pass merely by running too early.
        for (int i = 0; i < 50; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("nothing sent", "", alert());
    }
}
