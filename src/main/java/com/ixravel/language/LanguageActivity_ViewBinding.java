/*
 * Fills each view field of a LanguageActivity from the given root view by resource id, through
 * Butter Knife's required-view helpers. All fifteen lookups are required: a missing id, or a view
 * of another type under it, throws while the binding is built, and the quoted field name appears
 * in the message. setupViews, the layout methods and LanguageClickListener all use these fields
 * without null checks, so binding must finish before any of them run.
 */
package com.ixravel.language;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Assigns the target's package-private fields directly, which works because this class sits in
   * the same package.
   */
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    // Only the title uses the combined find-and-cast helper; the rest find then cast in two calls,
    // failing the same way on a missing or mistyped view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.arabicLabel = Utils.castView(Utils.findRequiredView(source, R.id.arabicLabel, "field 'arabicLabel'"), R.id.arabicLabel, "field 'arabicLabel'", TextView.class);
    target.englishLabel = Utils.castView(Utils.findRequiredView(source, R.id.englishLabel, "field 'englishLabel'"), R.id.englishLabel, "field 'englishLabel'", TextView.class);
    target.frenchLabel = Utils.castView(Utils.findRequiredView(source, R.id.frenchLabel, "field 'frenchLabel'"), R.id.frenchLabel, "field 'frenchLabel'", TextView.class);
    target.arabicCard = Utils.castView(Utils.findRequiredView(source, R.id.arabicCard, "field 'arabicCard'"), R.id.arabicCard, "field 'arabicCard'", MaterialCardView.class);
    target.englishCard = Utils.castView(Utils.findRequiredView(source, R.id.englishCard, "field 'englishCard'"), R.id.englishCard, "field 'englishCard'", MaterialCardView.class);
    target.frenchCard = Utils.castView(Utils.findRequiredView(source, R.id.frenchCard, "field 'frenchCard'"), R.id.frenchCard, "field 'frenchCard'", MaterialCardView.class);
    // These row containers are the views setupViews makes visible and gives click listeners; the
    // cards above only receive stroke colours and animations.
    target.arabic = Utils.castView(Utils.findRequiredView(source, R.id.arabic, "field 'arabic'"), R.id.arabic, "field 'arabic'", ConstraintLayout.class);
    target.english = Utils.castView(Utils.findRequiredView(source, R.id.english, "field 'english'"), R.id.english, "field 'english'", ConstraintLayout.class);
    target.french = Utils.castView(Utils.findRequiredView(source, R.id.french, "field 'french'"), R.id.french, "field 'french'", ConstraintLayout.class);
    // The visibility of these icons is what LanguageClickListener reads to pick the language to
    // save, so they must be the same views the layout methods toggle.
    target.arabicIcon = Utils.castView(Utils.findRequiredView(source, R.id.arabicIcon, "field 'arabicIcon'"), R.id.arabicIcon, "field 'arabicIcon'", ImageView.class);
    target.englishIcon = Utils.castView(Utils.findRequiredView(source, R.id.englishIcon, "field 'englishIcon'"), R.id.englishIcon, "field 'englishIcon'", ImageView.class);
    target.frenchIcon = Utils.castView(Utils.findRequiredView(source, R.id.frenchIcon, "field 'frenchIcon'"), R.id.frenchIcon, "field 'frenchIcon'", ImageView.class);
    target.proceed = Utils.castView(Utils.findRequiredView(source, R.id.proceed, "field 'proceed'"), R.id.proceed, "field 'proceed'", MaterialButton.class);
  }

    // The views are released with the screen; nothing is held here.
    @Override
    public void unbind() {
    }
}
