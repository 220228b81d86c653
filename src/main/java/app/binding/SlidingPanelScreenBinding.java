/*
 * Holds the widgets of two different screen layouts in one set of thirty-four public final fields,
 * with one constructor per layout. The first constructor copies each argument into the field of
 * the same name; its layout has a sliding-up panel, a nested PanelBinding and a TransitionExtras
 * value. The second constructor maps arguments by position, for a layout with a collapsing
 * toolbar, a ViewPager2 and a CenteringTabLayout. Field types are wide enough to hold what both
 * constructors store, down to Object for title and shimmerThree, so a field's runtime class
 * depends on which constructor built the instance.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.util.customviews.EmptyStateView;
import com.ixravel.views.CenteringTabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

import panels.PanelBinding;
import transitions.TransitionExtras;

public final class SlidingPanelScreenBinding {
    @NonNull
    public final View appBar;

    @NonNull
    public final View divider;

    /**
     * Typed Object because the first constructor stores a PanelBinding here and the second an
     * AppCompatTextView. Test with instanceof before using it as either.
     */
    @NonNull
    public final Object title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View frameTop;

    /**
     * In the first constructor this is the root argument. In the second it comes from the
     * ConstraintLayout parameter named frameTop.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ViewGroup because it holds a LinearLayout from the first constructor and a CardView from
     * the second.
     */
    @NonNull
    public final ViewGroup upperRecyclerView;

    @NonNull
    public final View relativeOne;

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView collectionNameView;

    @NonNull
    public final View dotsIndicator;

    @NonNull
    public final View frameBottom;

    @NonNull
    public final View collapsingToolbar;

    @NonNull
    public final ViewGroup cardOne;

    /**
     * A RecyclerView from either constructor. In the second it comes from the parameter named
     * recyclerOne, while the recyclerOne field takes the parameter named view4.
     */
    @NonNull
    public final RecyclerView cardTwo;

    @NonNull
    public final RecyclerView recyclerOne;

    /**
     * Despite the name, a ShimmerFrameLayout from both constructors.
     */
    @NonNull
    public final ShimmerFrameLayout searchInput;

    @NonNull
    public final View shimmerOne;

    @NonNull
    public final View shimmerTwo;

    /**
     * Typed Object for the same reason as title: it holds a TransitionExtras from the first
     * constructor and a ShimmerFrameLayout from the second.
     */
    @NonNull
    public final Object shimmerThree;

    /**
     * Holds the SlidingUpPanelLayout from the first constructor and a ShimmerFrameLayout from the
     * second.
     */
    @NonNull
    public final ViewGroup caption;

    @NonNull
    public final TextView shimmerFour;

    @NonNull
    public final ConstraintLayout titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View label;

    @NonNull
    public final TextView linearContainer;

    @NonNull
    public final View searchInputDetails;

    /**
     * A ViewGroup because it receives a RecyclerView from the first constructor and the ViewPager2
     * from the second.
     */
    @NonNull
    public final ViewGroup viewPager;

    @NonNull
    public final View scrimView;

    @NonNull
    public final View actionTextOne;

    /**
     * Holds a LinearLayout from the first constructor and the CenteringTabLayout from the second.
     */
    @NonNull
    public final ViewGroup recyclerTwo;

    @NonNull
    public final ViewGroup subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Every parameter name matches the field it fills, but the parameter order differs from the
     * field order. For example, searchInput is the third argument but the seventeenth declared
     * field.
     */
    public SlidingPanelScreenBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final MaterialButton appBar, @NonNull final ShimmerFrameLayout searchInput, @NonNull final TextView collectionNameView, @NonNull final RecyclerView cardTwo, @NonNull final MaterialButton divider, @NonNull final MaterialButton frameBottom, @NonNull final LinearLayout contentLayout, @NonNull final TextView scrimView, @NonNull final MaterialCardView actionTextOne, @NonNull final PanelBinding title, @NonNull final MaterialButton subtitle, @NonNull final ConstraintLayout titleText, @NonNull final MaterialButton shimmerFour, @NonNull final LinearLayout label, @NonNull final TextView linearContainer, @NonNull final TextView hintText, @NonNull final TextView frameTop, @NonNull final FloatingActionButton relativeOne, @NonNull final NestedScrollView frameContainer, @NonNull final LinearLayout subtitleText, @NonNull final LinearLayout upperRecyclerView, @NonNull final TextView headerView, @NonNull final TextView dotsIndicator, @NonNull final TextView collapsingToolbar, @NonNull final MaterialCardView cardOne, @NonNull final TextView shimmerOne, @NonNull final TextView shimmerTwo, @NonNull final RecyclerView recyclerOne, @NonNull final TransitionExtras shimmerThree, @NonNull final SlidingUpPanelLayout caption, @NonNull final EmptyStateView searchInputDetails, @NonNull final RecyclerView viewPager, @NonNull final LinearLayout recyclerTwo) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.collectionNameView = collectionNameView;
        this.cardTwo = cardTwo;
        this.divider = divider;
        this.frameBottom = frameBottom;
        this.contentLayout = contentLayout;
        this.scrimView = scrimView;
        this.actionTextOne = actionTextOne;
        this.title = title;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.shimmerFour = shimmerFour;
        this.label = label;
        this.linearContainer = linearContainer;
        this.hintText = hintText;
        this.frameTop = frameTop;
        this.relativeOne = relativeOne;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.upperRecyclerView = upperRecyclerView;
        this.headerView = headerView;
        this.dotsIndicator = dotsIndicator;
        this.collapsingToolbar = collapsingToolbar;
        this.cardOne = cardOne;
        this.shimmerOne = shimmerOne;
        this.shimmerTwo = shimmerTwo;
        this.recyclerOne = recyclerOne;
        this.shimmerThree = shimmerThree;
        this.caption = caption;
        this.searchInputDetails = searchInputDetails;
        this.viewPager = viewPager;
        this.recyclerTwo = recyclerTwo;
    }

    /**
     * Parameter names do not describe the fields they fill. The ConstraintLayout named frameTop
     * becomes rootLayout, the parameter named frameBottom becomes actionTextOne, the one named
     * cardTwo becomes frameBottom, and the AppCompatTextView named cardOne becomes hintText.
     */
    public SlidingPanelScreenBinding(@NonNull final ConstraintLayout root, @NonNull final AppBarLayout materialButton, @NonNull final View view2, @NonNull final AppCompatTextView createButton, @NonNull final AppCompatTextView appCompatTextView, @NonNull final FrameLayout materialButton6, @NonNull final ConstraintLayout frameTop, @NonNull final CardView list, @NonNull final FrameLayout list2, @NonNull final CardView view3, @NonNull final TextView b, @NonNull final StrokeDotsIndicator appCompatTextView2, @NonNull final View cardTwo, @NonNull final CollapsingToolbarLayout collapsingToolbar, @NonNull final RelativeLayout materialCardView, @NonNull final RecyclerView recyclerOne, @NonNull final RecyclerView view4, @NonNull final ShimmerFrameLayout shimmerOne, @NonNull final ShimmerFrameLayout shimmerTwo, @NonNull final ShimmerFrameLayout shimmerThree, @NonNull final ShimmerFrameLayout shimmerFour, @NonNull final ShimmerFrameLayout badgeImage, @NonNull final AppCompatTextView appCompatTextView3, @NonNull final ConstraintLayout constraintLayout, @NonNull final LinearLayout actionTextView, @NonNull final AppCompatTextView actionTextOne, @NonNull final AppCompatTextView actionText, @NonNull final AppCompatEditText appCompatEditText, @NonNull final ViewPager2 container, @NonNull final View view5, @NonNull final View frameBottom, @NonNull final CenteringTabLayout tabLayout, @NonNull final ConstraintLayout linearContainer, @NonNull final AppCompatTextView cardOne, @NonNull final FrameLayout frameContainer) {
        this.appBar = materialButton;
        this.divider = view2;
        this.title = createButton;
        this.subtitle = appCompatTextView;
        this.frameTop = materialButton6;
        this.rootLayout = frameTop;
        this.upperRecyclerView = list;
        this.relativeOne = list2;
        this.headerView = view3;
        this.collectionNameView = b;
        this.dotsIndicator = appCompatTextView2;
        this.frameBottom = cardTwo;
        this.collapsingToolbar = collapsingToolbar;
        this.cardOne = materialCardView;
        this.cardTwo = recyclerOne;
        this.recyclerOne = view4;
        // The shimmer parameters shift by one field. shimmerOne goes to searchInput, shimmerTwo to
        // shimmerOne, shimmerThree to shimmerTwo and shimmerFour to shimmerThree, while badgeImage
        // goes to caption.
        this.searchInput = shimmerOne;
        this.shimmerOne = shimmerTwo;
        this.shimmerTwo = shimmerThree;
        this.shimmerThree = shimmerFour;
        this.caption = badgeImage;
        this.shimmerFour = appCompatTextView3;
        this.titleText = constraintLayout;
        this.contentLayout = actionTextView;
        this.label = actionTextOne;
        this.linearContainer = actionText;
        this.searchInputDetails = appCompatEditText;
        this.viewPager = container;
        this.scrimView = view5;
        this.actionTextOne = frameBottom;
        this.recyclerTwo = tabLayout;
        this.subtitleText = linearContainer;
        this.hintText = cardOne;
        this.frameContainer = frameContainer;
    }
}
