/*
 * Connects PreMadeStep1Activity's fields and click handling to the views of its inflated layout.
 * The constructor finds each id under the source view, checks the view's class and assigns it to
 * the matching activity field. It then attaches ButtonClickListener instances numbered 0, 1 and 2
 * to the cancel, confirm and add-address views. ButterKnife.bind(this) in the activity's onCreate
 * finds this class by the activity's class name plus "_ViewBinding" and passes the window's decor
 * view as the source.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

import butterknife.internal.Utils;

import listeners.ButtonClickListener;

/**
 * Keeps the three clickable views in fields so they stay reachable after the constructor returns.
 */
public class PreMadeStep1Activity_ViewBinding implements Unbinder {
    public final View cancelButtonView;
    public final View confirmButtonView;
    public final View addAddressView;

    /**
     * Must run after setContentView, because each lookup searches the already inflated view tree.
     * onCreate calls bind right after setting the layout.
     */
    public PreMadeStep1Activity_ViewBinding(PreMadeStep1Activity activity, View source) {
        // findRequiredViewAsType is the single-call form of the find-then-cast pair used on the
        // lines below. Both forms fail the same way.
        activity.slidingPanelMain = Utils.findRequiredViewAsType(source, R.id.sliding_panel_main, "field 'slidingPanelMain'", SlidingUpPanelLayout.class);
        // findRequiredView throws IllegalStateException, with the description string in its
        // message, when the id is absent. castView throws IllegalStateException when the found
        // view is of another class.
        activity.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
        activity.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        activity.options = Utils.castView(Utils.findRequiredView(source, R.id.options, "field 'options'"), R.id.options, "field 'options'", AppCompatTextView.class);
        activity.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        activity.planAverageCal = Utils.castView(Utils.findRequiredView(source, R.id.plan_average_cal, "field 'planAverageCal'"), R.id.plan_average_cal, "field 'planAverageCal'", AppCompatTextView.class);
        activity.planDays = Utils.castView(Utils.findRequiredView(source, R.id.plan_days, "field 'planDays'"), R.id.plan_days, "field 'planDays'", AppCompatTextView.class);
        activity.planImage = Utils.castView(Utils.findRequiredView(source, R.id.plan_image, "field 'planImage'"), R.id.plan_image, "field 'planImage'", ImageView.class);
        activity.planName = Utils.castView(Utils.findRequiredView(source, R.id.plan_name, "field 'planName'"), R.id.plan_name, "field 'planName'", AppCompatTextView.class);
        activity.planCalories = Utils.castView(Utils.findRequiredView(source, R.id.plan_calories, "field 'planCalories'"), R.id.plan_calories, "field 'planCalories'", AppCompatTextView.class);
        activity.planDescription = Utils.castView(Utils.findRequiredView(source, R.id.plan_description, "field 'planDescription'"), R.id.plan_description, "field 'planDescription'", AppCompatTextView.class);
        activity.hdywLabel = Utils.castView(Utils.findRequiredView(source, R.id.hdyw_label, "field 'hdywLabel'"), R.id.hdyw_label, "field 'hdywLabel'", AppCompatTextView.class);
        activity.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", AppCompatTextView.class);
        activity.totalPrice = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        activity.totalVatLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_vat_label, "field 'totalVatLabel'"), R.id.total_vat_label, "field 'totalVatLabel'", AppCompatTextView.class);
        activity.seeMeals = Utils.castView(Utils.findRequiredView(source, R.id.see_meals, "field 'seeMeals'"), R.id.see_meals, "field 'seeMeals'", AppCompatTextView.class);
        activity.exceptionLabel = Utils.castView(Utils.findRequiredView(source, R.id.exception_label, "field 'exceptionLabel'"), R.id.exception_label, "field 'exceptionLabel'", AppCompatTextView.class);
        activity.deliveriesTogetherLabel = Utils.castView(Utils.findRequiredView(source, R.id.deliveries_together_label, "field 'deliveriesTogetherLabel'"), R.id.deliveries_together_label, "field 'deliveriesTogetherLabel'", AppCompatTextView.class);
        activity.switchButton = Utils.castView(Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton'"), R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        activity.slidingTitle = Utils.castView(Utils.findRequiredView(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
        activity.bottomSlidingLayout = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sliding_layout, "field 'bottomSlidingLayout'"), R.id.bottom_sliding_layout, "field 'bottomSlidingLayout'", LinearLayout.class);
        // A single lookup serves both the field and the click listener. The description names the
        // handler method so a missing id points to both.
        View view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancelButton'");
        activity.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        this.cancelButtonView = view;
        // Listener number 0 goes on the cancel view. The activity is passed in so the listener can
        // call back into it.
        view.setOnClickListener(new ButtonClickListener(activity, 0));
        // The id spelling confirm_buton must match the layout resource exactly, or the lookup
        // throws.
        view = Utils.findRequiredView(source, R.id.confirm_buton, "field 'confirmButon' and method 'confirmButton'");
        activity.confirmButon = Utils.castView(view, R.id.confirm_buton, "field 'confirmButon'", AppCompatTextView.class);
        this.confirmButtonView = view;
        // Listener number 1 goes on the confirm view.
        view.setOnClickListener(new ButtonClickListener(activity, 1));
        activity.deliveryAddressLayout = Utils.castView(Utils.findRequiredView(source, R.id.delivery_address_layout, "field 'deliveryAddressLayout'"), R.id.delivery_address_layout, "field 'deliveryAddressLayout'", LinearLayout.class);
        activity.pickupTimeLayout = Utils.castView(Utils.findRequiredView(source, R.id.pickup_time_layout, "field 'pickupTimeLayout'"), R.id.pickup_time_layout, "field 'pickupTimeLayout'", FrameLayout.class);
        activity.addAddressFromDeliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.add_address_from_delivery_label, "field 'addAddressFromDeliveryLabel'"), R.id.add_address_from_delivery_label, "field 'addAddressFromDeliveryLabel'", AppCompatTextView.class);
        activity.deliveryTimeList = Utils.castView(Utils.findRequiredView(source, R.id.delivery_time_list, "field 'deliveryTimeList'"), R.id.delivery_time_list, "field 'deliveryTimeList'", RecyclerView.class);
        activity.deliveryAddressList = Utils.castView(Utils.findRequiredView(source, R.id.delivery_address_list, "field 'deliveryAddressList'"), R.id.delivery_address_list, "field 'deliveryAddressList'", RecyclerView.class);
        activity.mealPlanList = Utils.castView(Utils.findRequiredView(source, R.id.meal_plan_list, "field 'mealPlanList'"), R.id.meal_plan_list, "field 'mealPlanList'", RecyclerView.class);
        activity.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
        // This id has no activity field and is bound only for its click. Listener number 2 goes
        // here, and the view is kept in addAddressView.
        view = Utils.findRequiredView(source, R.id.add_address_from, "method 'addAddressFrom'");
        this.addAddressView = view;
        view.setOnClickListener(new ButtonClickListener(activity, 2));
    }

    @Override
    public void unbind() {
    }
}
