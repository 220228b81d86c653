/*
 * Holds typed references to the views of the order details screen. The constructor stores each
 * passed view in the field of the same name. It then looks up the loyalty, driver, progress and
 * tracking views and the delivery label inside rootLayout by id, and rootLayout itself is not
 * kept. The looked-up fields are null whenever the layout has no view with that id, whatever their
 * annotation says, while the rest come straight from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;

/**
 * Binding class for the OrderDetails layout.
 */
public final class OrderDetailsBinding {

    @NonNull
    /** The loyalty, driver, progress and tracking rows the status binder fills, looked up in the root. */
    public final View loyaltyLayout;
    public final TextView loyaltyText;
    public final View driverNameLayout;
    public final TextView driverNameLabel;
    public final TextView driverNameValue;
    public final View driverNumberLayout;
    public final TextView driverNumberLabel;
    public final TextView driverNumberValue;
    public final View progressLayout;
    public final View trackingLayout;
    public final View trackingMap;
    /** The ORDER TYPE heading over the order type (footerNoteText). */
    public final TextView extraText;

    public final LinearLayout headerLayout;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderDateText;
    @NonNull
    public final MaterialCardView summaryCard;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton trackButton;
    @NonNull
    public final TextView itemCountText;
    @NonNull
    public final MaterialCardView itemsCard;
    @NonNull
    public final TextView subtotalText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView serviceFeeText;
    @NonNull
    public final MaterialCardView paymentCard;
    @NonNull
    public final TextView paymentMethodText;
    @NonNull
    public final TextView paymentStatusText;
    @NonNull
    public final MaterialCardView addressCard;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final MaterialButton reorderButton;
    @NonNull
    public final TextView etaText;
    @NonNull
    public final MaterialButton rateButton;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView driverNameText;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final TextView driverPhoneText;
    @NonNull
    public final NestedScrollView scrollContainer;
    /**
     * The field types follow the constructor parameters, not the names. driverCard is a
     * RecyclerView, driverRatingText, etaDetailText and stepsTitleText are MaterialCardViews, and
     * mapCard and timelineCard are TextViews.
     */
    @NonNull
    public final RecyclerView driverCard;
    @NonNull
    public final MaterialCardView driverRatingText;
    @NonNull
    public final TextView vehicleText;
    @NonNull
    public final TextView plateText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView mapCard;
    @NonNull
    public final MaterialCardView etaDetailText;
    @NonNull
    public final TextView pickupText;
    @NonNull
    public final TextView dropoffText;
    @NonNull
    public final TextView timelineCard;
    @NonNull
    public final MaterialCardView stepsTitleText;
    @NonNull
    public final TextView stepOneText;
    @NonNull
    public final TextView stepTwoText;
    @NonNull
    public final TextView stepThreeText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final MaterialButton supportButton;
    @NonNull
    public final RecyclerView supportList;
    @NonNull
    public final LinearLayout receiptLayout;
    @NonNull
    public final MaterialCardView receiptCard;
    @NonNull
    public final TextView receiptTitleText;
    @NonNull
    public final TextView receiptTotalText;
    @NonNull
    public final TextView receiptDateText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView refreshHintText;
    @NonNull
    public final MaterialCardView retryCard;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final Chronometer elapsedTimer;
    @NonNull
    public final TextView timerLabelText;
    @NonNull
    public final TextView timerHintText;
    @NonNull
    public final MaterialCardView timerCard;
    @NonNull
    public final TextView voucherText;
    @NonNull
    public final TextView voucherCodeText;
    @NonNull
    public final TextView voucherValueText;
    @NonNull
    public final TextView footerNoteText;
    @NonNull
    public final TextView footerTermsText;
    @NonNull
    public final TextView footerPolicyText;
    @NonNull
    public final MaterialCardView footerCard;

    /**
     * rootLayout serves only as the search root for the lookups at the end and is never stored.
     * With over sixty parameters, many of them TextView or MaterialCardView, an argument shifted
     * by one position still compiles and binds the wrong view to a field.
     */
    public OrderDetailsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView orderIdText,
            @NonNull TextView orderDateText,
            @NonNull MaterialCardView summaryCard,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton trackButton,
            @NonNull TextView itemCountText,
            @NonNull MaterialCardView itemsCard,
            @NonNull TextView subtotalText,
            @NonNull TextView discountText,
            @NonNull TextView serviceFeeText,
            @NonNull MaterialCardView paymentCard,
            @NonNull TextView paymentMethodText,
            @NonNull TextView paymentStatusText,
            @NonNull MaterialCardView addressCard,
            @NonNull TextView addressText,
            @NonNull TextView phoneText,
            @NonNull TextView notesText,
            @NonNull MaterialButton reorderButton,
            @NonNull TextView etaText,
            @NonNull MaterialButton rateButton,
            @NonNull RecyclerView itemsList,
            @NonNull TextView driverNameText,
            @NonNull LinearLayout contactLayout,
            @NonNull TextView driverPhoneText,
            @NonNull NestedScrollView scrollContainer,
            @NonNull RecyclerView driverCard,
            @NonNull MaterialCardView driverRatingText,
            @NonNull TextView vehicleText,
            @NonNull TextView plateText,
            @NonNull TextView distanceText,
            @NonNull TextView mapCard,
            @NonNull MaterialCardView etaDetailText,
            @NonNull TextView pickupText,
            @NonNull TextView dropoffText,
            @NonNull TextView timelineCard,
            @NonNull MaterialCardView stepsTitleText,
            @NonNull TextView stepOneText,
            @NonNull TextView stepTwoText,
            @NonNull TextView stepThreeText,
            @NonNull LinearLayout footerLayout,
            @NonNull MaterialButton supportButton,
            @NonNull RecyclerView supportList,
            @NonNull LinearLayout receiptLayout,
            @NonNull MaterialCardView receiptCard,
            @NonNull TextView receiptTitleText,
            @NonNull TextView receiptTotalText,
            @NonNull TextView receiptDateText,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView refreshHintText,
            @NonNull MaterialCardView retryCard,
            @NonNull TextView retryText,
            @NonNull Chronometer elapsedTimer,
            @NonNull TextView timerLabelText,
            @NonNull TextView timerHintText,
            @NonNull MaterialCardView timerCard,
            @NonNull TextView voucherText,
            @NonNull TextView voucherCodeText,
            @NonNull TextView voucherValueText,
            @NonNull TextView footerNoteText,
            @NonNull TextView footerTermsText,
            @NonNull TextView footerPolicyText,
            @NonNull MaterialCardView footerCard) {
        // The plain assignments come first. The lookups below read only rootLayout, so their
        // position after these does not affect the result.
        this.headerLayout = headerLayout;
        this.orderIdText = orderIdText;
        this.orderDateText = orderDateText;
        this.summaryCard = summaryCard;
        this.cancelButton = cancelButton;
        this.trackButton = trackButton;
        this.itemCountText = itemCountText;
        this.itemsCard = itemsCard;
        this.subtotalText = subtotalText;
        this.discountText = discountText;
        this.serviceFeeText = serviceFeeText;
        this.paymentCard = paymentCard;
        this.paymentMethodText = paymentMethodText;
        this.paymentStatusText = paymentStatusText;
        this.addressCard = addressCard;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.notesText = notesText;
        this.reorderButton = reorderButton;
        this.etaText = etaText;
        this.rateButton = rateButton;
        this.itemsList = itemsList;
        this.driverNameText = driverNameText;
        this.contactLayout = contactLayout;
        this.driverPhoneText = driverPhoneText;
        this.scrollContainer = scrollContainer;
        this.driverCard = driverCard;
        this.driverRatingText = driverRatingText;
        this.vehicleText = vehicleText;
        this.plateText = plateText;
        this.distanceText = distanceText;
        this.mapCard = mapCard;
        this.etaDetailText = etaDetailText;
        this.pickupText = pickupText;
        this.dropoffText = dropoffText;
        this.timelineCard = timelineCard;
        this.stepsTitleText = stepsTitleText;
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.footerLayout = footerLayout;
        this.supportButton = supportButton;
        this.supportList = supportList;
        this.receiptLayout = receiptLayout;
        this.receiptCard = receiptCard;
        this.receiptTitleText = receiptTitleText;
        this.receiptTotalText = receiptTotalText;
        this.receiptDateText = receiptDateText;
        this.refreshLayout = refreshLayout;
        this.refreshHintText = refreshHintText;
        this.retryCard = retryCard;
        this.retryText = retryText;
        this.elapsedTimer = elapsedTimer;
        this.timerLabelText = timerLabelText;
        this.timerHintText = timerHintText;
        this.timerCard = timerCard;
        this.voucherText = voucherText;
        this.voucherCodeText = voucherCodeText;
        this.voucherValueText = voucherValueText;
        this.footerNoteText = footerNoteText;
        this.footerTermsText = footerTermsText;
        this.footerPolicyText = footerPolicyText;
        this.footerCard = footerCard;
        // findViewById searches rootLayout and its descendants and returns null when no view has
        // the id. Its generic result is cast to each field's type, so a view of another type
        // carrying that id throws ClassCastException during construction.
        this.loyaltyLayout = rootLayout.findViewById(R.id.loyalty_layout);
        this.loyaltyText = rootLayout.findViewById(R.id.loyalty_text);
        this.driverNameLayout = rootLayout.findViewById(R.id.driver_name_layout);
        this.driverNameLabel = rootLayout.findViewById(R.id.driver_name_label);
        this.driverNameValue = rootLayout.findViewById(R.id.driver_name_value);
        this.driverNumberLayout = rootLayout.findViewById(R.id.driver_number_layout);
        this.driverNumberLabel = rootLayout.findViewById(R.id.driver_number_label);
        this.driverNumberValue = rootLayout.findViewById(R.id.driver_number_value);
        this.progressLayout = rootLayout.findViewById(R.id.progress_layout);
        this.trackingLayout = rootLayout.findViewById(R.id.tracking_layout);
        this.trackingMap = rootLayout.findViewById(R.id.tracking_map);
        // extraText is found through R.id.delivery_label, an id that does not match the field
        // name. To point it at another view, change this id rather than the field.
        this.extraText = rootLayout.findViewById(R.id.delivery_label);
    }

}
