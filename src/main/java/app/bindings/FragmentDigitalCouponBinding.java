/*
 * Holds the views of a combo modifier summary row in public final fields that only the constructor
 * sets; it finds nothing itself, so whoever builds it decides which view lands in each slot, and
 * all but the ConstraintLayout root are typed as plain View.
 */
package app.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A combo modifier summary row (layout 2131558683): its group, icon and line, and the size label
 * and value texts.
 */
public final class FragmentDigitalCouponBinding {
    public final ConstraintLayout root;
    public final View group;
    public final View iconView;
    public final View lineView;
    public final View sizeLabel;
    public final View sizeValue;

    public FragmentDigitalCouponBinding(ConstraintLayout root, View group, View iconView, View lineView, View sizeLabel, View sizeValue) {
        this.root = root;
        this.group = group;
        this.iconView = iconView;
        this.lineView = lineView;
        this.sizeLabel = sizeLabel;
        this.sizeValue = sizeValue;
    }
}
