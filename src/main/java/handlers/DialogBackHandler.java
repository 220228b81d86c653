/*
 * Overrides back-button handling for eleven dialog fragment types, picked by kind. Most kinds pass
 * the fragment's dialog to that fragment's own onDismiss instead of the platform default. Kinds 2
 * and 8 only read the dialog and the fragment's class, so back does nothing further for them. Kind
 * 7 alone reaches Dialog's default back handling. The fragment must be of the type its kind
 * expects, or the cast throws ClassCastException when back is pressed.
 */
package handlers;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.account.views.AccountDialogFragment;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.order.views.BookmarkAddressDialogFragment;
import com.ixravel.order.views.DineInTableNumberDialogFragment;
import com.ixravel.order.views.UpdateAddAddressDialogFragment;
import com.ixravel.subscription.premade.views.SetDialogFragment;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;
import com.ixravel.verification.views.CodeDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import dialogs.CancelListener;

public final class DialogBackHandler extends Dialog {
   /**
    * 0 to 9 each name one fragment type, and any other value means NutritionFactsDialogFragment.
    */
   public final int kind;
   /**
    * The fragment whose onDismiss receives back presses. It is cast to a concrete type only inside
    * onBackPressed.
    */
   public final DialogFragment fragment;

   /**
    * The activity and theme go to Dialog's constructor, which themes the dialog window. kind and
    * fragment only steer onBackPressed.
    */
   public DialogBackHandler(DialogFragment fragment, FragmentActivity activity, int themeResId, int kind) {
      super(activity, themeResId);
      this.kind = kind;

      this.fragment = fragment;
   }

   @Override
   public final void onBackPressed() {
      switch (kind) {
         case 0:
            CodeDialogFragment codeDialog = (CodeDialogFragment) this.fragment;
            codeDialog.onDismiss(codeDialog.getDialog());
            break;
         case 1:
            VerifyCodeDialogFragment verifyDialog = (VerifyCodeDialogFragment) this.fragment;
            verifyDialog.onDismiss(verifyDialog.getDialog());
            break;
         case 2:
            AccountDialogFragment accountDialog = (AccountDialogFragment) this.fragment;
            accountDialog.getDialog();
            accountDialog.getClass();
            break;
         case 3:
            ForgotPasswordDialogFragment forgotDialog = (ForgotPasswordDialogFragment) this.fragment;
            forgotDialog.onDismiss(forgotDialog.getDialog());
            break;
         case 4:
            BookmarkAddressDialogFragment bookmarkDialog = (BookmarkAddressDialogFragment) this.fragment;
            bookmarkDialog.onDismiss(bookmarkDialog.getDialog());
            break;
         case 5:
            DineInTableNumberDialogFragment tableDialog = (DineInTableNumberDialogFragment) this.fragment;
            tableDialog.onDismiss(tableDialog.getDialog());
            break;
         case 6:
            UpdateAddAddressDialogFragment addressDialog = (UpdateAddAddressDialogFragment) this.fragment;
            addressDialog.onDismiss(addressDialog.getDialog());
            break;
         case 7:
            ((CancelListener) this.fragment).getClass();
            // Dialog's default back handling cancels the dialog when it is cancelable.
            super.onBackPressed();
            break;
         case 8:
            SetDialogFragment setDialog = (SetDialogFragment) this.fragment;
            setDialog.getDialog();
            setDialog.getClass();
            break;
         case 9:
            FilterOptionsDialogFragment filterDialog = (FilterOptionsDialogFragment) this.fragment;
            filterDialog.onDismiss(filterDialog.getDialog());
            break;
         // Reached for kind 10 and for every value not listed above.
         default:
            NutritionFactsDialogFragment nutritionDialog = (NutritionFactsDialogFragment) this.fragment;
            nutritionDialog.onDismiss(nutritionDialog.getDialog());
      }

   }
}
