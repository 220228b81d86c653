/*
 * Butter Knife binding that looks up the message and explore views in source and stores them on
 * the target activity, throwing if either id is missing or has the wrong type; unbind leaves the
 * fields set.
 */
package com.ixravel.verification.views;

import com.ixravel.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VerifiedActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    target.message = Utils.findRequiredViewAsType(source,
        R.id.message, "field 'message'", TextView.class);
    target.explore = Utils.castView(Utils.findRequiredView(source,
        R.id.explore, "field 'explore'"), R.id.explore, "field 'explore'", Button.class);
  }
}
