/*
 * Connects the four views of one country row to the fields of a ViewHolderData, and later clears
 * them. The constructor looks up each id inside the inflated row and casts it to the field's type,
 * which fails when the id is missing or the view has another type. unbind sets the fields back to
 * null and may run only once.
 */
package com.ixravel.country;

import butterknife.internal.Utils;

import com.ixravel.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class CountriesAdapterNew$ViewHolderData_ViewBinding implements Unbinder {

    private CountriesAdapterNew.ViewHolderData target;

    ///////////////////////////////////////////////////////////////////////////
    // override functions
    ///////////////////////////////////////////////////////////////////////////

    public CountriesAdapterNew$ViewHolderData_ViewBinding(CountriesAdapterNew.ViewHolderData target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call, while the three lines
        // below do them as two nested calls; either way the id and the field name are passed so a
        // failure can say which field was not found.
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
        target.cardContainer = Utils.castView(Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'"), R.id.cardContainer, "field 'cardContainer'", MaterialCardView.class);
        target.countryImage = Utils.castView(Utils.findRequiredView(source, R.id.country_image, "field 'countryImage'"), R.id.country_image, "field 'countryImage'", ImageView.class);
        target.countryName = Utils.castView(Utils.findRequiredView(source, R.id.country_name, "field 'countryName'"), R.id.country_name, "field 'countryName'", TextView.class);
    }

    public void unbind() {
        CountriesAdapterNew.ViewHolderData target = this.target;
        // Because target is set to null just below, a second unbind finds null here and throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
        target.cardContainer = null;
        target.countryImage = null;
        target.countryName = null;

    }
}
