/*
 * ButterKnife binder for ComboAdditionsAdapter$ViewHolderData: the constructor looks up the row's
 * container view by id as a ConstraintLayout, and unbind has nothing to release.
 */
package com.ixravel.menu.adapters;

import butterknife.internal.Utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixravel.R;

public class ComboAdditionsAdapter$ViewHolderData_ViewBinding implements Unbinder {
   public ComboAdditionsAdapter$ViewHolderData_ViewBinding (ComboAdditionsAdapter$ViewHolderData target,
                                                            View source
   ) {
      // findRequiredViewAsType throws IllegalStateException, quoting field 'container', when the
      // id is absent from source or the view is not a ConstraintLayout.
      ConstraintLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
      // The holder declares no container field, so binding always fails here.
      throw null;
   }


    @Override
    public void unbind() {
    }
}
