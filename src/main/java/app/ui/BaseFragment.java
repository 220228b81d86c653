/*
 * Base fragment that reapplies the app's chosen locale when created, replaces transition
 * animations with one fixed animation, and applies the default typeface to the created view. It
 * also offers keyboard helpers and helpers that forward dialog calls to the host activity. The
 * dialog helpers cast the host to BaseActivity inside a try, so a detached fragment or a host of
 * another type logs a stack trace instead of crashing.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixravel.base.BaseActivity;

import java.util.Locale;
import java.util.Objects;

import app.core.AppHelper;
import app.core.AppUtils;

public class BaseFragment extends Fragment {
    /**
     * Does nothing here, so calling it on the base class has no effect.
     */
    public void update() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        AppHelper.getInstance3().applyLanguage(this.getActivity());
        Locale locale = AppHelper.getInstance3().getLocale();
        // Changes the process-wide default locale as well as the activity's resources, so later
        // locale-dependent formatting follows the same language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getActivity().getResources().updateConfiguration(config, null);
    }

    @Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) {
        // transit and nextAnim are ignored; only enter decides which of the two fixed animations
        // is loaded.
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

    public void closeKeyboard( AppCompatEditText editText ) {
        // requireActivity throws when the fragment is detached, and requireNonNull throws if the
        // service lookup returns null.
        Object sys = this.requireActivity().getSystemService("input_method");
        Objects.requireNonNull(sys);
        ((InputMethodManager) sys).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void dismissDialogs() {
        try {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                activity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanProceedFragmentTransaction( FragmentManager transaction ) {
        Activity activity = this.getActivity();
        // Allows a transaction only while the activity is alive and not finishing and the given
        // manager has neither saved its state nor been destroyed, which avoids state-loss errors
        // on commit.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && !transaction.isStateSaved() && !transaction.isDestroyed();
    }

    public void showKeyboard( AppCompatEditText editText ) {
        Object sys = this.requireActivity().getSystemService("input_method");
        Objects.requireNonNull(sys);
        ((InputMethodManager) sys).showSoftInput(editText, 2);
    }

    public void showLoadingDialog() {
        try {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
