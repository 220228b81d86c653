/*
 * Ends the exit animation for five dialog fragment types with one listener class, chosen by kind.
 * When the animation finishes, onAnimationEnd dismisses the stored dialog and then passes the
 * owner fragment and the dialog to that fragment type's static dismiss helper. onAnimationStart
 * and onAnimationRepeat do nothing for any kind. The owner must be an instance of the type that
 * kind selects, or the cast throws ClassCastException when the animation ends.
 */
package handlers;

import app.ui.DialogHostFragment;

import android.content.DialogInterface;
import android.view.animation.Animation;

import com.ixravel.order.views.BookmarkAddressDialogFragment;
import com.ixravel.order.views.DineInTableNumberDialogFragment;
import com.ixravel.order.views.UpdateAddAddressDialogFragment;
import com.ixravel.verification.views.CodeDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

public final class AnimationEndHandler implements Animation.AnimationListener {

   /**
    * Selects the fragment type: 0 CodeDialogFragment, 1 VerifyCodeDialogFragment, 2
    * BookmarkAddressDialogFragment, 3 DineInTableNumberDialogFragment, and any other value
    * UpdateAddAddressDialogFragment.
    */
   public final int kind;
   /**
    * Cast to the fragment type chosen by kind only when the animation ends, so a mismatch shows up
    * then rather than at construction.
    */
   public final DialogHostFragment owner;
   public final DialogInterface dialog;

   public AnimationEndHandler(DialogHostFragment owner, DialogInterface dialog, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.dialog = dialog;
   }

   private final void onAnimationEventA(Animation animation) {}
   private final void onAnimationEventB(Animation animation) {}
   private final void onAnimationEventC(Animation animation) {}
   private final void onAnimationEventD(Animation animation) {}
   private final void onAnimationEventE(Animation animation) {}
   private final void onAnimationEventF(Animation animation) {}
   private final void onAnimationEventG(Animation animation) {}
   private final void onAnimationEventH(Animation animation) {}
   private final void onAnimationEventI(Animation animation) {}
   private final void onAnimationEventJ(Animation animation) {}

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Each branch dismisses the dialog before handing it to the fragment's helper. For example,
      // kind 2 calls dismiss() and then BookmarkAddressDialogFragment.callSuperOnDismiss(owner,
      // dialog).
      switch (kind) {
         case 0:
            this.dialog.dismiss();
            CodeDialogFragment.dismissImmediately((CodeDialogFragment)owner, this.dialog);
            break;
         case 1:
            this.dialog.dismiss();
            VerifyCodeDialogFragment.callSuperOnDismiss((VerifyCodeDialogFragment)owner, this.dialog);
            break;
         case 2:
            this.dialog.dismiss();
            BookmarkAddressDialogFragment.callSuperOnDismiss((BookmarkAddressDialogFragment)owner, this.dialog);
            break;
         case 3:
            this.dialog.dismiss();
            DineInTableNumberDialogFragment.invokeSuperOnDismiss((DineInTableNumberDialogFragment)owner, this.dialog);
            break;
         // Catches every kind outside 0 to 3, including negative values and 4 or higher.
         default:
            this.dialog.dismiss();
            UpdateAddAddressDialogFragment.callSuperOnDismiss((UpdateAddAddressDialogFragment)owner, this.dialog);
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
      switch (kind) {
         default:
      }

   }

   @Override
   public final void onAnimationStart(Animation animation) {
      switch (kind) {
         default:
      }

   }
}
