/*
 * Shows the progress of one order as a column of check boxes with times, and refreshes it by
 * polling. onCreate binds the views and creates an OrderLocationPresenter. Each onResume reads the
 * order_id extra and enqueues a fetchOrder request whose callback holds that presenter. The
 * OrderFlowView methods with bodies fill the screen: showStores walks the status list through
 * showOrderStatus, reveals the content and may arm a one-minute Handler task. That Handler is the
 * state shared across methods, and back, pause and destroy clear its pending tasks.
 */
package com.ixravel.order.views;

import com.ixravel.R;
import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderDetailsCallback;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.order.callbacks.NoOpClickListener;
import app.order.callbacks.OrderStatusClickListener;
import app.workers.TaskRunner;
import app.api.ApiClient;
import app.api2.OrderApi;
import app.session.ApiConfig;
import app.core.AppPreferences;
import app.core.AppUtils;
import ui.ViewUtils;
import app.data.AppFonts;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class OrderStatusActivity extends BaseActivity implements OrderFlowView {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.id_label)
    TextView idLabel;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.confirmed_time)
    TextView confirmedTime;
    @BindView(R.id.preparing_time)
    TextView preparingTime;
    @BindView(R.id.on_the_way_time)
    TextView onTheWayTime;
    @BindView(R.id.delivered_time)
    TextView deliveredTime;
    @BindView(R.id.confirmed)
    MaterialCheckBox confirmed;
    @BindView(R.id.preparing)
    MaterialCheckBox preparing;
    @BindView(R.id.on_the_way)
    MaterialCheckBox onTheWay;
    @BindView(R.id.delivered)
    MaterialCheckBox delivered;
    @BindView(R.id.rating)
    MaterialCheckBox rating;
    @BindView(R.id.track)
    MaterialButton track;
    @BindView(R.id.rate)
    MaterialButton rate;
    @BindView(R.id.cancel)
    MaterialButton cancel;


    /**
     * Starts as an empty string rather than null and is overwritten on every onResume that finds
     * the order_id extra.
     */
    public String orderId = "";

    //order status
    public Handler handler;


    //presenters
    public AddressPresenter presenter;

    //lifecycle

    @Override
    public void onBackPressed() {
        // The handler stays null until showStores schedules a poll, so this guard covers leaving
        // before any status list arrived.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_status);

        ButterKnife.bind(this);

        // The presenter is stored under its AddressPresenter type and cast back to
        // OrderLocationPresenter wherever its methods are called. Anything passed to setPresenter
        // must therefore be an OrderLocationPresenter, or those later casts throw.
        presenter = new OrderLocationPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls onResume after onNewIntent when the activity is reused, and onResume reads
        // getIntent(). Replacing the intent here makes the next fetch use the new order_id instead
        // of the old one.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((OrderLocationPresenter) presenter).initViews();
        // This runs on every resume, not only on creation, so coming back to the screen loads the
        // order again.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey("order_id")) {
                orderId = extras.getString("order_id");
                OrderLocationPresenter orderPresenter = (OrderLocationPresenter) presenter;
                ApiClient client = ApiClient.createProfileApi();
                // The callback receives the presenter, so the fetched order is handed to the
                // presenter, not to this activity directly.
                OrderDetailsCallback callback = new OrderDetailsCallback(orderPresenter, 11);
                HashMap headers = ApiConfig.instance.getHeaders();
                // The last argument asks the API to include the listed related data (items,
                // location, customer address, payments and loyalty point transactions) in the same
                // response.
                client.enqueue(((OrderApi) client.service).fetchOrder(headers, orderId,
                        "items,location,customerAddress,payments,loyalty-points-transactions"), callback);
            } else {
                // Both a missing key and missing extras end in showError, which shows a toast and
                // leaves the screen.
                showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
            }
        } else {
            showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
        }
    }

    @Override
    public void onPause() {
        // Pending status polls stop while the screen is not in the foreground; onResume fetches
        // the order again, which schedules the next poll.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //presenters

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy loader) {

    }

    //functionality-related


    @Override
    public void showStore(Store store) {
    }

    @Override
    public void showStoreWithName(Store store, String address) {
    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList otherStatuses) {
    }

    @Override
    public void showOrderDetails(OrderDetails details) {
        dismissDialogs();

        // Falls back to the id when the code is empty; for example, code "" and id "123" shows
        // "123". getCode() must not return null, because isEmpty would then throw.
        if (!details.getCode().isEmpty()) {
            code.setText(details.getCode());
        } else {
            code.setText(details.getId());
        }

        ((OrderLocationPresenter) presenter).fetchOrderDetails();
    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showOrderStatus(OrderStatus status) {
        // Server times carry no zone, so they are read in the device's default zone. The output
        // uses a 12-hour clock, so 14:05:00 shows as 2:05 PM. Locale.ENGLISH keeps the AM/PM text
        // fixed whatever the device locale.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        DateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        timeFormatter.setTimeZone(TimeZone.getDefault());

        if (status.getSequence() == OrderStatusType.POSTED.getValue()) {
            //confirmed
            try {
                Date date = formatter.parse(status.getTime());

                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                confirmedTime.setText(timeFormatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(status.getSequence() == OrderStatusType.IN_KITCHEN.getValue()){
            // A later stage marks any earlier box that is still unchecked and blanks its time,
            // because that stage's own time was never given. The isChecked guard keeps a time
            // already shown. If the POSTED status is processed afterwards, it still writes its own
            // time, so list order does not change the final text.
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                confirmedTime.setText("");
            }
            //preparing

            try {
                Date date = formatter.parse(status.getTime());

                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                preparingTime.setText(timeFormatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (status.getSequence() == OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            //on the way
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                preparingTime.setText("");
            }

            try {
                Date date = formatter.parse(status.getTime());

                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                onTheWayTime.setText(timeFormatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // This check uses >= rather than ==, so any sequence at or beyond ARRIVED_AT_CUSTOMER
        // counts as delivered. It also fills in every earlier box that is still unchecked.
        if (status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            //arrived
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                preparingTime.setText("");
            }
            if (!onTheWay.isChecked()) {
                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                onTheWayTime.setText("");
            }
            try {
                Date date = formatter.parse(status.getTime());

                delivered.setChecked(true);
                delivered.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

                deliveredTime.setText(timeFormatter.format(date));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            //last status: check the rating step, enable the rate button and disable the cancel button
            rating.setChecked(true);
            rating.setTextColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));

            rate.setTextColor(ContextCompat.getColor(this, R.color.white));
            rate.setBackgroundColor(AppUtils.getPrimaryColor(OrderStatusActivity.this));
            // The stroke gets the primary color in both the pressed and the not-pressed state, so
            // the outline does not change when touched.
            rate.setStrokeColor(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                    new int[]{AppUtils.getPrimaryColor(this), AppUtils.getPrimaryColor(this)}));
            rate.setClickable(true);

            cancel.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
            // Only the delivered stage switches the buttons: rate becomes clickable and cancel
            // stops being clickable. Nothing in this class switches them back.
            cancel.setClickable(false);
        }
    }

    @Override
    public void showStores(ArrayList statuses) {
        // An empty list skips both status rendering and polling, but the content is still revealed
        // below.
        if (statuses.size() > 0) {
            //we've got list of statuses, show them
            for (OrderStatus status : (ArrayList<OrderStatus>) statuses) {
                showOrderStatus(status);
            }

            // Whether to poll again depends only on the first entry's sequence. For example, if
            // the first entry is below ARRIVED_AT_CUSTOMER, a poll is scheduled even when a later
            // entry has reached it.
            if (((OrderStatus) statuses.get(0)).getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                // Removing pending tasks before making a new Handler means this path leaves at
                // most one poll waiting.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                handler = new Handler();
                // 60000 ms is one minute. This posts a single delayed run; another run is posted
                // only when showStores is called again with a first status below the arrival
                // stage.
                handler.postDelayed(new TaskRunner(this, 11), 60000); //every minute
            }
        }

        // The loading indicator is swapped for the content after every status list, empty or not.
        progress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStore(int position, Store store) {

    }

    //ui-related

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showDialog(String title, String description) {
    }

    @Override
    public void showLocation(LatLng latLng) {

    }

    @Override
    public void showMapMarker(LatLng latLng, String tag) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng source, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Leaving through onBackPressed also clears any pending status poll before the activity
        // closes.
        dismissDialogs();
        //return to previous activity
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {
    }

    @Override
    public void showCategories(ArrayList groupCategories, ArrayList categories) {
    }

    @Override
    public void showAddressWithFlag(Address address, boolean isBack) {

    }

    @Override
    public void showAddressSelection(Address address, boolean isBack) {

    }

    @Override
    public void updateStoreSelection(int position, Store store, boolean showCurrent) {

    }

    @Override
    public void showFilters(Set filters) {

    }

    @Override
    public void onCartUpdated(ArrayList items, ArrayList upsellItems) {
    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void setupViews() {
        // back and track share OrderStatusClickListener and differ only by the integer passed.
        // rate and cancel get NoOpClickListener instances.
        back.setOnClickListener(new OrderStatusClickListener(this, 0));
        track.setOnClickListener(new OrderStatusClickListener(this, 1));
        rate.setOnClickListener(new NoOpClickListener(0));
        cancel.setOnClickListener(new NoOpClickListener(1));
    }

    @Override
    public void setupFonts() {
        // The heading uses the headline typeface; the code and the step check boxes use the body
        // typeface. The time labels and buttons are not set here.
        message.setTypeface((Typeface) AppFonts.instance.headlineTypeface);
        code.setTypeface((Typeface) AppFonts.instance.bodyTypeface);
        confirmed.setTypeface((Typeface) AppFonts.instance.bodyTypeface);
        preparing.setTypeface((Typeface) AppFonts.instance.bodyTypeface);
        onTheWay.setTypeface((Typeface) AppFonts.instance.bodyTypeface);
        delivered.setTypeface((Typeface) AppFonts.instance.bodyTypeface);
        rating.setTypeface((Typeface) AppFonts.instance.bodyTypeface);

    }

    @Override
    public void setupTranslations() {
        // Texts are looked up by translation key. Each time label starts with the "on_progress"
        // text until showOrderStatus replaces it with a formatted time or a blank.
        ViewUtils.setTranslatedText(message, "order_status_caps");
        ViewUtils.setTranslatedText(idLabel, "your_order_id");

        //buttons
        ViewUtils.setTranslatedButton("live_tracking", track);

        //check boxes
        confirmed.setText(AppPreferences.getInstance().translate("order_confirmed"));
        ViewUtils.setTranslatedText(confirmedTime, "on_progress");
        preparing.setText(AppPreferences.getInstance().translate("preparing_food"));
        ViewUtils.setTranslatedText(preparingTime, "on_progress");
        onTheWay.setText(AppPreferences.getInstance().translate("food_on_the_way"));
        ViewUtils.setTranslatedText(onTheWayTime, "on_progress");
        delivered.setText(AppPreferences.getInstance().translate("delivered_to_you"));
        ViewUtils.setTranslatedText(deliveredTime, "on_progress");
        rating.setText(AppPreferences.getInstance().translate("rating"));

        ViewUtils.setTranslatedButton("rate_now", rate);
        ViewUtils.setTranslatedButton("cancel_order", cancel);
    }
}
