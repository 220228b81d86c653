/*
 * Fills the three view fields of SliderFragment by id from the inflated layout. Each lookup is
 * required: a missing id or a view of another type fails at bind time, and the error message names
 * the field. unbind resets nothing, so the fields keep their views.
 */
package com.ixravel.newmenu.views;

import butterknife.internal.Utils;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

public class SliderFragment_ViewBinding implements Unbinder {

    public SliderFragment_ViewBinding(SliderFragment fragment, View view) {
        fragment.container = Utils.findRequiredViewAsType(view, 2131362330, "field 'container'", RelativeLayout.class);
        fragment.loader = Utils.castView(Utils.findRequiredView(view, 2131362964, "field 'loader'"), 2131362964, "field 'loader'", FrameLayout.class);
        fragment.image = Utils.castView(Utils.findRequiredView(view, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
