/*
 * Click handler for the controls of the menu item screen, chosen by an action code. Code 0 goes
 * back, 1 toggles the favorite, 2 and 3 change the quantity, and any other code saves the item to
 * the cart. Every code after 0 works on the activity's presenter cast to MenuPresenter.
 */
package app.menu2;

import app.menu.CartTask;
import app.menu.MenuPresenter;
import app.menu.AddToCartTask;

import android.content.Intent;
import android.view.View;

import com.ixravel.auth.views.AuthActivity;
import com.ixravel.menu.views.MenuItemActivity;

import java.util.concurrent.Executors;

import app.core.AppPreferences;
import app.core.CustomerSession;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final MenuItemActivity activity;

    public MenuItemClickListener(MenuItemActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    public void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                // Signed-in users toggle the favorite directly, behind a loading dialog. For
                // guests, the selected category and current item are stored in preferences, and
                // AuthActivity is opened with the favorite_menu_item flag.
                if (CustomerSession.getInstance().isLoggedIn()) {
                    activity.showLoadingDialog();
                    MenuPresenter presenter = (MenuPresenter) activity.presenter;
                    presenter.toggleFavorite(false);
                } else {
                    AppPreferences.getInstance().setFavoriteMenuCategory(
                            ((MenuPresenter) activity.presenter).selectedCategory
                    );
                    AppPreferences.getInstance().setFavoriteMenuItem(
                            ((MenuPresenter) activity.presenter).currentItem
                    );
                    Intent i = new Intent(activity, AuthActivity.class);
                    i.putExtra("favorite_menu_item", true);
                    activity.startActivity(i);
                }
                break;

            case 2:
                MenuPresenter p1 = (MenuPresenter) activity.presenter;
                p1.changeItemQuantity(true);
                break;

            case 3:
                MenuPresenter p2 = (MenuPresenter) activity.presenter;
                p2.changeItemQuantity(false);
                break;

            default:
                int cartItemIndex = activity.cartItemIndex;
                // A non-negative cartItemIndex means an existing cart entry is being edited, so
                // AddToCartTask gets that index. A negative index, such as -1, takes the add path
                // with CartTask and a loading dialog.
                if (cartItemIndex >= 0) {
                    MenuPresenter pEdit = (MenuPresenter) activity.presenter;
                    // Each click creates a new single-thread executor, so the cart work runs off
                    // the UI thread.
                    Executors.newSingleThreadExecutor().execute(new AddToCartTask(pEdit, false, cartItemIndex));
                } else {
                    activity.showLoadingDialog();
                    MenuPresenter pAdd = (MenuPresenter) activity.presenter;
                    Executors.newSingleThreadExecutor().execute(new CartTask(pAdd, 1));
                }
                break;
        }
    }
}
