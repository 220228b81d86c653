/*
 * Is one row of the concept list. bind draws a row's selected or unselected state and fills in the
 * concept's logo and label. Every row lookup goes through the activity field: the primary colour,
 * dp conversion, resources and package name. The holder also forwards logEvent and setCartExpiry
 * to that activity. The logo is found by passing the concept's logo name to getIdentifier as a
 * drawable. An unknown name gives ID 0, and getDrawable then throws Resources.NotFoundException.
 */
package com.ixravel.concepts.views;

import app.ui.ScreenView;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import presenters.ConceptsPresenter;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Concept;

import app.data.AppFonts;

import app.core.AppUtils;

import handlers.ClickHandler;

import java.util.HashMap;

public class ConceptViewHolder extends RecyclerView.ViewHolder implements ScreenView {

    public ConceptsPresenter presenter;

    @BindView(2131362774)
    ImageView image;
    @BindView(2131363158)
    TextView name;
    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362760)
    ImageView icon;
    @BindView(2131362151)
    MaterialCardView card;

    /**
     * The constructor does not set this field. It must be assigned before bind or any delegating
     * method runs, otherwise they throw NullPointerException.
     */
    public ConceptsActivity activity;

    public ConceptViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Concept concept, boolean isSelected) {
        // Both branches set stroke colour, stroke width and icon visibility. A recycled holder
        // therefore never keeps the previous row's look. Selected rows get a 2dp primary-coloured
        // stroke and a visible icon; the others get a 1dp grey stroke and no icon.
        if (isSelected) {
            card.setStrokeColor(AppUtils.getPrimaryColor(activity));
            card.setStrokeWidth(AppUtils.dpToPx(activity, 2));
            icon.setVisibility(View.VISIBLE);
        } else {
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtils.dpToPx(activity, 1));
            icon.setVisibility(View.GONE);
        }

        // A new handler is attached on every bind and replaces the one from the row's previous
        // use.
        container.setOnClickListener(new ClickHandler(this, 22));

        // The concept logo is looked up among the app's drawables by name
        image.setImageDrawable(activity.getResources().getDrawable(activity.getResources().getIdentifier(concept.getLogo(), "drawable", activity.getPackageName())));
        // The label comes straight from the concept with no translation.
        name.setText(concept.getLabel());
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupFonts() {
        // Only the name has a custom typeface; setupViews and setupTranslations leave the row
        // untouched.
        name.setTypeface(AppFonts.instance.bodyFont);
    }

    @Override
    public final void setupTranslations() {
    }

    @Override
    public final void setPresenter(Object p) {
        this.presenter = (ConceptsPresenter) p;
    }

    @Override
    public final void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
        activity.logEvent(event, params, callingClass, timeTaken);
    }

    @Override
    public final void setCartExpiry() {
        activity.setCartExpiry();
    }

}
