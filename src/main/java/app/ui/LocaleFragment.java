/*
 * Bottom sheet base that reapplies the app's chosen language on create, replaces transitions with
 * one fixed animation chosen only by enter, and applies the default typeface to the created view.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import java.util.Locale;

import app.core.AppHelper;
import app.core.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LocaleFragment extends BottomSheetDialogFragment {
    /**
     * Declared final, so subclasses cannot change how the locale is applied or which animation is
     * used.
     */
    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The locale update is skipped when no activity is attached, which avoids dereferencing a
        // null activity.
        if (getActivity() != null) {
            AppHelper.getInstance3().applyLanguage(this.getActivity());
            Locale locale = AppHelper.getInstance3().getLocale();
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            this.getActivity().getResources().updateConfiguration(config, null);
        }
    }

    @Override
    public final Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) {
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
}
