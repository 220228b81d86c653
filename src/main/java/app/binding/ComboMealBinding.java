/*
 * Holds the combo screen's views. Each one is found once by id when inflate builds the binding, so
 * every field refers to one fixed view for the binding's lifetime. inflate creates the layout with
 * no parent, and getRoot hands that root to the caller to attach. Other code then reads the public
 * fields instead of searching the view tree again. In the quantity footer, secondaryIconButton is
 * the view with id combo_minus and primaryIconButton the one with combo_plus.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.segmentedprogressbar.SegmentedProgressBar;

/**
 * View binding of activity_combo_meal: the combo screen's pager of steps, its segment bar, the
 * quantity footer and the back / next / add-to-bag buttons.
 */
public final class ComboMealBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final TextView titleText;
    @NonNull public final View loadingIndicator;
    @NonNull public final SegmentedProgressBar segmentBar;
    @NonNull public final View rlViewOnly;
    @NonNull public final TextView tvViewOnly;
    @NonNull public final View initiallyHiddenView;
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    @NonNull public final View contentLayout;
    @NonNull public final View loadingFrame;
    @NonNull public final ViewPager2 pager;
    @NonNull public final View placeholderView;
    @NonNull public final View clLoading;
    @NonNull public final View footer;
    @NonNull public final ImageView secondaryIconButton;
    @NonNull public final TextView quantityText;
    @NonNull public final ImageView primaryIconButton;
    @NonNull public final MaterialButton btnAddToBag;
    @NonNull public final MaterialButton btnBack;
    @NonNull public final MaterialButton btnNext;

    /**
     * The constructor is private, so inflate is the only way to build one. Every id must exist
     * inside activity_combo_meal, because findViewById searches only under this root.
     */
    private ComboMealBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        titleText = root.findViewById(R.id.tv_title);
        loadingIndicator = root.findViewById(R.id.combo_loading_indicator);
        segmentBar = root.findViewById(R.id.combo_segment_bar);
        rlViewOnly = root.findViewById(R.id.combo_view_only);
        tvViewOnly = root.findViewById(R.id.combo_tv_view_only);
        initiallyHiddenView = root.findViewById(R.id.combo_hidden_view);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        contentLayout = root.findViewById(R.id.combo_content);
        loadingFrame = root.findViewById(R.id.combo_loading_frame);
        pager = root.findViewById(R.id.view_pager);
        placeholderView = root.findViewById(R.id.combo_placeholder);
        clLoading = root.findViewById(R.id.cl_loading);
        footer = root.findViewById(R.id.footer);
        secondaryIconButton = root.findViewById(R.id.combo_minus);
        quantityText = root.findViewById(R.id.combo_quantity);
        primaryIconButton = root.findViewById(R.id.combo_plus);
        btnAddToBag = root.findViewById(R.id.combo_btn_add_to_bag);
        btnBack = root.findViewById(R.id.btn_back);
        btnNext = root.findViewById(R.id.btn_next);
    }

    /**
     * A null parent with attachToRoot false returns the inflated root unattached, and layout
     * attributes that need a parent are not applied. The caller attaches the root itself.
     */
    @NonNull
    public static ComboMealBinding inflate(@NonNull LayoutInflater inflater) {
        return new ComboMealBinding(inflater.inflate(R.layout.activity_combo_meal, null, false));
    }

    /**
     * Returns the same root on every call; it is the view the caller attaches.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
