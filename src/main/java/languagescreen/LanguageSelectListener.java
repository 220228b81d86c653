/*
 * Calls one of two LanguageActivity methods according to the mode fixed at construction. A tap
 * saves nothing itself.
 */
package languagescreen;

import android.view.View;

import com.ixravel.language.LanguageActivity;

/**
 * A tap on the Arabic (mode 0) or English (mode 1) card highlights that language; proceed saves
 * the highlighted one.
 */
public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int mode;

    public LanguageSelectListener(LanguageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 shows the English layout, so 1 and every other value act alike.
        if (mode == 0) {
            activity.showArabicLayout();
        } else {
            activity.showEnglishLayout();
        }
    }
}
