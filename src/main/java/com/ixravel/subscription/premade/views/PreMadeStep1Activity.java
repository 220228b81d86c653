/*
 * Runs the first step of ordering a pre-made meal plan. It shows a list of meal rows (planItems),
 * and each row gets either a delivery address and a delivery time, or a pickup branch and a pickup
 * time. openAddressSelection and openTimeSelection remember the row index and set the mode flags,
 * then either fill one shared sliding panel or launch the branch screen. confirmButton reads those
 * flags to write the choice into the row and refresh the list. Results from the address and branch
 * screens return through onActivityResult under request codes 102 and 103. The presenter keeps a
 * view reference back to this activity and uses its public lists and adapters.
 */
package com.ixravel.subscription.premade.views;

import ui.ViewUtils;

import app.ui.callbacks.OrderAddressType;

import app.util.CustomizeActionFactory;

import app.ui.ScreenView;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.data.AppFonts;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

import models.MealTimeItem;
import models.TimeSlotItem;

import listeners.PlanClickListener;

import presenters.PreMadeStep1Presenter;

/**
 * The overridden setup methods are driven from onCreate: setPresenter first, then setupViews and
 * setupTranslations, then the first data load.
 */
public class PreMadeStep1Activity extends BaseActivity implements ScreenView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.left_label)
    AppCompatTextView leftLabel;
    @BindView(R.id.options)
    AppCompatTextView options;
    @BindView(R.id.plan_average_cal)
    AppCompatTextView planAverageCal;
    @BindView(R.id.plan_days)
    AppCompatTextView planDays;
    @BindView(R.id.plan_image)
    ImageView planImage;
    @BindView(R.id.plan_name)
    AppCompatTextView planName;
    @BindView(R.id.plan_calories)
    AppCompatTextView planCalories;
    @BindView(R.id.plan_description)
    AppCompatTextView planDescription;
    @BindView(R.id.hdyw_label)
    AppCompatTextView hdywLabel;
    @BindView(R.id.total_label)
    AppCompatTextView totalLabel;
    @BindView(R.id.total_price)
    AppCompatTextView totalPrice;
    @BindView(R.id.total_vat_label)
    AppCompatTextView totalVatLabel;
    @BindView(R.id.see_meals)
    AppCompatTextView seeMeals;
    @BindView(R.id.exception_label)
    AppCompatTextView exceptionLabel;
    @BindView(R.id.deliveries_together_label)
    AppCompatTextView deliveriesTogetherLabel;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.sliding_title)
    AppCompatTextView slidingTitle;
    @BindView(R.id.bottom_sliding_layout)
    LinearLayout bottomSlidingLayout;
    @BindView(R.id.cancel_button)
    AppCompatTextView cancelButton;
    @BindView(R.id.confirm_buton)
    AppCompatTextView confirmButon;

    @BindView(R.id.sliding_panel_main)
    SlidingUpPanelLayout slidingPanelMain;
    @BindView(R.id.delivery_address_layout)
    LinearLayout deliveryAddressLayout;
    @BindView(R.id.pickup_time_layout)
    FrameLayout pickupTimeLayout;
    @BindView(R.id.add_address_from_delivery_label)
    AppCompatTextView addAddressFromDeliveryLabel;
    @BindView(R.id.delivery_time_list)
    RecyclerView deliveryTimeList;
    @BindView(R.id.delivery_address_list)
    RecyclerView deliveryAddressList;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.meal_plan_list)
    RecyclerView mealPlanList;

    @BindView(R.id.date_picker)
    SingleDateAndTimePicker datePicker;
    /**
     * Built once in onCreate over planItems, timeSlots and addresses. Every later change refills
     * those final lists in place and then calls notifyDataSetChanged.
     */
    public MealTimeAdapter mealPlanAdapter;
    public DeliveryTimeAdapter deliveryTimeAdapter;
    public DeliveryAddressAdapter deliveryAddressAdapter;

    /**
     * Starts as the current moment in "yyyy-MM-dd HH:mm:ss" form. It is replaced by the 12-hour
     * pickup time, such as "03:30 PM", on each confirmed pickup.
     */
    public String formattedTime;
    /**
     * minDate is the moment onCreate runs and maxDate is 23:59:59 of the same day, so the wheel
     * only offers the rest of today. selectedDate starts at minDate.
     */
    public Date selectedDate, minDate, maxDate;
    public PreMadeStep1Presenter presenter;
    //helper vars
    public int selectedPosition, pickupPosition, pendingPosition;
    /**
     * The open methods set isPickupItem and isPickupTimeMode, and these two pick the branch
     * confirmButton takes. confirmed, changed and isDeliveryTimeMode record the result of the last
     * confirm.
     */
    public boolean isPickupItem, isPickupTimeMode, isDeliveryTimeMode, confirmed, changed;

    @OnClick(R.id.cancel_button)
    public void cancelButton() {
        // No row is addressed after a cancel until an open method sets selectedPosition again. No
        // row data is changed here.
        selectedPosition = -1;
        isPickupTimeMode = false;
        hideSlidingPanel();
    }

    @OnClick(R.id.confirm_buton)
    public void confirmButton() {
        // Starts each confirm as not confirmed. A branch that finds nothing chosen returns with
        // the panel still open and no row changed.
        confirmed = false;
        isDeliveryTimeMode = false;
        if (isPickupItem) {
            if (isPickupTimeMode && selectedDate != null) {
                // Locale.US keeps the AM/PM marker in English whatever the app language is, so a
                // time of 15:30 is stored as "03:30 PM".
                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                formattedTime = format.format(selectedDate);
                // pickupPosition, not selectedPosition, is used here. openTimeSelection sets both
                // to the same row for pickup items.
                planItems.get(pickupPosition).setSelectedPickupTime(true);
                planItems.get(pickupPosition).setPickupTime(formattedTime);
                mealPlanAdapter.notifyDataSetChanged();
                hideSlidingPanel();
                confirmed = true;
                isDeliveryTimeMode = false;
                changed = true;
            }
        } else {
            if (isPickupTimeMode) {
                // A value of -1 means no slot is picked. openTimeSelection resets it to -1 unless
                // the row's saved time matches a slot.
                if (deliveryTimeAdapter.selectedPosition != -1) {
                    // The adapter's index points into timeSlots, which holds the slot list
                    // openTimeSelection built for this row.
                    planItems.get(selectedPosition).setDeliveryTime(timeSlots.get(deliveryTimeAdapter.selectedPosition).getTimeSlot());
                    planItems.get(selectedPosition).setSelectedDeliveryTime(true);
                    mealPlanAdapter.notifyDataSetChanged();
                    hideSlidingPanel();
                    confirmed = true;
                    isDeliveryTimeMode = false;
                    changed = true;
                }
            } else {
                // An empty id means no address is picked. updateAddresses seeds the id from
                // selectedDeliveryId.
                if (!deliveryAddressAdapter.selectedAddressId.isEmpty()) {
                    planItems.get(selectedPosition).setDeliveryAddress(selectedTimeSlot);
                    planItems.get(selectedPosition).setSelectedDeliveryAddress(true);
                    mealPlanAdapter.notifyDataSetChanged();
                    hideSlidingPanel();
                    confirmed = false;
                    isDeliveryTimeMode = true;
                    changed = true;
                }
            }
        }

    }

    @OnClick(R.id.add_address_from)
    public void addAddressFrom() {
        // The fromSubs extra goes with the request. Request code 102 makes onActivityResult reload
        // the address list when the screen returns OK.
        Intent intent = new Intent(PreMadeStep1Activity.this, AddressActivity.class);
        intent.putExtra("fromSubs", true);
        startActivityForResult(intent, 102);
        overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes, so a row keeps its old
        // branch when the branch screen is backed out of.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // Reloads addresses from the presenter so a newly added address shows up in
                    // the panel list.
                    presenter.getAddressData();
                    break;
                case 103:
                    // Reads the same "selectedId" key that openAddressSelection sent, plus the
                    // branch name, and keeps both for the row update below.
                    selectedBranchId = data.getStringExtra("selectedId");
                    selectedBranchName = data.getStringExtra("branchName");
                    SetDialogFragment dialogFragment = new SetDialogFragment();
                    dialogFragment.setAddressSet(false);
                    dialogFragment.setTimeSet(false);
                    dialogFragment.show(getSupportFragmentManager(), "SetDialogFragment");
                    // pendingPosition was stored before launching the branch screen, because the
                    // result carries only the branch id and name and not the row.
                    planItems.get(pendingPosition).setSelectedBranch(true);
                    planItems.get(pendingPosition).setBranchName(selectedBranchName);
                    planItems.get(pendingPosition).setBranchId(selectedBranchId);
                    mealPlanAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premade_step1);
        ButterKnife.bind(this);

        // Each RecyclerView needs its own LinearLayoutManager, since one manager cannot be
        // attached to two lists. setOrientation(1) repeats the VERTICAL value (1) already passed
        // in.
        LinearLayoutManager m = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        m.setOrientation(1);
        LinearLayoutManager m2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        m2.setOrientation(1);
        LinearLayoutManager m3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        m3.setOrientation(1);
        mealPlanList.setLayoutManager(m);
        deliveryTimeList.setLayoutManager(m2);
        deliveryAddressList.setLayoutManager(m3);

        // The adapters must exist before setAdapter below. The null checks keep any adapter
        // already set on this instance.
        if (mealPlanAdapter == null) {
            mealPlanAdapter = new MealTimeAdapter(planItems, this, this);
        }

        if (deliveryTimeAdapter == null) {
            deliveryTimeAdapter = new DeliveryTimeAdapter(timeSlots, this, this);
        }

        if (deliveryAddressAdapter == null) {
            deliveryAddressAdapter = new DeliveryAddressAdapter(addresses, this, this);
        }
        deliveryTimeList.setAdapter(deliveryTimeAdapter);
        mealPlanList.setAdapter(mealPlanAdapter);
        deliveryAddressList.setAdapter(deliveryAddressAdapter);

        // Fixes the end of today in local time, for example 23:59:59. If onCreate runs at 18:20,
        // the picker then spans 18:20 to 23:59.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        maxDate = calendar.getTime();
        minDate = Calendar.getInstance().getTime();
        formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(minDate);
        // If the user confirms without turning the wheel, the time written is this default (the
        // moment of creation).
        if (selectedDate == null) {
            selectedDate = minDate;
        }
        datePicker.addOnDateChangedListener(new DatePickerListener(this));
        datePicker.setCustomLocale(new Locale(AppHelper.getInstance().getSavedLanguageTag()));
        datePicker.setIsAmPm(true);
        // Hiding days, years and months leaves only the time wheels, shown with an AM/PM wheel
        // because of setIsAmPm(true).
        datePicker.setDisplayDays(false);
        datePicker.setSelectorColor(android.R.color.white);
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(minDate);
        datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen._15ssp));
        datePicker.setDisplayMonths(false);
        datePicker.setTextColor(getResources().getColor(R.color.dark_grey));
        // Color.parseColor throws IllegalArgumentException if the stored main color is not a valid
        // color string.
        datePicker.setSelectedTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        datePicker.setTypeface((Typeface) AppFonts.instance.regular);
        datePicker.setMaxDate(maxDate);
        datePicker.setMinDate(minDate);

        // The presenter gets its view before getData runs, because the presenter reads the
        // activity's fields through that reference.
        PreMadeStep1Presenter p = new PreMadeStep1Presenter();
        p.view = this;
        setPresenter(p);

        setupViews();
        setupTranslations();
        // Passing true matches the switch's unchecked state, because the switch listener passes
        // the negation of its checked flag.
        presenter.getData(true);
    }


    @Override
    public final void setupViews() {

        // The hex value is placed into the HTML font tag below so that only the meal count is
        // drawn in this color.
        String hex = CustomizeActionFactory.getColorHex(this);
        leftLayout.setOnClickListener(new PlanClickListener(PreMadeStep1Activity.this, 0));
        // Each toggle reloads data. Checked ("together") requests getData(false), and unchecked
        // requests getData(true).
        switchButton.setOnCheckedChangeListener((button, together) -> presenter.getData(!together));
        options.setOnClickListener(new OrderAddressType(3));
        planAverageCal.setOnClickListener(new PlanClickListener(PreMadeStep1Activity.this, 1));
        slidingPanelMain.addPanelSlideListener(new PanelStateListener(this));
        planAverageCal.setText("3200 avg cal/meal");
        planDays.setText("20 days");
        planCalories.setText("(1654 avg. calories per meal)");
        planDescription.setText("2x meals per day  •  4x weeks  •  for 1x personEffective Weight Loss Meals. Order tasty Keto or easy Low Carb meals. Effective for weight loss.");
        // Fixed amount run through the shared currency formatter, so it uses the app's currency
        // format.
        totalPrice.setText(AppUtils.cacheHolder.formatCurrency(6051.99, true));
        planName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite <font color=" + hex + ">(40 meals)</font>"));

    }


    @Override
    public final void setupTranslations() {

        ViewUtils.setTranslatedText("back", ("Back"), leftLabel);
        ViewUtils.setTranslatedText("you_can_make_exceptions_for_this_later_in_step_2", ("You can make exceptions for this later in step 2"), exceptionLabel);
        // Removes every colon from the translated text, so a translation such as "Options:" shows
        // without one.
        options.setText(AppPreferences.getInstance().translateOrDefault("options", "OPTIONS").replace(":", ""));
        ViewUtils.setTranslatedText("plan_details", ("PLAN DETAILS"), title);
        ViewUtils.setTranslatedText("how_do_you_want_to_get_your_food", ("HOW DO YOU WANT TO GET YOUR FOOD?"), hdywLabel);
        ViewUtils.setTranslatedText("get_all_deliveries_together", ("Get all deliveries together"), deliveriesTogetherLabel);
        ViewUtils.setTranslatedText("see_meals", ("SEE MEALS"), seeMeals);
        // Removes any colon and then appends exactly one, so "Total:" and "Total" both display as
        // "Total:".
        totalLabel.setText(AppPreferences.getInstance().translateOrDefault("total_label", "Total:").replace(":", "") + ":");
        ViewUtils.setTranslatedText("total_inclusive_vat", ("Total is inclusive of VAT"), totalVatLabel);
        cancelButton.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").toUpperCase());
        confirmButon.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM").toUpperCase());
        addAddressFromDeliveryLabel.setText(AppPreferences.getInstance().translateOrDefault("add_a_new_address_plus", "+ ADD A NEW ADDRESS").toUpperCase());

    }

    @Override
    public final void setupFonts() {
        throw null;

    }

    @Override
    public final void setPresenter(Object presenter) {
        // Any object that is not a PreMadeStep1Presenter throws ClassCastException here.
        this.presenter = (PreMadeStep1Presenter) presenter;
    }


    /**
     * Collapses the panel state and also sets the content container to GONE.
     */
    public final void hideSlidingPanel() {
        bottomSlidingLayout.setVisibility(View.GONE);
        slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Delivery rows show the address section of the shared panel. Pickup rows skip the panel and
     * go to the branch screen under request code 103.
     */
    public final void openAddressSelection(MealTimeItem currentMealPlan, int pos) {
        // Reads the pickup flag from planItems at pos, not from currentMealPlan, so the row's
        // stored flag decides the path.
        isPickupItem = planItems.get(pos).isPickup();
        isPickupTimeMode = false;
        selectedPosition = pos;
        if (!isPickupItem) {
            deliveryTimeList.setVisibility(View.GONE);
            deliveryAddressLayout.setVisibility(View.VISIBLE);
            pickupTimeLayout.setVisibility(View.GONE);
            slidingTitle.setText(AppPreferences.getInstance().translateOrDefault("select_delivery_address", ("SELECT DELIVERY ADDRESS")).toUpperCase());
            presenter.getAddressData();
            // The panel expands 300 ms later with mode 1. Pickup time uses mode 0 and delivery
            // time uses mode 2.
            new Handler().postDelayed(new PanelExpandRunnable(this, 1), 300);
        } else {
            pendingPosition = pos;
            Intent intent = new Intent(PreMadeStep1Activity.this, PickupBranchActivity.class);
            // Sends the row's current branch id under "selectedId", the same key the branch screen
            // returns in its result.
            intent.putExtra("selectedId", currentMealPlan.getBranchId());
            startActivityForResult(intent, 103);
            overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());

        }
    }

    /**
     * Pickup rows show the date picker. Delivery rows show a fixed list of hourly slots, with the
     * row's saved slot selected again. Both set isPickupTimeMode so confirm writes a time.
     */
    public final void openTimeSelection(MealTimeItem currentMealPlan, int pos) {
        isPickupItem = planItems.get(pos).isPickup();
        isPickupTimeMode = true;
        selectedPosition = pos;
        if (isPickupItem) {
            pickupPosition = pos;
            // In exception mode the title drops the "FOR <meal title>" suffix.
            if (!currentMealPlan.isExceptionMode())
                slidingTitle.setText(AppPreferences.getInstance().translateOrDefault("set_pickup_time", "SET PICKUP TIME").toUpperCase() + " " + AppPreferences.getInstance().translateOrDefault("for", "FOR").toUpperCase() + " " + currentMealPlan.getTitle().toUpperCase());
            else
                ViewUtils.setTranslatedText("set_pickup_time", ("SET PICKUP TIME"), slidingTitle);
            deliveryTimeList.setVisibility(View.GONE);
            deliveryAddressLayout.setVisibility(View.GONE);
            pickupTimeLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new PanelExpandRunnable(this, 0), 300);
        } else {
            deliveryTimeList.setVisibility(View.VISIBLE);
            deliveryAddressLayout.setVisibility(View.GONE);
            pickupTimeLayout.setVisibility(View.GONE);
            if (currentMealPlan.isExceptionMode())
                slidingTitle.setText(AppPreferences.getInstance().translateOrDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase());
            else
                slidingTitle.setText(AppPreferences.getInstance().translateOrDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase() + " " + AppPreferences.getInstance().translateOrDefault("for", "FOR").toUpperCase() + " " + currentMealPlan.getTitle().toUpperCase());
            // The row is kept so its saved delivery time can be matched against the fresh slot
            // list below.
            currentItem = currentMealPlan;
            deliveryTimeAdapter.selectedPosition = -1;

            // fixed delivery slots; the previously chosen one is selected again
            ArrayList<TimeSlotItem> slots = new ArrayList<>();
            // One variable is reused for each new slot object. Only the 10 AM slot is built with
            // availability false.
            TimeSlotItem slot = new TimeSlotItem();
            slot.setTimeSlot("9:00 AM - 9:59 AM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("10:00 AM - 10:59 AM");
            slot.setAvailable(false);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("11:00 AM - 11:59 AM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("12:00 PM - 12:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("01:00 PM - 01:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("02:00 PM - 02:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("03:00 PM - 03:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("04:00 PM - 04:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            slot = new TimeSlotItem();
            slot.setTimeSlot("05:00 PM - 05:59 PM");
            slot.setAvailable(true);
            slots.add(slot);
            // presenter.view was set to this activity in onCreate, so these calls reach the same
            // fields as this.
            PreMadeStep1Activity view = presenter.view;
            view.timeSlots.clear();
            view.timeSlots.addAll(slots);
            // Matching is by exact string, so "9:00 AM - 9:59 AM" matches only the first slot. A
            // saved time matching no slot leaves -1 (nothing selected).
            if (view.currentItem.isSelectedDeliveryTime()) {
                int selected = -1;
                String deliveryTime = view.currentItem.getDeliveryTime();
                for (int index = 0; index < view.timeSlots.size(); index++) {
                    if (view.timeSlots.get(index).getTimeSlot().equals(deliveryTime)) {
                        selected = index;
                        break;
                    }
                }
                view.deliveryTimeAdapter.selectedPosition = selected;
            }
            // Notify after the selected index is set so the highlight shows on the first draw.
            view.deliveryTimeAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new PanelExpandRunnable(view, 2), 300);

        }
    }

    /**
     * Replaces the list contents in place. It seeds the adapter's selected id from
     * selectedDeliveryId so the earlier address shows as chosen. An empty id leaves nothing
     * chosen.
     */
    public final void updateAddresses(ArrayList myAddresses) {
        addresses.clear();
        addresses.addAll(myAddresses);
        deliveryAddressAdapter.selectedAddressId = selectedDeliveryId;
        deliveryAddressAdapter.notifyDataSetChanged();
    }

    //helper vars
    public String selectedDeliveryId = "";
    /**
     * Defaults to the empty string. confirmButton writes this value into the row as its delivery
     * address.
     */
    public String selectedTimeSlot = "";
    /**
     * Rows of the plan list. The same list object is read by the open methods and written by
     * confirmButton and onActivityResult at the stored indexes.
     */
    public final ArrayList<MealTimeItem> planItems = new ArrayList<>();
    /**
     * The last branch id and name returned from the branch screen under request code 103.
     */
    public String selectedBranchId = "", selectedBranchName = "";
    public final ArrayList addresses = new ArrayList<>();
    /**
     * Replaced with the tapped row in openTimeSelection before that method reads it.
     */
    public MealTimeItem currentItem = new MealTimeItem();
    /**
     * Refilled by openTimeSelection with the fixed slot list each time a delivery time is opened.
     */
    public final ArrayList<TimeSlotItem> timeSlots = new ArrayList<>();
}
