/*
 * Base type for a card layout's data binding, exposing the MaterialCardView and the images and
 * text views inside it as final fields filled once by the constructor. Code can hold a
 * CardWithImagesBinding through this type and reach the same views without knowing the concrete
 * class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseCardBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialCardView cardView;

    public final ImageView leadingImage;

    public final ImageView trailingImage;

    public final TextView subtitleText;

    public final TextView titleText;

  public BaseCardBinding(androidx.databinding.DataBindingComponent component, View root,
      MaterialCardView cardView, ImageView leadingImage, ImageView trailingImage, TextView subtitleText,
      TextView titleText) {
    // Passing 0 as the observed-field count means no observable objects are tracked, so a
    // subclass's onFieldChange has nothing to react to.
    super(component, root, 0);
    this.cardView = cardView;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
