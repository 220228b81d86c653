/*
 * Connects the six views of the country selector dialog to the fields of CountriesDialogFragment,
 * and later clears them. The constructor looks up each id inside the inflated dialog layout and
 * casts it to the field's type, which fails if an id is missing or has another view type. unbind
 * sets every field back to null and may be called only once.
 */
package com.ixravel.country;

import butterknife.internal.Utils;

import com.ixravel.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

public class CountriesDialogFragment_ViewBinding implements Unbinder {

    private CountriesDialogFragment target;

    ///////////////////////////////////////////////////////////////////////////
    // override functions
    ///////////////////////////////////////////////////////////////////////////

    public CountriesDialogFragment_ViewBinding(CountriesDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the other lines nest
        // findRequiredView inside castView, passing the id and the field name so a failure can say
        // which field was not found.
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ConstraintLayout.class);
        target.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'"), R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.leftLabel, "field 'leftLabel'"), R.id.leftLabel, "field 'leftLabel'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.countries = Utils.castView(Utils.findRequiredView(source, R.id.countries, "field 'countries'"), R.id.countries, "field 'countries'", RecyclerView.class);
    }

    public void unbind() {
        CountriesDialogFragment target = this.target;
        // target is set to null just after this check, so calling unbind a second time throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card = null;
        target.leftLayout = null;
        target.leftLabel = null;
        target.title = null;
        target.confirm = null;
        target.countries = null;

    }
}
