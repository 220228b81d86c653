/*
 * Base type for a card binding that exposes the card and four child views typed only as View, so
 * callers must cast to use anything beyond View methods. The 0 passed upward means no observable
 * fields are tracked.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseFourViewCardBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialCardView cardView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

  public BaseFourViewCardBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialCardView cardView, View firstView, View secondView, View thirdView, View fourthView) {
    super(component, root, 0);
    this.cardView = cardView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }
}
