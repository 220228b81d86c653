package app.favorites;

import android.widget.ImageView;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

/**
 * The favorites screen as its presenter and callbacks see it; a row holder that is also a
 * FavoritesView answers none of these.
 */
public interface FavoritesView extends ScreenView {
    default void onFavoriteItemSelected(MenuItem item, ImageView view) {
    }

    default void updateFavoritesList(ArrayList favorites) {
    }

    default void logAddToCartEvent() {
    }

    default void showMessage(String message) {
    }

    default void navigateToItemDetail(String categoryId, String menuItemId) {
    }

    default void showError(String error) {
    }
}
