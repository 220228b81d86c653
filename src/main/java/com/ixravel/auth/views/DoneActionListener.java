/*
 * Lets one listener class handle the keyboard's done action on several auth screens; screenIndex,
 * fixed at construction, decides which type host is cast to and which button and field are used.
 * On the done action it clicks that screen's main button and then hides the soft keyboard using a
 * field of the same screen. It returns true only for that action, so the TextView keeps its
 * default handling for every other action.
 */
package com.ixravel.auth.views;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class DoneActionListener
implements TextView.OnEditorActionListener {
   /**
    * Host mapping: 0 ForgotPasswordActivity, 1 ForgotPasswordDialogFragment, 2 GuestActivity, 3
    * SignInActivity, and any other value SignUpActivity, which passes 4.
    */
   public final int screenIndex;
   /**
    * Must be an instance of the type that screenIndex selects, or the cast in onEditorAction
    * throws ClassCastException.
    */
   public final Object host;

   public DoneActionListener(Object host, int screenIndex) {
      this.screenIndex = screenIndex;
      this.host = host;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	      switch (this.screenIndex) {
	         case 0: {
	            boolean handled = false;
	            // 6 is EditorInfo.IME_ACTION_DONE; for any other action this returns false.
	            if (actionId == 6) {
	               ForgotPasswordActivity activity = (ForgotPasswordActivity)this.host;
	               // performClick runs the button's own click listener first, exactly as a tap
	               // would, and the keyboard is hidden afterwards.
	               activity.submit.performClick();
	               InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
	               inputManager.hideSoftInputFromWindow(activity.email.getWindowToken(), 0);
	               handled = true;
	            }
	            return handled;
	         }
	         case 1: {
	            boolean handled = false;
	            if (actionId == 6) {
	               ForgotPasswordDialogFragment fragment = (ForgotPasswordDialogFragment)this.host;
	               fragment.submit.performClick();
	               // A fragment is not a Context, so the input method service is fetched through
	               // its host activity.
	               InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
	               imm.hideSoftInputFromWindow(fragment.phoneNumber.getWindowToken(), 0);
	               handled = true;
	            }
	            return handled;
	         }
	         case 2: {
	            boolean handled = false;
	            if (actionId == 6) {
	               GuestActivity activity = (GuestActivity)this.host;
	               activity.guest.performClick();
	               InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
	               imm.hideSoftInputFromWindow(activity.phoneNumber.getWindowToken(), 0);
	               handled = true;
	            }
	            return handled;
	         }
	         case 3: {
	            boolean handled = false;
	            if (actionId == 6) {
	               SignInActivity activity = (SignInActivity)this.host;
	               activity.signIn.performClick();
	               InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
	               imm.hideSoftInputFromWindow(activity.password.getWindowToken(), 0);
	               handled = true;
	            }
	            return handled;
	         }
	         // Reached for index 4, which SignUpActivity passes, and for any other unmatched
	         // index; done on repeatPassword triggers signUp.
	         default: {
	            boolean handled = false;
	            if (actionId == 6) {
	               SignUpActivity activity = (SignUpActivity)this.host;
	               activity.signUp.performClick();
	               InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
	               imm.hideSoftInputFromWindow(activity.repeatPassword.getWindowToken(), 0);
	               handled = true;
	            }
	            return handled;
	         }
	      }
	   }
}
