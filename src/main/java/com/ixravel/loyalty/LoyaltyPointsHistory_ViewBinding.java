/*
 * Fills LoyaltyPointsHistory's view fields from its layout by resource id. These fields cover the
 * list, the pull-to-refresh container, the empty-state texts and button, and the sort controls.
 * They must be set before setupViews, setupTranslations, showTransactions or
 * PointsHistoryRefreshListener touch them, because all of these read the fields directly. unbind
 * leaves every field as it is.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LoyaltyPointsHistory_ViewBinding implements Unbinder {
    /**
     * Each lookup searches source for the id and requires that view to exist. The quoted field
     * text only labels the lookup in the failure message.
     */
    public LoyaltyPointsHistory_ViewBinding(LoyaltyPointsHistory target, View source) {
        // back uses the one-call lookup and cast. The other fields look up and cast in two calls.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", MaterialButton.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.btnGoToMenu = Utils.castView(Utils.findRequiredView(source, R.id.btn_go_to_menu, "field 'btnGoToMenu'"), R.id.btn_go_to_menu, "field 'btnGoToMenu'", MaterialButton.class);
        target.tvNoPoints = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_points, "field 'tvNoPoints'"), R.id.tv_no_points, "field 'tvNoPoints'", TextView.class);
        target.tvNoPointsDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_points_description, "field 'tvNoPointsDescription'"), R.id.tv_no_points_description, "field 'tvNoPointsDescription'", TextView.class);
        target.sortLabel = Utils.castView(Utils.findRequiredView(source, R.id.sort_label, "field 'sortLabel'"), R.id.sort_label, "field 'sortLabel'", TextView.class);
        // The sort id is bound to sortCard, which is hidden when there are no rows. The separate
        // sort_container receives the click listener.
        target.sortCard = Utils.castView(Utils.findRequiredView(source, R.id.sort, "field 'sortCard'"), R.id.sort, "field 'sortCard'", MaterialCardView.class);
        target.sortContainer = Utils.castView(Utils.findRequiredView(source, R.id.sort_container, "field 'sortContainer'"), R.id.sort_container, "field 'sortContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
