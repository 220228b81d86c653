/*
 * Inflates the redemption layout once and keeps every view the screen changes in final fields, so
 * the screen never searches the tree again. The toolbar card's two views are grouped in
 * CouponCard, looked up from the same root. The constructor is private, so inflate is the only way
 * to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

/**
 * Views of the in-store redemption screen (layout activity_loyalty_qr, with its toolbar card).
 */
public final class ActivityLoyaltyQrBinding {
    private final View root;
    public final CouponCard couponCard;
    public final TextView claimTitle;
    public final TextView claimLabel;
    public final TextView whenText;
    public final TextView codeText;
    public final TextView scanHint;
    public final ImageView qrImage;
    public final ImageView logoImage;
    public final LinearLayout pointsLayout;
    public final TextView pointsText;
    public final TextView placeholderText;
    public final TextView hintText;
    public final LinearLayout timerLayout;
    public final TextView expiresLabel;
    public final TextView timerText;
    public final TextView generateNewCode;

    /** The card at the top: its title and close button. */
    public static final class CouponCard {
        public final TextView titleText;
        public final MaterialButton closeButton;

        /**
         * This searches the whole activity root, not a card subtree, so the first title_text or
         * close_button anywhere in the layout is taken.
         */
        CouponCard(View root) {
            titleText = root.findViewById(R.id.title_text);
            closeButton = root.findViewById(R.id.close_button);
        }
    }

    /**
     * findViewById returns null for an id the layout lacks. Any field here can therefore be null
     * and fails only when used, unlike ConnectionStatusBinding, which checks at inflation.
     */
    private ActivityLoyaltyQrBinding(View root) {
        this.root = root;
        couponCard = new CouponCard(root);
        claimTitle = root.findViewById(R.id.claim_title);
        claimLabel = root.findViewById(R.id.claim_label);
        whenText = root.findViewById(R.id.when_text);
        codeText = root.findViewById(R.id.code_text);
        scanHint = root.findViewById(R.id.scan_hint);
        qrImage = root.findViewById(R.id.qr_image);
        logoImage = root.findViewById(R.id.logo_image);
        pointsLayout = root.findViewById(R.id.points_layout);
        pointsText = root.findViewById(R.id.points_text);
        placeholderText = root.findViewById(R.id.placeholder_text);
        hintText = root.findViewById(R.id.hint_text);
        timerLayout = root.findViewById(R.id.timer_layout);
        expiresLabel = root.findViewById(R.id.expires_label);
        timerText = root.findViewById(R.id.timer_text);
        generateNewCode = root.findViewById(R.id.generate_new_code);
    }

    public static ActivityLoyaltyQrBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes do not become layout parameters. The
        // caller must attach the root itself, for example with setContentView(getRoot()).
        return new ActivityLoyaltyQrBinding(inflater.inflate(R.layout.activity_loyalty_qr, null, false));
    }

    public View getRoot() {
        return root;
    }
}
