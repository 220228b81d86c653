/*
 * Shows the user's loyalty points history as a paged list that can be refreshed. onCreate binds
 * the views and creates the LoyaltyPresenter before setupViews, then requests page 1. Results come
 * back through showTransactions, which advances page, decides from the batch size whether more
 * pages exist, and switches between the list and the empty view. showInfo ends paging instead.
 * page, hasMore, loading and presenter are public, and this activity is handed to the scroll,
 * click and refresh listeners. PointsHistoryRefreshListener, for example, resets page through
 * them.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import util.ViewUtils;

import app.loyalty.InfiniteScrollListener;
import app.loyalty.LoyaltyHistoryClickListener;
import app.loyalty.LoyaltyPresenter;
import app.loyalty.LoyaltyView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

import app.core.AppUtils;

public class LoyaltyPointsHistory extends BaseActivity implements LoyaltyView {

    @BindView(R.id.back)
    MaterialButton back;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cart)
    ConstraintLayout cart;
    @BindView(R.id.btn_go_to_menu)
    MaterialButton btnGoToMenu;
    @BindView(R.id.tv_no_points)
    TextView tvNoPoints;
    @BindView(R.id.tv_no_points_description)
    TextView tvNoPointsDescription;
    @BindView(R.id.sort_label)
    TextView sortLabel;
    @BindView(R.id.sort)
    MaterialCardView sortCard;
    @BindView(R.id.sort_container)
    ConstraintLayout sortContainer;

    /**
     * Whether another page may be requested. showTransactions sets it for a full batch, and
     * showInfo clears it.
     */
    public boolean hasMore = false;
    /**
     * The next page number to request. It starts at 1, rises by one per batch and is reset to 1 by
     * pull-to-refresh.
     */
    public int page = 1;
    public LoyaltyPresenter presenter;
    /**
     * Cleared when a batch or an info message arrives. Nothing in this class sets it to true.
     */
    public boolean loading = false;
    public LoyaltyPointsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_points_history);
        ButterKnife.bind(this);
        // The loading dialog stays up until showTransactions or showInfo calls dismissDialogs.
        showLoadingDialog();
        // The presenter must exist before setupViews, which passes it to the adapter, and before
        // the first fetch.
        setPresenter(new LoyaltyPresenter(this));
        setupViews();
        setupFonts();
        setupTranslations();
        presenter.fetchTransactions(page);
    }

    @Override
    public void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        // The integer passed with this activity selects the action. Here 0 is used for back, 1 for
        // the go-to-menu button and 2 for the sort container.
        back.setOnClickListener(new LoyaltyHistoryClickListener(this, 0));
        btnGoToMenu.setOnClickListener(new LoyaltyHistoryClickListener(this, 1));

        sortContainer.setOnClickListener(new LoyaltyHistoryClickListener(this, 2));

        swipeRefreshLayout.setOnRefreshListener(new PointsHistoryRefreshListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new LoyaltyPointsAdapter(LoyaltyPointsHistory.this, presenter);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new InfiniteScrollListener(this, linearLayoutManager, 0));
    }

    @Override
    public void setupTranslations() {
        ViewUtils.translateButton("back", "Back", back);
        ViewUtils.translate("points_history_caps", "POINTS HISTORY", title);
        ViewUtils.translate("no_points_history", "No points history", tvNoPoints);
        ViewUtils.translate("start_earning_points_label", "You can start earning points by ordering anything in our menu.", tvNoPointsDescription);
        ViewUtils.translateButton("go_to_menu", "GO TO MENU", btnGoToMenu);
        // Sets the initial sort label. showTransactions rewrites it on every batch.
        ViewUtils.translate("newest_to_oldest", "Newest to oldest", sortLabel);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showInfo(String message) {
        // An info message ends paging and shows the empty view in place of the list. The message
        // text itself is not displayed.
        loading = false;
        hasMore = false;
        dismissDialogs();

        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption loyaltyPointsPosRedemption) {

    }

    @Override
    public void showTransactions(ArrayList pointEvents, boolean oldestFirst) {
        loading = false;

        // page is incremented before hasMore is decided, so after page 1 arrives the next request
        // uses page 2.
        page = page + 1;

        if (oldestFirst) {
            ViewUtils.translate("newest_to_oldest", "Newest to oldest", sortLabel);
        } else {
            ViewUtils.translate("oldest_to_newest", "Oldest to newest", sortLabel);
        }

        // More pages are assumed only when the batch is a non-empty multiple of ten. A batch of 10
        // or 20 keeps paging; a batch of 0 or 7 stops it.
        if (pointEvents.size() == 0 || pointEvents.size() % 10 != 0) {
            //disable attemps for further loading of a new list
            hasMore = false;
        } else {
            hasMore = true;
        }

        swipeRefreshLayout.setRefreshing(false);
        // Rebinds every visible row from the data the adapter holds.
        adapter.notifyDataSetChanged();

        // Visibility depends on all rows the adapter holds, so an empty later page keeps the rows
        // of earlier pages on screen.
        if (pointEvents.size() > 0 || adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            sortCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            sortCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // The dialog is dismissed last, after the list or the empty view has been settled.
        dismissDialogs();
    }

    @Override
    public void showTier(Tier result, int currentPoints, int pointsForNextTier, int pointsDifference) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any other presenter type.
        this.presenter = (LoyaltyPresenter) presenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so that the slide-out animations replace the default exit
        // transition.
        overridePendingTransition(AppUtils.getSlideOutRightAnim(), AppUtils.getSlideOutAnim());
    }
}
