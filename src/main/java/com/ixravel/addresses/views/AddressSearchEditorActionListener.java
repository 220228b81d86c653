/*
 * Handles the keyboard action of a text field in AddAddressDialogFragment. On Done it clicks the
 * fragment's submit button, then hides the soft keyboard using the note field's window token, so
 * the fragment must still be attached to an activity.
 */
package com.ixravel.addresses.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class AddressSearchEditorActionListener implements TextView.OnEditorActionListener {
   public final AddAddressDialogFragment fragment;

   public AddressSearchEditorActionListener(AddAddressDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // Returning true consumes Done; any other action returns false so the editor's default
      // handling still runs.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         fragment.submit.performClick();
         ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.note.getWindowToken(), 0);
         return true;
      }
      return false;
   }
}
