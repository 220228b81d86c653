/*
 * Handles a tap on a favorite row's heart container, which removes that item from the current
 * customer's favorites. It shows the hosting activity's loading dialog and greys the heart icon.
 * It then sends a remove request for the favorite's item id, and the reply goes to a
 * NavigationBinding built with code 27, the presenter and the favorite.
 */
package com.ixravel.favorites;

import util.ViewUtils;

import app.measurement.service.NavigationBinding;

import android.graphics.Color;
import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Favorite;

import app.api2.ApiService;
import app.api.ApiClient;
import app.session.ApiConfig;

import app.favorites.FavoritesPresenter;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteViewHolder holder;
    public final Favorite favorite;

    public FavoriteClickListener(FavoriteViewHolder holder, Favorite favorite) {
        this.holder = holder;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = FavoriteViewHolder.defaultValue;
        // The row's context is cast to BaseActivity, so the row must be hosted by one or the cast
        // fails.
        FavoriteViewHolder favoriteViewHolder = this.holder;
        ((BaseActivity) favoriteViewHolder.itemView.getContext()).showLoadingDialog();
        // The grey tint is applied before the request runs, and bindFavorite sets the icon back to
        // red whenever the holder is bound again.
        favoriteViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
        FavoritesPresenter favoritesPresenter = favoriteViewHolder.presenter;
        Favorite favorite = this.favorite;
        ApiClient apiClient = ApiClient.getInstance();
        String KEY = ViewUtils.getCustomerId();
        String itemId = favorite.getItemId();
        apiClient.enqueue(((ApiService) apiClient.service).removeFavorite(ApiConfig.instance.getHeaders(), KEY, itemId), new NavigationBinding(27, favoritesPresenter, favorite));
    }
}
