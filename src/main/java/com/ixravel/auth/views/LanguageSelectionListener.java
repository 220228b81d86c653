/*
 * Reacts to a tap on the language segmented control of a RegisterFragment by asking the parent
 * AuthFragment to switch to French, English or Arabic. No switch is requested when the tapped
 * language is already the active one.
 */
package com.ixravel.auth.views;

import com.addisonelliott.segmentedbutton.SegmentedButton;

import app.core.AppHelper;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

public final class LanguageSelectionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final RegisterFragment fragment;

    public LanguageSelectionListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // SegmentedButtonGroup.OnPositionChangedListener
    public final void onPositionChanged(int position) {
        RegisterFragment registerFragment = this.fragment;
        // The position is used as an index into the group's buttons, and the button found is
        // compared by identity with the fragment's french, english and arabic buttons.
        SegmentedButton segmentedButton = registerFragment.languageSegmented.getButtons().get(position);
        if (segmentedButton == registerFragment.french) {
            // Returning early when the language is already active avoids a needless changeLanguage
            // call. The cast below requires the fragment to be hosted inside an AuthFragment.
            if (AppHelper.getInstance().isFrench()) {
                return;
            }
            ((AuthFragment) registerFragment.getParentFragment()).changeLanguage("fr");
        } else if (segmentedButton == registerFragment.english) {
            if (AppHelper.getInstance().isEnglish()) {
                return;
            }
            ((AuthFragment) registerFragment.getParentFragment()).changeLanguage("en");
        } else if (segmentedButton == registerFragment.arabic && !AppHelper.getInstance().isArabic()) {
            ((AuthFragment) registerFragment.getParentFragment()).changeLanguage("ar");
        }
    }
}
