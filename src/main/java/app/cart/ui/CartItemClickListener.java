/*
 * Handles taps on one cart row. The int given at construction picks the action: 0 raises the row's
 * quantity through the presenter, 1 removes the row, and any other value opens the item for
 * editing. Each action reads the row's adapter position from the holder when the tap happens and
 * passes it to the holder's presenter, cast to CartPresenterImpl. The edit action resets the cart
 * fragment's dialogs. It then either launches ComboMealActivity for a combo item through the
 * fragment's result launcher, or navigates to the menu-item screen with a CartToMenuItemArgs
 * bundle.
 */
package app.cart.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import app.cart.checkout.CartPresenter;
import app.cart.checkout.CartPresenterImpl;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.navigation.NavigationHelper;
import app.sensor.AnalyticsHolder;

import com.ixravel.R;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.combo.ComboMealActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Collections;
import java.util.HashSet;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;
    /**
     * Chooses the onClick action: 0 is quantity up, 1 is remove, and every other value is edit.
     */
    public final int mode;

    public CartItemClickListener(CartMenuItemViewHolder cartMenuItemViewHolder, int i) {
        this.mode = i;
        this.holder = cartMenuItemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                CartMenuItemViewHolder viewHolder = this.holder;
                CartPresenter cartPresenter = viewHolder.cart;
                // The position is read at click time rather than bind time, because rows shift as
                // items are added or removed and a stored position could point at a different
                // item.
                int adapterPosition = viewHolder.getAdapterPosition();
                ((CartPresenterImpl) cartPresenter).updateItemQuantity(adapterPosition, true);
                return;
            }
            case 1: {
                CartMenuItemViewHolder viewHolder = this.holder;
                CartPresenter cartPresenter = viewHolder.cart;
                int adapterPosition = viewHolder.getAdapterPosition();
                ((CartPresenterImpl) cartPresenter).removeItem(adapterPosition, false);
                return;
            }
            default: {
                CartMenuItemViewHolder viewHolder = this.holder;
                CartPresenter cartPresenter = viewHolder.cart;
                int adapterPosition = viewHolder.getAdapterPosition();
                // A negative position, RecyclerView's NO_POSITION of -1, means the holder is not
                // bound to a row right now. Returning here keeps -1 from being used as a cart list
                // index below.
                if (adapterPosition < 0) {
                    return;
                }
                CartPresenterImpl presenter = (CartPresenterImpl) cartPresenter;
                if (new HashSet<>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                    MixpanelAPI analyticsTracker = AnalyticsHolder.tracker;
                    if (analyticsTracker != null && !analyticsTracker.hasOptedOutTracking()) {
                        analyticsTracker.track("edit_item_from_cart");
                    }
                }
                CartFragment cartFragment = presenter.view;
                // Both steps run before the combo or navigation branch, so they take effect even
                // when the launch or navigation below ends up doing nothing.
                cartFragment.resetDialogs();
                cartFragment.skipNextUpdate = true;
                // The adapter position is used directly as an index into the saved cart items, so
                // the adapter's order must match that list.
                if (((MenuItem) AppPreferences.getInstance().getCartMenuItems().get(adapterPosition)).isCombo) {
                    FragmentActivity activity = cartFragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, ComboMealActivity.class);
                        intent.putExtra("menu_category_id", "");
                        intent.putExtra("menu_item_id", "");
                        // This intent uses the key "cart_menu_item_pos", while the navigation
                        // bundle uses "cart_menu_item_position". Each receiving screen must read
                        // its own key.
                        intent.putExtra("cart_menu_item_pos", adapterPosition);
                        intent.putExtra("is_promo", false);
                        intent.putExtra("is_edit", true);
                        ActivityResultLauncher<Intent> permissionLauncher = cartFragment.getActivityResultLauncher();
                        if (permissionLauncher != null) {
                            permissionLauncher.launch(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                NavController navController = NavigationHelper.findNavController(cartFragment);
                // The arguments are an empty item id, this position, isPromo false and isEdit
                // false.
                CartToMenuItemArgs actionCartToMenuItem = new CartToMenuItemArgs("", adapterPosition, false, false);
                if (navController != null) {
                    NavDestination current = navController.getCurrentDestination();
                    if (current != null) {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // or its target cannot be resolved. These checks turn those cases into a
                        // silent no-op instead.
                        NavAction action = current.getAction(R.id.action_cart_to_menu_item);
                        if (action != null) {
                            NavGraph graph;
                            // The action's target is looked up in the current destination itself
                            // if that destination is a graph, otherwise in its parent graph. A
                            // destination id of 0 means the action has no target.
                            if (current instanceof NavGraph) {
                                graph = (NavGraph) current;
                            } else {
                                graph = current.getParent();
                            }
                            int destinationId = action.getDestinationId();
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                navController.navigate(R.id.action_cart_to_menu_item, actionCartToMenuItem.toBundle(), null);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
