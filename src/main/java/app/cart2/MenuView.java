/*
 * Screen contract that the cart presenter and its response handlers drive: menu list, item detail,
 * totals, errors, empty state and loading or progress indicators.
 */
package app.cart2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import app.ui.ScreenView;

public interface MenuView extends ScreenView {

    void showMenuItems(ArrayList<MenuItem> items);

    void showEmptyState();

    void showItemDetail(MenuItem item);

    void showTotal(double total);

    void showError(String message);

    void setLoading(boolean loading);

    void hideProgress();
}
