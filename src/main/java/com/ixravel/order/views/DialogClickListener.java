/*
 * Handles clicks for two kinds of dialog fragment, and the action code fixed at construction picks
 * the behaviour. Codes 0 to 3 treat the target as a BookmarkAddressDialogFragment: they mark one
 * of its four place icons as chosen and store the matching label. Any other code treats the target
 * as a DineInTableNumberDialogFragment: it saves the typed table number, hides the keyboard and
 * dismisses the dialog. The caller must pair each code with the right fragment type, or the cast
 * in onClick throws ClassCastException.
 */
package com.ixravel.order.views;

import app.core.AppPreferences;

import app.ui.DialogHostFragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class DialogClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick and is final, so one instance always does the same thing on every
   * click.
   */
  public final int action;
  /**
   * Held as the base type and cast in each branch, so it must be the fragment type that the action
   * code expects.
   */
  public final DialogHostFragment target;

  public DialogClickListener(DialogHostFragment target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      // Codes 0 to 3 share one pattern. They set the label, give the chosen icon colour 2131100965
      // and background 2131230874, and give the other three icons colour 2131099691 and background
      // 2131230875. All four icons are rewritten every time, so an earlier choice is cleared
      // without being tracked. For example, code 2 after code 0 resets ivHome and highlights
      // ivFriendsHouse.
      case 0: {
        BookmarkAddressDialogFragment fragment = (BookmarkAddressDialogFragment) target;
        fragment.label = "Home";
        // The label has already been assigned when requireContext runs. If the fragment is
        // detached, requireContext throws IllegalStateException, and the label has changed while
        // the icons have not.
        fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
        fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
        fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        return;
      }
      case 1: {
        BookmarkAddressDialogFragment fragment = (BookmarkAddressDialogFragment) target;
        fragment.label = "Work";
        fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
        fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
        fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        return;
      }
      case 2: {
        BookmarkAddressDialogFragment fragment = (BookmarkAddressDialogFragment) target;
        fragment.label = "Friends House";
        fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
        fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
        fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        return;
      }
      case 3: {
        BookmarkAddressDialogFragment fragment = (BookmarkAddressDialogFragment) target;
        fragment.label = "Hangout";
        fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
        fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
        fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
        fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
        return;
      }
      // Any code other than 0 to 3 lands here, negative codes included.
      default: {
        DineInTableNumberDialogFragment targetView = (DineInTableNumberDialogFragment) target;
        try {
          // The text is trimmed before saving, so "  12 " is stored as "12". It is saved first, so
          // it stays saved even if a later step in this try block throws.
          AppPreferences.getInstance().setDineInTableNumber(targetView.tableNumber.getText().toString().trim());

          // getActivity() can return null once the fragment is detached. The NullPointerException
          // that follows is caught below, which leaves the number saved but the keyboard and the
          // dialog as they were.
          InputMethodManager mgr = (InputMethodManager) targetView.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          mgr.hideSoftInputFromWindow(targetView.tableNumber.getWindowToken(), 0);
          // Calls the fragment's own onDismiss with its current dialog instead of dismissing the
          // dialog object.
          targetView.onDismiss(targetView.getDialog());
        } catch (NullPointerException ignored) {
          //ignored
        }
        return;
      }
    }
  }
}
