/*
 * Dialog fragment base that keeps three alert dialogs of its own: a simple alert, a non-cancelable
 * loading dialog and a prompt with up to two buttons. Before showing a dialog, each show method
 * closes the earlier dialog its field refers to and then stores the new one. dismissDialogs closes
 * the alert and loading dialogs but never the prompt, which only dismissPromptDialog closes. Like
 * the other base fragments, it reapplies the app locale on create, overrides transitions and
 * applies the default typeface to created views.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import com.ixravel.main.MainActivity;

import java.util.Locale;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.AppFonts;
import app.account.ui.CancelClickListener;
import android.app.AlertDialog;

public class DialogHostFragment extends DialogFragment {
    private AlertDialog alertDialog;
    private AlertDialog loadingDialog;
    private AlertDialog promoDialog;

    /**
     * Applies the app typeface to the stored alert's title, message and positive button (-1), then
     * upper-cases and colours that button. getButton returns null until the dialog is shown, so
     * this must run after show.
     */
    public static void styleAlertDialog(DialogHostFragment dialogHostFragment, FragmentActivity fragmentActivity) {
        Typeface tf = (Typeface) AppFonts.instance.value;
        TextView alertDialogTitle = (TextView) dialogHostFragment.alertDialog.findViewById(android.R.id.title);
        if (alertDialogTitle != null) {
            alertDialogTitle.setTypeface(tf);
        }
        TextView alertDialogMsg = (TextView) dialogHostFragment.alertDialog.findViewById(android.R.id.message);
        if (alertDialogMsg != null) {
            alertDialogMsg.setTypeface(tf);
        }
        dialogHostFragment.alertDialog.getButton(-1).setAllCaps(true);
        dialogHostFragment.alertDialog.getButton(-1).setTypeface(tf);
        // When the stored main colour equals "#FFFFFF" in any letter case, a fixed colour resource
        // replaces the primary colour for the button text.
        if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
            dialogHostFragment.alertDialog.getButton(-1).setTextColor(AppUtils.getPrimaryColor(fragmentActivity));
        } else {
            dialogHostFragment.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragmentActivity, 2131100547));
        }
    }

    /**
     * Exposes the private prompt field, which stays null until a prompt has been shown.
     */
    public static AlertDialog getPromoDialog(DialogHostFragment dialogHostFragment) {
        return dialogHostFragment.promoDialog;
    }

    public void closeKeyboard( View view ) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                // The cast and call sit inside the try, so a null service or view ends in a logged
                // stack trace rather than a crash.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogs() {
        try {
            Dialog alertDialog = this.alertDialog;
            if (alertDialog != null && alertDialog.isShowing()) {
                this.alertDialog.dismiss();
            }
            Dialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPromptDialog() {
        try {
            Dialog promoDialog = this.promoDialog;
            if (promoDialog != null && promoDialog.isShowing()) {
                this.promoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDialog() {
        // Closes any earlier loading dialog before the field is overwritten, so no dialog stays
        // open without a reference.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // Back presses and outside taps cannot close it; only a dismiss call such as
        // dismissDialogs can.
        builder.setCancelable(false);
        builder.setView(this.getLayoutInflater().inflate(2131558755, null));
        AlertDialog loadingDialog = builder.create();
        this.loadingDialog = loadingDialog;
        // Window features must be requested before show, which installs the content.
        loadingDialog.requestWindowFeature(1);
        // A colour value of 0 is fully transparent, so only the inflated layout is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.show();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        AppHelper.getInstance3().applyLanguage(this.getActivity());
        Locale locale = AppHelper.getInstance3().getLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getActivity().getResources().updateConfiguration(config, null);
        // Only a MainActivity host also starts observing the network connection when this fragment
        // is created.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).observeNetworkConnection();
        }
    }

    @Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) {
        Animation ctxt = AnimationUtils.loadAnimation(this.getActivity(), enter ? 0x10A0000 : 0x10A0001);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(ctxt);
        return set;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.applyDefaultTypeface(view);
    }

    public void showAlertDialog( String title, String body ) {
        Activity parentActivity = this.getActivity();
        // Does nothing when detached or when the activity is finishing or destroyed, because a
        // dialog cannot be shown on such a window.
        if (parentActivity != null && !parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
            // This also closes any open loading dialog, because dismissDialogs covers both fields.
            this.dismissDialogs();
            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(body);
            AlertDialog dialog = builder.create();
            this.alertDialog = dialog;
            // The positive button's label comes from the translated "ok" key.
            dialog.setButton(-1, AppPreferences.getInstance().translate("ok"), new CancelClickListener(1));
            dialog.setOnShowListener(new FavoriteMenuItemType(this, parentActivity, 0));
            dialog.show();
        }
    }

    public void showPromptAlertDialog( String title, String body, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener ) {
        Activity parentActivity = this.getActivity();
        if (parentActivity != null && !parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
            // Only an earlier prompt is closed; any alert or loading dialog stays open underneath.
            this.dismissPromptDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            // Because it is not cancelable, the prompt closes only through its button listeners or
            // dismissPromptDialog.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(body);
            AlertDialog dialog = builder.create();
            this.promoDialog = dialog;
            // An empty label leaves that button out, so passing "" as negative gives a one-button
            // prompt; a null label throws NullPointerException here.
            if (!positive.equals("")) {
                dialog.setButton(-1, positive, positiveListener);
            }
            if (!negative.equals("")) {
                dialog.setButton(-2, negative, negativeListener);
            }
            // Both labels and the fixed value 5 go to the show listener, which runs once the
            // dialog has been shown.
            dialog.setOnShowListener(new PromptShowListener(positive, negative, 5, this));
            dialog.show();
        }
    }
}
