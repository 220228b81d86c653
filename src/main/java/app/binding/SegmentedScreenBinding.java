/*
 * Holds typed references to the widgets of a screen whose root is a RelativeLayout. These include
 * a segmented button group with three segments, three shimmer placeholders, five RecyclerViews and
 * a nested IncludedLayoutBinding. The single constructor copies each argument into the field of
 * the same name and does nothing else, so the class has no behaviour of its own. The fields are
 * final and have no setters, so replacing a widget means building a new instance.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

import layouts.IncludedLayoutBinding;

public final class SegmentedScreenBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FlowLayout tagsLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    /**
     * One of five RecyclerView fields, with chipList, categoryList, infoList and bottomList.
     * Because they share a type, only their position in the constructor call tells them apart.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * One of three ShimmerFrameLayout fields, with shimmerLoading and shimmerList. Each is stored
     * and reached separately.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerHeader;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ShimmerFrameLayout shimmerLoading;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ShimmerFrameLayout shimmerList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView chipList;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * A nested binding object rather than a view. Widgets of the included layout are reached
     * through its own fields, and it is stored exactly as received.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    /**
     * backButton and shareButton are both AppCompatImageButtons, told apart only by where they
     * appear in the constructor call.
     */
    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final MaterialCardView priceCard;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final AppCompatImageButton shareButton;

    @NonNull
    public final TextView footerText;

    /**
     * segmentOne, segmentTwo and segmentThree are the segments, and segmentGroup is their
     * SegmentedButtonGroup. This class stores them as separate fields and keeps no selected index
     * of its own.
     */
    @NonNull
    public final SegmentedButton segmentOne;

    @NonNull
    public final SegmentedButton segmentTwo;

    @NonNull
    public final SegmentedButton segmentThree;

    @NonNull
    public final MaterialCardView infoCard;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RecyclerView infoList;

    @NonNull
    public final SegmentedButtonGroup segmentGroup;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final RecyclerView bottomList;

    /**
     * Parameters after root follow the field declaration order exactly. Several share a type, and
     * the three segments and three labels sit next to each other, so a call that swaps two of them
     * still compiles and binds the wrong widget.
     */
    public SegmentedScreenBinding(@NonNull final RelativeLayout root, @NonNull final MaterialButton actionButton, @NonNull final FlowLayout tagsLayout, @NonNull final AppBarLayout appBar, @NonNull final TextView titleText, @NonNull final RecyclerView listView, @NonNull final ShimmerFrameLayout shimmerHeader, @NonNull final NestedScrollView scrollView, @NonNull final CoordinatorLayout coordinator, @NonNull final TextView subtitleText, @NonNull final ShimmerFrameLayout shimmerLoading, @NonNull final ImageView headerImage, @NonNull final EditText searchInput, @NonNull final FrameLayout contentFrame, @NonNull final RelativeLayout headerLayout, @NonNull final AppCompatImageView iconImage, @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView logoImage, @NonNull final ShimmerFrameLayout shimmerList, @NonNull final TextView emptyText, @NonNull final RecyclerView chipList, @NonNull final RelativeLayout footerLayout, @NonNull final ConstraintLayout toolbarLayout, @NonNull final IncludedLayoutBinding includedLayout, @NonNull final AppCompatImageButton backButton, @NonNull final RecyclerView categoryList, @NonNull final TextView counterText, @NonNull final MaterialCardView priceCard, @NonNull final TextView priceText, @NonNull final AppCompatImageButton shareButton, @NonNull final TextView footerText, @NonNull final SegmentedButton segmentOne, @NonNull final SegmentedButton segmentTwo, @NonNull final SegmentedButton segmentThree, @NonNull final MaterialCardView infoCard, @NonNull final TextView infoText, @NonNull final RecyclerView infoList, @NonNull final SegmentedButtonGroup segmentGroup, @NonNull final TextView labelOne, @NonNull final TextView labelTwo, @NonNull final TextView labelThree, @NonNull final RecyclerView bottomList) {
        this.actionButton = actionButton;
        this.tagsLayout = tagsLayout;
        this.appBar = appBar;
        this.titleText = titleText;
        this.listView = listView;
        this.shimmerHeader = shimmerHeader;
        this.scrollView = scrollView;
        this.coordinator = coordinator;
        this.subtitleText = subtitleText;
        this.shimmerLoading = shimmerLoading;
        this.headerImage = headerImage;
        this.searchInput = searchInput;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.shimmerList = shimmerList;
        this.emptyText = emptyText;
        this.chipList = chipList;
        this.footerLayout = footerLayout;
        this.toolbarLayout = toolbarLayout;
        this.includedLayout = includedLayout;
        this.backButton = backButton;
        this.categoryList = categoryList;
        this.counterText = counterText;
        this.priceCard = priceCard;
        this.priceText = priceText;
        this.shareButton = shareButton;
        this.footerText = footerText;
        this.segmentOne = segmentOne;
        this.segmentTwo = segmentTwo;
        this.segmentThree = segmentThree;
        this.infoCard = infoCard;
        this.infoText = infoText;
        this.infoList = infoList;
        this.segmentGroup = segmentGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.bottomList = bottomList;
    }
}
