/*
 * Holds the views of one favorite row and fills them in through bindFavorite. That method loads
 * the image through Glide, using a fallback URL when there is no usable one. It shows the price
 * and, when there is a discount, a struck-through old price. It also sets the sold-out banner and
 * the add button's look and listeners, and joins the modifier names into the extras text. Both
 * click listeners and the image listener keep this holder and reach its views and presenter
 * through it. Among the FavoritesView callbacks, only setupTranslations and setupFonts do any
 * work.
 */
package com.ixravel.favorites;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.views.SlantedTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.AppFonts;

import app.favorites.FavoritesPresenter;
import app.favorites.FavoritesView;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements FavoritesView {

    public static final int defaultValue = 0;
    /**
     * setPresenter ignores its argument, so this field has to be assigned from outside before a
     * click, because both click listeners read it.
     */
    public FavoritesPresenter presenter;



    /**
     * These fields are filled by FavoriteViewHolder_ViewBinding before bindFavorite can use them.
     */
    @BindView(2131362620) FrameLayout favoriteCard;
    @BindView(2131362621) RelativeLayout favoriteContainer;
    @BindView(2131362622) ImageView favoriteIcon;
    @BindView(2131362784) ImageView image;
    @BindView(2131363463) ProgressBar progress;
    @BindView(2131362847) TextView name;
    @BindView(2131362849) TextView price;
    @BindView(2131362843) TextView extras;
    @BindView(2131361945) AppCompatButton add;
    @BindView(2131363801) SlantedTextView stvSoldout;
    @BindView(2131363252) TextView oldPrice;
    @BindView(2131362482) ImageView discountIndicator;

    public FavoriteViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void setPresenter(Object presenter) {

    }

    @Override public void setupTranslations() {
        add.setText(AppPreferences.getInstance().translateOrDefault("add_to_bag", "Add to Bag"));
    }

    @Override public void setupFonts() {
        name.setTypeface((Typeface) AppFonts.instance.lightTypeFace);
        price.setTypeface((Typeface) AppFonts.instance.lightTypeFace);
    }

    @Override public void setupViews() {

    }

    /**
     * A recycled holder keeps its previous state, so each branch below sets both the visible and
     * the hidden form of every view it touches.
     */
    public void bindFavorite(Favorite favorite, ArrayList translatedLanguages, double old_price, double new_price) {

        // The red tint undoes the grey that FavoriteClickListener applies when it removes a
        // favorite.
        favoriteIcon.setColorFilter(Color.parseColor("#F22424"));

        favoriteContainer.setOnClickListener(new FavoriteClickListener(this, favorite));

        String itemImage = favorite.getAttributes().getImageUri();
        // The null test comes first so that the string calls never run on null; the literal
        // "null", an empty string and an existing default image all fall back to the default URL.
        if (itemImage == null || itemImage.equalsIgnoreCase("null") || itemImage.isEmpty() || itemImage.toLowerCase().contains("default-image.png"))
        {
            itemImage ="https://cdn.menu-service.example/system/default-image.png";
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext())
                .load(itemImage);
        // The disk cache is turned off, but the memory cache stays on.
        requestBuilder = requestBuilder.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);

        requestBuilder = requestBuilder.apply(RequestOptions.centerCropTransform());

        // On both success and failure the listener hides the progress bar.
        requestBuilder.listener(new ImageLoadListener(this));
        requestBuilder.into(image);

        name.setText(favorite.getAttributes().getName());

        price.setText( AppUtils.formatPrice(new_price) );

        // The banner uses mode 1 when the app language is Arabic, and mode 0 otherwise.
        if( AppHelper.getInstance().isArabic() )
        {
            stvSoldout.setMode(1);
        }
        else
        {
            stvSoldout.setMode(0);
        }


        // For example, an old_price of 12.0 shows the formatted 12.0 with a line through it and
        // shows the discount icon, while 0 or a negative value hides both.
        if(old_price > 0)
        {

            SpannedString spanned = AppUtils.formatPrice(old_price);
            SpannableString sp = new SpannableString(spanned);
            // The span covers the whole formatted string, from 0 to its length.
            sp.setSpan(new StrikethroughSpan(), 0,spanned.length(), 0);
            oldPrice.setText(sp);
            oldPrice.setVisibility(View.VISIBLE);
            discountIndicator.setVisibility(View.VISIBLE);
        }else{
            oldPrice.setText(null);
            oldPrice.setVisibility(View.GONE);
            discountIndicator.setVisibility(View.GONE);
        }


        // The row counts as sold out only when the store language code is not null and appears in
        // translatedLanguages; in that case the image is tinted and the button is greyed and
        // disabled.
        if( AppPreferences.getStoreLanguageCode() != null && translatedLanguages.contains(AppPreferences.getStoreLanguageCode()) )
        {
            stvSoldout.setText(AppPreferences.getInstance().translateOrDefault("sold_out","SOLD OUT"));
            // The banner is asked to redraw with its new text.
            stvSoldout.postInvalidate();
            stvSoldout.setVisibility(View.VISIBLE);
            image.setColorFilter(ContextCompat.getColor(image.getContext(), 2131100911));
            add.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(add.getContext(), 2131099808)));
            add.setEnabled(false);
        }
        else
        {
            // Otherwise the row is reset to the available state, including when the store language
            // code is null.
            stvSoldout.setVisibility(View.GONE);
            image.clearColorFilter();
            add.setBackgroundTintList(null);
            add.setBackgroundResource(2131230865);
            add.setEnabled(true);
        }

        // In menu-only mode the button gets a different background but stays enabled, and
        // AddToCartClickListener then shows the menu-only notice.
        if( AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly() )
        {
            add.setBackgroundResource(2131230866);
        }
        else if( AppPreferences.getStoreLanguageCode() != null && !translatedLanguages.contains(AppPreferences.getStoreLanguageCode()) )
        {
            add.setBackgroundResource(2131230865);
        }

        add.setOnClickListener(new AddToCartClickListener(this , favorite));

        // Names are joined with ", " and empty names are skipped, so the names "Cheese", "" and
        // "Bacon" give "Cheese, Bacon".
        StringBuilder extrasSB = new StringBuilder();
        for (FavoriteModifier modifierItem : favorite.getAttributes().getModifiers())
        {
            if (!modifierItem.getName().isEmpty())
            {
                if(TextUtils.isEmpty(extrasSB))
                {
                    extrasSB.append(modifierItem.getName());
                }else{
                    extrasSB.append(", ").append(modifierItem.getName());
                }
            }
        }

        extras.setText(extrasSB);


    }

    @Override public void setCartExpiry()
    {

    }

    @Override public void logEvent(String name, HashMap params, String item, double price)
    {

    }

}
