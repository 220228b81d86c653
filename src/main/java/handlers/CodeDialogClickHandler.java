/*
 * Dismisses a CodeDialogFragment on click. Both branches do the same thing for any kind: they pass
 * the fragment's current dialog from getDialog() to the fragment's own onDismiss.
 */
package handlers;

import android.view.View;

import com.ixravel.verification.views.CodeDialogFragment;

public final class CodeDialogClickHandler implements View.OnClickListener {
   public final int kind;
   public final CodeDialogFragment fragment;

   public CodeDialogClickHandler(CodeDialogFragment fragment, int kind) {
      this.kind = kind;

      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            CodeDialogFragment codeDialog;
            codeDialog = this.fragment;
            codeDialog.onDismiss(codeDialog.getDialog());
            break;
         default:
            this.fragment.onDismiss(this.fragment.getDialog());
      }

   }
}
