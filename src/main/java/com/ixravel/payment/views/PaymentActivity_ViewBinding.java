/*
 * Looks up the views PaymentActivity uses inside a given root view and stores each one in the
 * matching field of the activity. It also wires a click handler on the panel view back to the
 * activity's panel method. All lookups run once, in the constructor, through ButterKnife's Utils
 * helpers. Those helpers throw an IllegalStateException, with the quoted field or method
 * description in its message, when an id is absent or the found view has another class. The only
 * state this object keeps is the panel view, so that unbind can later detach the listener it set.
 */
package com.ixravel.payment.views;

import butterknife.internal.Utils;
import com.ixravel.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can hold this object as a plain Unbinder and
 * release the click wiring without knowing which views were bound.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the panel view found in the constructor; unbind needs this reference because it is the
   * only view given a listener here, and being final it is always the same view that was wired.
   */
  public final View panelView;

  /**
   * Binding runs in declaration order and each step can throw, so a missing or mistyped view stops
   * the constructor at that line. Fields above it are already set on the target, fields below keep
   * their prior values, and the panel listener is never attached. For example, if source has no
   * view with id back, the call for back throws with text mentioning field 'back', after
   * contentMain and slidingPanel are already assigned. Only source's hierarchy is searched, so it
   * must be the root that contains every id listed here.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    // findRequiredViewAsType does the lookup and the type check in one call; it has the same
    // effect as the castView(findRequiredView(...)) pairs used below, failing when the id is
    // missing or the view is not a ConstraintLayout.
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.contentMain, "field 'contentMain'", ConstraintLayout.class);
    // The id and description are passed to castView again because the cast step builds its own
    // error message. If the view under sliding_layout is not a SlidingUpPanelLayout, the exception
    // names field 'slidingPanel' instead of surfacing a bare ClassCastException.
    target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_layout, "field 'slidingPanel'"), R.id.sliding_layout, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    // TextView accepts any subclass, including AppCompatTextView, so this check is looser than the
    // AppCompatTextView checks on the lines that follow.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
    target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
    target.chooseMethodLabel = Utils.castView(Utils.findRequiredView(source, R.id.choose_method_label, "field 'chooseMethodLabel'"), R.id.choose_method_label, "field 'chooseMethodLabel'", AppCompatTextView.class);
    target.removeLayout = Utils.castView(Utils.findRequiredView(source, R.id.remove_layout, "field 'removeLayout'"), R.id.remove_layout, "field 'removeLayout'", ConstraintLayout.class);
    target.removeLabel = Utils.castView(Utils.findRequiredView(source, R.id.remove_label, "field 'removeLabel'"), R.id.remove_label, "field 'removeLabel'", AppCompatTextView.class);
    // spacingTop is taken as a plain View with no cast, so any view type under this id is
    // accepted; only its absence fails.
    target.spacingTop = Utils.findRequiredView(source, R.id.spacingTop, "field 'spacingTop'");
    target.withSchedLayout = Utils.castView(Utils.findRequiredView(source, R.id.with_sched_layout, "field 'withSchedLayout'"), R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
    target.removeSched = Utils.castView(Utils.findRequiredView(source, R.id.remove_sched, "field 'removeSched'"), R.id.remove_sched, "field 'removeSched'", ImageView.class);
    target.schedTime = Utils.castView(Utils.findRequiredView(source, R.id.sched_time, "field 'schedTime'"), R.id.sched_time, "field 'schedTime'", AppCompatTextView.class);
    target.noSchedLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_sched_layout, "field 'noSchedLayout'"), R.id.no_sched_layout, "field 'noSchedLayout'", LinearLayout.class);
    target.schedOrderLabel = Utils.castView(Utils.findRequiredView(source, R.id.sched_order_label, "field 'schedOrderLabel'"), R.id.sched_order_label, "field 'schedOrderLabel'", AppCompatTextView.class);
    target.placeOrder = Utils.castView(Utils.findRequiredView(source, R.id.place_order, "field 'placeOrder'"), R.id.place_order, "field 'placeOrder'", MaterialButton.class);
    target.mainNest = Utils.castView(Utils.findRequiredView(source, R.id.main_nest, "field 'mainNest'"), R.id.main_nest, "field 'mainNest'", NestedScrollView.class);
    // The field is named widget though its id is calendarView; the description string uses the
    // field name, so an error raised here mentions widget, which is the name to look for in the
    // activity.
    target.widget = Utils.castView(Utils.findRequiredView(source, R.id.calendarView, "field 'widget'"), R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    // Library pickers and calendars are checked the same way as platform widgets: the layout must
    // declare a SingleDateAndTimePicker, or a subclass of it, under this id.
    target.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.datePicker, "field 'datePicker'"), R.id.datePicker, "field 'datePicker'", SingleDateAndTimePicker.class);
    target.slidingTitle = Utils.castView(Utils.findRequiredView(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
    target.pickADayLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_day_label, "field 'pickADayLabel'"), R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
    target.pickATimeLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_time_label, "field 'pickATimeLabel'"), R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
    target.cancelButton = Utils.castView(Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    target.confirmButton = Utils.castView(Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
    target.stubImage = Utils.castView(Utils.findRequiredView(source, R.id.stubImage, "field 'stubImage'"), R.id.stubImage, "field 'stubImage'", ImageView.class);
    // The recycler view is only looked up and stored; no adapter or layout manager is set here, so
    // the activity has to supply them before any items can appear.
    target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
    target.itemsLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_label, "field 'itemsLabel'"), R.id.items_label, "field 'itemsLabel'", TextView.class);
    target.itemsQuantityLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_quantity_label, "field 'itemsQuantityLabel'"), R.id.items_quantity_label, "field 'itemsQuantityLabel'", TextView.class);
    target.priceLabel = Utils.castView(Utils.findRequiredView(source, R.id.price_label, "field 'priceLabel'"), R.id.price_label, "field 'priceLabel'", TextView.class);
    target.subtotalLabel = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    target.subtotalText = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_text, "field 'subtotalText'"), R.id.subtotal_text, "field 'subtotalText'", TextView.class);
    target.discountLabel = Utils.castView(Utils.findRequiredView(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", TextView.class);
    target.discountText = Utils.castView(Utils.findRequiredView(source, R.id.discount_text, "field 'discountText'"), R.id.discount_text, "field 'discountText'", TextView.class);
    target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.deliveryText = Utils.castView(Utils.findRequiredView(source, R.id.delivery_text, "field 'deliveryText'"), R.id.delivery_text, "field 'deliveryText'", TextView.class);
    target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.branchLabel = Utils.castView(Utils.findRequiredView(source, R.id.branch_label, "field 'branchLabel'"), R.id.branch_label, "field 'branchLabel'", TextView.class);
    target.branch = Utils.castView(Utils.findRequiredView(source, R.id.branch, "field 'branch'"), R.id.branch, "field 'branch'", TextView.class);
    target.typeLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_label, "field 'typeLabel'"), R.id.type_label, "field 'typeLabel'", TextView.class);
    target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
    target.schedLayout = Utils.castView(Utils.findRequiredView(source, R.id.sched_layout, "field 'schedLayout'"), R.id.sched_layout, "field 'schedLayout'", CardView.class);
    target.schedLabel = Utils.castView(Utils.findRequiredView(source, R.id.sched_label, "field 'schedLabel'"), R.id.sched_label, "field 'schedLabel'", TextView.class);
    target.scheduleText = Utils.castView(Utils.findRequiredView(source, R.id.schedule_text, "field 'scheduleText'"), R.id.schedule_text, "field 'scheduleText'", TextView.class);
    target.vatLayout = Utils.castView(Utils.findRequiredView(source, R.id.vat_layout, "field 'vatLayout'"), R.id.vat_layout, "field 'vatLayout'", LinearLayout.class);
    target.deliveryLayout = Utils.castView(Utils.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'"), R.id.delivery_layout, "field 'deliveryLayout'", LinearLayout.class);
    target.discountLayout = Utils.castView(Utils.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'"), R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.financialCard = Utils.castView(Utils.findRequiredView(source, R.id.financial_card, "field 'financialCard'"), R.id.financial_card, "field 'financialCard'", MaterialCardView.class);
    target.financialContainer = Utils.castView(Utils.findRequiredView(source, R.id.financial_container, "field 'financialContainer'"), R.id.financial_container, "field 'financialContainer'", ConstraintLayout.class);
    target.financialLabel = Utils.castView(Utils.findRequiredView(source, R.id.financial_label, "field 'financialLabel'"), R.id.financial_label, "field 'financialLabel'", TextView.class);
    target.financialValue = Utils.castView(Utils.findRequiredView(source, R.id.financial_value, "field 'financialValue'"), R.id.financial_value, "field 'financialValue'", TextView.class);
    target.useLoyaltyPointsLabel = Utils.castView(Utils.findRequiredView(source, R.id.use_loyalty_points_label, "field 'useLoyaltyPointsLabel'"), R.id.use_loyalty_points_label, "field 'useLoyaltyPointsLabel'", AppCompatTextView.class);
    target.loyaltyPointsAdditionalInfo = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_points_additional_info, "field 'loyaltyPointsAdditionalInfo'"), R.id.loyalty_points_additional_info, "field 'loyaltyPointsAdditionalInfo'", AppCompatTextView.class);
    target.loyaltyPointsPaymentContainer = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_points_payment_container, "field 'loyaltyPointsPaymentContainer'"), R.id.loyalty_points_payment_container, "field 'loyaltyPointsPaymentContainer'", MaterialCardView.class);
    target.loyaltyPointsPayment = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_points_payment, "field 'loyaltyPointsPayment'"), R.id.loyalty_points_payment, "field 'loyaltyPointsPayment'", ConstraintLayout.class);
    target.pointsLayout = Utils.castView(Utils.findRequiredView(source, R.id.points_layout, "field 'pointsLayout'"), R.id.points_layout, "field 'pointsLayout'", ConstraintLayout.class);
    target.loyaltyLabel = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_label, "field 'loyaltyLabel'"), R.id.loyalty_label, "field 'loyaltyLabel'", TextView.class);
    target.howMuchLabel = Utils.castView(Utils.findRequiredView(source, R.id.how_much_label, "field 'howMuchLabel'"), R.id.how_much_label, "field 'howMuchLabel'", TextView.class);
    target.availableLabel = Utils.castView(Utils.findRequiredView(source, R.id.available_label, "field 'availableLabel'"), R.id.available_label, "field 'availableLabel'", TextView.class);
    target.btnUseAll = Utils.castView(Utils.findRequiredView(source, R.id.btn_use_all, "field 'btnUseAll'"), R.id.btn_use_all, "field 'btnUseAll'", MaterialButton.class);
    // TextInputEditText is required here, while phoneNumber and loyaltyNumber further down accept
    // any EditText. If the type of a field in the activity changes, the class literal here must
    // change with it, or the cast fails at run time.
    target.etPointsInput = Utils.castView(Utils.findRequiredView(source, R.id.et_points_input, "field 'etPointsInput'"), R.id.et_points_input, "field 'etPointsInput'", TextInputEditText.class);
    target.loyaltyImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_image_selected, "field 'loyaltyImageSelected'"), R.id.loyalty_image_selected, "field 'loyaltyImageSelected'", ImageView.class);
    target.redeemedPointsLayout = Utils.castView(Utils.findRequiredView(source, R.id.redeemed_points_layout, "field 'redeemedPointsLayout'"), R.id.redeemed_points_layout, "field 'redeemedPointsLayout'", LinearLayout.class);
    target.redeemedPointsBold = Utils.castView(Utils.findRequiredView(source, R.id.redeemed_points_bold, "field 'redeemedPointsBold'"), R.id.redeemed_points_bold, "field 'redeemedPointsBold'", TextView.class);
    target.redeemedPointsLabel = Utils.castView(Utils.findRequiredView(source, R.id.redeemed_points_label, "field 'redeemedPointsLabel'"), R.id.redeemed_points_label, "field 'redeemedPointsLabel'", TextView.class);
    target.redeemedPoints = Utils.castView(Utils.findRequiredView(source, R.id.redeemed_points, "field 'redeemedPoints'"), R.id.redeemed_points, "field 'redeemedPoints'", TextView.class);
    target.tableNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.table_number_label, "field 'tableNumberLabel'"), R.id.table_number_label, "field 'tableNumberLabel'", TextView.class);
    target.tableNumber = Utils.castView(Utils.findRequiredView(source, R.id.table_number, "field 'tableNumber'"), R.id.table_number, "field 'tableNumber'", TextView.class);
    target.tableNumberLayout = Utils.castView(Utils.findRequiredView(source, R.id.table_number_layout, "field 'tableNumberLayout'"), R.id.table_number_layout, "field 'tableNumberLayout'", MaterialCardView.class);
    // The field name and the id differ (mukafaaPayment versus cardMukafaaPayment); renaming either
    // side means editing both the R.id reference and the description text, so that errors still
    // point at the right field.
    target.mukafaaPayment = Utils.castView(Utils.findRequiredView(source, R.id.cardMukafaaPayment, "field 'mukafaaPayment'"), R.id.cardMukafaaPayment, "field 'mukafaaPayment'", MaterialCardView.class);
    target.cardTvMukafaaBank = Utils.castView(Utils.findRequiredView(source, R.id.cardTvMukafaaBank, "field 'cardTvMukafaaBank'"), R.id.cardTvMukafaaBank, "field 'cardTvMukafaaBank'", AppCompatTextView.class);
    target.cardTvMukafaaRewards = Utils.castView(Utils.findRequiredView(source, R.id.cardTvMukafaaRewards, "field 'cardTvMukafaaRewards'"), R.id.cardTvMukafaaRewards, "field 'cardTvMukafaaRewards'", AppCompatTextView.class);
    target.disclaimer = Utils.castView(Utils.findRequiredView(source, R.id.disclaimer, "field 'disclaimer'"), R.id.disclaimer, "field 'disclaimer'", AppCompatTextView.class);
    target.phoneNumberLbl = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumberLbl, "field 'phoneNumberLbl'"), R.id.phoneNumberLbl, "field 'phoneNumberLbl'", AppCompatTextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.or = Utils.castView(Utils.findRequiredView(source, R.id.or, "field 'or'"), R.id.or, "field 'or'", AppCompatTextView.class);
    target.loyaltyNumberLbl = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_number_lbl, "field 'loyaltyNumberLbl'"), R.id.loyalty_number_lbl, "field 'loyaltyNumberLbl'", AppCompatTextView.class);
    target.loyaltyNumber = Utils.castView(Utils.findRequiredView(source, R.id.loyalty_number, "field 'loyaltyNumber'"), R.id.loyalty_number, "field 'loyaltyNumber'", EditText.class);
    target.mukafaaNumbers = Utils.castView(Utils.findRequiredView(source, R.id.mukafaa_numbers, "field 'mukafaaNumbers'"), R.id.mukafaa_numbers, "field 'mukafaaNumbers'", ConstraintLayout.class);
    target.mukafaaLayout = Utils.castView(Utils.findRequiredView(source, R.id.mukafaa_layout, "field 'mukafaaLayout'"), R.id.mukafaa_layout, "field 'mukafaaLayout'", LinearLayout.class);
    target.mukafaaLabel = Utils.castView(Utils.findRequiredView(source, R.id.mukafaa_label, "field 'mukafaaLabel'"), R.id.mukafaa_label, "field 'mukafaaLabel'", TextView.class);
    target.mukafaaRemove = Utils.castView(Utils.findRequiredView(source, R.id.mukafaa_remove, "field 'mukafaaRemove'"), R.id.mukafaa_remove, "field 'mukafaaRemove'", TextView.class);
    target.mukafaaSar = Utils.castView(Utils.findRequiredView(source, R.id.mukafaa_sar, "field 'mukafaaSar'"), R.id.mukafaa_sar, "field 'mukafaaSar'", TextView.class);
    target.requestOTP = Utils.castView(Utils.findRequiredView(source, R.id.request_otp, "field 'requestOTP'"), R.id.request_otp, "field 'requestOTP'", MaterialButton.class);
    // Bound from id rv_new_service_charge into rvServiceCharge; because the id name and the field
    // name differ, search by the id when tracing this view in the layout.
    target.rvServiceCharge = Utils.castView(Utils.findRequiredView(source, R.id.rv_new_service_charge, "field 'rvServiceCharge'"), R.id.rv_new_service_charge, "field 'rvServiceCharge'", RecyclerView.class);
    target.imgBranch = Utils.castView(Utils.findRequiredView(source, R.id.img_branch, "field 'imgBranch'"), R.id.img_branch, "field 'imgBranch'", ImageView.class);
    target.orderTypeLabel2 = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label2, "field 'orderTypeLabel2'"), R.id.order_type_label2, "field 'orderTypeLabel2'", TextView.class);
    target.branchvalue2 = Utils.castView(Utils.findRequiredView(source, R.id.branch_value2, "field 'branchvalue2'"), R.id.branch_value2, "field 'branchvalue2'", TextView.class);
    target.branchImageContainer = Utils.castView(Utils.findRequiredView(source, R.id.branch_image_container, "field 'branchImageContainer'"), R.id.branch_image_container, "field 'branchImageContainer'", MaterialCardView.class);
    target.branchContainer = Utils.castView(Utils.findRequiredView(source, R.id.branch_container, "field 'branchContainer'"), R.id.branch_container, "field 'branchContainer'", MaterialCardView.class);
    target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_type_container, "field 'orderTypeContainer'"), R.id.order_type_container, "field 'orderTypeContainer'", MaterialCardView.class);
    target.cardMukafaaContainer = Utils.castView(Utils.findRequiredView(source, R.id.cardMukafaaContainer, "field 'cardMukafaaContainer'"), R.id.cardMukafaaContainer, "field 'cardMukafaaContainer'", ConstraintLayout.class);
    // The last field binding; since the panel lookup follows it, a failure here or on any earlier
    // line also leaves the panel click listener unattached.
    target.paymentTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.payment_type_container, "field 'paymentTypeContainer'"), R.id.payment_type_container, "field 'paymentTypeContainer'", LinearLayout.class);
    // The description says method rather than field because this view is not stored on the target;
    // it is kept on this object and used only to route clicks. A missing panel id throws here,
    // after all target fields have already been set.
    panelView = Utils.findRequiredView(source, R.id.panel, "method 'panel'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still waiting for its re-enable, which is posted to the main thread. Fast repeated taps
    // therefore reach panel once rather than several times.
    panelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls back into the activity from the click callback. Target is captured by this
        // anonymous listener, so the activity stays reachable from the panel view until unbind
        // clears the listener.
        target.panel();
      }
    });
  }

  /**
   * Only reverses the click wiring: the view references already assigned to the target's fields
   * are left as they are, so the activity can still read them after this call.
   */
  @Override
  public void unbind() {
    // Setting the listener to null drops the anonymous listener and with it the captured reference
    // to the activity; calling unbind a second time just sets null again.
    panelView.setOnClickListener(null);
  }
}
