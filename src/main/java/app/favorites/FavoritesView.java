package app.favorites;

import android.widget.ImageView;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

/**
 * The favorites screen as its presenter and callbacks see it.
 */
public interface FavoritesView extends ScreenView {
    void onFavoriteItemSelected(MenuItem item, ImageView view);

    void updateFavoritesList(ArrayList favorites);

    void logAddToCartEvent();

    void showMessage(String message);

    void navigateToItemDetail(String categoryId, String menuItemId);

    void showError(String error);
}
