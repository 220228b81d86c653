/*
 * Fills the seven view fields of DineInTableNumberDialogFragment when ButterKnife.bind constructs
 * this class with the fragment and its inflated view. Each lookup throws IllegalStateException
 * naming the quoted field if the id is missing or the view has another type.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ixravel.R;

public class DineInTableNumberDialogFragment_ViewBinding implements Unbinder {
    public DineInTableNumberDialogFragment_ViewBinding(DineInTableNumberDialogFragment fragment, View view) {
        super();
        // card uses the combined lookup-and-cast call; the order of these lines does not matter,
        // since each sets a separate field.
        fragment.card = (CardView)Utils.findRequiredViewAsType(view, R.id.card, "field \'card\'", CardView.class);
        fragment.skip = (Button)Utils.castView(Utils.findRequiredView(view, R.id.skip, "field \'skip\'"), R.id.skip, "field \'skip\'", Button.class);
        fragment.container = (ConstraintLayout)Utils.castView(Utils.findRequiredView(view, R.id.container, "field \'container\'"), R.id.container, "field \'container\'", ConstraintLayout.class);
        fragment.confirm = (Button)Utils.castView(Utils.findRequiredView(view, R.id.confirm, "field \'confirm\'"), R.id.confirm, "field \'confirm\'", Button.class);
        fragment.title = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.title, "field \'title\'"), R.id.title, "field \'title\'", TextView.class);
        fragment.subtitle = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.subtitle, "field \'subtitle\'"), R.id.subtitle, "field \'subtitle\'", TextView.class);
        fragment.tableNumber = (EditText)Utils.castView(Utils.findRequiredView(view, R.id.table_number, "field \'tableNumber\'"), R.id.table_number, "field \'tableNumber\'", EditText.class);
    }

    /**
     * Empty, so the fields stay set after unbinding.
     */
    @Override  // butterknife.Unbinder
    public void unbind() {
    }
}
