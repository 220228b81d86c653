/*
 * Holds the loyalty QR dialog's root layout and five child views as public final fields, set once
 * by the constructor. Nothing is inflated or looked up here, so callers find the views themselves
 * and pass them in parameter order.
 */
package app.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the loyalty QR dialog (layout dialog_loyalty_qr_code): the close button, the QR image,
 * the two guidelines and the title.
 */
public final class DialogLoyaltyQrCodeBinding {
    public final ConstraintLayout root;
    public final MaterialButton addCoupon;
    public final ImageView myCoupons;
    /**
     * Both guidelines are typed as plain View, so only View members are reachable without a cast.
     */
    public final View centerGuideline;
    public final View topGuideline;
    public final TextView title;

    public DialogLoyaltyQrCodeBinding(ConstraintLayout root, MaterialButton addCoupon, ImageView myCoupons,
                                      View centerGuideline, View topGuideline, TextView title) {
        this.root = root;
        this.addCoupon = addCoupon;
        this.myCoupons = myCoupons;
        this.centerGuideline = centerGuideline;
        this.topGuideline = topGuideline;
        this.title = title;
    }
}
