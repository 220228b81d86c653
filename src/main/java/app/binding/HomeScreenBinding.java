/*
 * Holds typed references to the views of the home screen layout so callers reach them as fields
 * instead of looking each one up. The single constructor takes the views, plus one nested
 * ProfileCardBinding, and stores each in the final field of the same name. Nothing else runs, so
 * the object carries no behaviour beyond these references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * Binding class for the HomeScreen layout.
 */
public final class HomeScreenBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout bottomSheetLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final AppCompatTextView discountText;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CardView promoCard;
    @NonNull
    public final FrameLayout offerContainer;
    @NonNull
    public final CardView featuredCard;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final StrokeDotsIndicator categoryIndicator;
    @NonNull
    public final RecyclerView productsList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout filterLayout;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView closeText;
    /**
     * Unlike the other fields, this is a nested binding object rather than a View, so the included
     * layout's own views are reached through its fields.
     */
    @NonNull
    public final ProfileCardBinding includedLayout;
    @NonNull
    public final RecyclerView recentList;
    @NonNull
    public final RecyclerView suggestedList;
    @NonNull
    public final StrokeDotsIndicator suggestionIndicator;
    @NonNull
    public final ConstraintLayout cartLayout;
    @NonNull
    public final ViewPager2 bannerPager;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ShimmerFrameLayout shimmerLoader;
    @NonNull
    public final RecyclerView reviewsList;
    @NonNull
    public final AppCompatTextView reviewTitleText;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView deliveryText;
    @NonNull
    public final TextView grandTotalText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatTextView primaryLabel;
    @NonNull
    public final AppCompatTextView secondaryLabel;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ViewPager2 promoPager;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout checkoutLayout;
    @NonNull
    public final AppCompatTextView couponText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final FrameLayout badgeContainer;

    public HomeScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout bottomSheetLayout,
            @NonNull View dividerView,
            @NonNull AppCompatTextView subtitleText,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull TextView priceText,
            @NonNull AppCompatTextView discountText,
            @NonNull FrameLayout bannerContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CardView promoCard,
            @NonNull FrameLayout offerContainer,
            @NonNull CardView featuredCard,
            @NonNull ConstraintLayout searchLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextView statusText,
            @NonNull TextView timeText,
            @NonNull TextView nameText,
            @NonNull RecyclerView categoriesList,
            @NonNull StrokeDotsIndicator categoryIndicator,
            @NonNull RecyclerView productsList,
            @NonNull TextView emptyText,
            @NonNull RelativeLayout filterLayout,
            @NonNull TextView sortText,
            @NonNull RelativeLayout footerLayout,
            @NonNull TextView closeText,
            @NonNull ProfileCardBinding includedLayout,
            @NonNull RecyclerView recentList,
            @NonNull RecyclerView suggestedList,
            @NonNull StrokeDotsIndicator suggestionIndicator,
            @NonNull ConstraintLayout cartLayout,
            @NonNull ViewPager2 bannerPager,
            @NonNull NestedScrollView scrollContainer,
            @NonNull ShimmerFrameLayout shimmerLoader,
            @NonNull RecyclerView reviewsList,
            @NonNull AppCompatTextView reviewTitleText,
            @NonNull RecyclerView historyList,
            @NonNull TextView totalText,
            @NonNull TextView taxText,
            @NonNull TextView deliveryText,
            @NonNull TextView grandTotalText,
            @NonNull LinearLayout actionsLayout,
            @NonNull AppCompatTextView primaryLabel,
            @NonNull AppCompatTextView secondaryLabel,
            @NonNull AppCompatEditText searchInput,
            @NonNull ViewPager2 promoPager,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull ConstraintLayout checkoutLayout,
            @NonNull AppCompatTextView couponText,
            @NonNull TextView hintText,
            @NonNull FrameLayout badgeContainer) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.bottomSheetLayout = bottomSheetLayout;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.toolbarLayout = toolbarLayout;
        this.priceText = priceText;
        this.discountText = discountText;
        this.bannerContainer = bannerContainer;
        this.contentLayout = contentLayout;
        this.promoCard = promoCard;
        this.offerContainer = offerContainer;
        this.featuredCard = featuredCard;
        this.searchLayout = searchLayout;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.categoriesList = categoriesList;
        this.categoryIndicator = categoryIndicator;
        this.productsList = productsList;
        this.emptyText = emptyText;
        this.filterLayout = filterLayout;
        this.sortText = sortText;
        this.footerLayout = footerLayout;
        this.closeText = closeText;
        this.includedLayout = includedLayout;
        this.recentList = recentList;
        this.suggestedList = suggestedList;
        this.suggestionIndicator = suggestionIndicator;
        this.cartLayout = cartLayout;
        this.bannerPager = bannerPager;
        this.scrollContainer = scrollContainer;
        this.shimmerLoader = shimmerLoader;
        this.reviewsList = reviewsList;
        this.reviewTitleText = reviewTitleText;
        this.historyList = historyList;
        this.totalText = totalText;
        this.taxText = taxText;
        this.deliveryText = deliveryText;
        this.grandTotalText = grandTotalText;
        this.actionsLayout = actionsLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.searchInput = searchInput;
        this.promoPager = promoPager;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.checkoutLayout = checkoutLayout;
        this.couponText = couponText;
        this.hintText = hintText;
        this.badgeContainer = badgeContainer;
    }

}
