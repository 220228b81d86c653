/*
 * Renders one entry of an order status timeline: the local time of the status, its description,
 * the marker drawable and the connecting line colours. The constructor binds the views, stores the
 * context, draws the line for the type passed in and applies fonts, so bindStatus can run right
 * after construction. bindStatus chooses among three styles: done and canceled (red), done (brand
 * colour), and not done (grey). It hides the driver chat views on every bind.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import app.cart.OrderDetailsView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.data.AppFonts;

import app.core.AppPreferences;

public class TimeLineViewHolder extends RecyclerView.ViewHolder
  implements OrderDetailsView {

  @BindView(R.id.time_marker)
  TimelineView timelineView;

  @BindView(R.id.chat_driver_button)
  ConstraintLayout driverChatButton;

  @BindView(R.id.text_time)
  TextView time;

  @BindView(R.id.text_timeline_title)
  TextView description;

  @BindView(R.id.driver_chat)
  ConstraintLayout driverChat;

  @BindView(R.id.chat_driver_label)
  TextView chatDriverLabel;

  @BindView(R.id.dummy_timeline_view)
  TimelineView dummyTimeline;

  public final Context context;

  /**
   * typeView sets up the line once at creation; bindStatus later redraws it using
   * getItemViewType().
   */
  public TimeLineViewHolder(Context context, View view, int typeView) {
    super(view);
    ButterKnife.bind(this, view);
    this.context = context;
    timelineView.initLine(typeView);
    setupFonts();
  }

  public void bindStatus(boolean isCanceled, OrderStatus status) {
    // Time is parsed only when present, non-empty and not the literal text "null"; otherwise the
    // time text is cleared.
    if (
      status.getTime() != null &&
      !status.getTime().equalsIgnoreCase("null") &&
      !status.getTime().isEmpty()
    ) {
      try {
        DateFormat iso = new SimpleDateFormat(
          "yyyy-MM-dd HH:mm:ss z",
          Locale.getDefault()
        );
        iso.setTimeZone(TimeZone.getDefault());
        // Replacing "T" with a space and appending " GMT" makes the z pattern read the zone from
        // the text, so the value is taken as UTC. For example "...T14:05:00" shown on a UTC+2
        // device prints "4:05 PM".
        Date date = iso.parse(
          status.getTime().replace("T", " ") + " GMT"
        );

        DateFormat ios = new SimpleDateFormat(
          "h:mm a",
          Locale.getDefault()
        );
        ios.setTimeZone(TimeZone.getDefault());

        String dateFormat = ios.format(date);
        time.setText(dateFormat);
      } catch (Exception e) {
        e.printStackTrace();
        time.setText("");
      }
    } else {
      time.setText("");
    }

    description.setText(status.getDescription());

    // Chat views are hidden on every bind, so a recycled row never keeps them visible.
    driverChat.setVisibility(View.GONE);
    driverChatButton.setVisibility(View.GONE);

    // Done statuses get the done marker and coloured lines, description and dark time text.
    // Canceled uses red for all three; otherwise the brand colour from preferences is used.
    if (status.isDone()) {
      timelineView.setMarker(
        isCanceled
          ? ContextCompat.getDrawable(context, R.drawable.img_0203)
          : ContextCompat.getDrawable(
            context,
            R.drawable.img_0204
          )
      );

      // start line color, then redraw the line for this item type
      timelineView.setStartLineColor(Color.parseColor(
        isCanceled ? "#F22424" : AppPreferences.getInstance().getColorMain()
      ), getItemViewType());
      timelineView.initLine(getItemViewType());
      // end line color, then redraw the line for this item type
      timelineView.setEndLineColor(Color.parseColor(
        isCanceled ? "#F22424" : AppPreferences.getInstance().getColorMain()
      ), getItemViewType());
      timelineView.initLine(getItemViewType());

      time.setTextColor(Color.parseColor("#141414"));
      description.setTextColor(
        Color.parseColor(
          isCanceled ? "#F22424" : AppPreferences.getInstance().getColorMain()
        )
      );
    } else {
      // A status that is not done gets the pending marker and the same grey for both lines, the
      // time and the description.
      timelineView.setMarker(
        ContextCompat.getDrawable(context, R.drawable.img_0205)
      );

      timelineView.setStartLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
      timelineView.initLine(getItemViewType());
      timelineView.setEndLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
      timelineView.initLine(getItemViewType());

      time.setTextColor(Color.parseColor("#B5B5B5"));
      description.setTextColor(Color.parseColor("#B5B5B5"));
    }
  }

  /**
   * Called from the constructor, so both text views use the semi-bold font before any bind.
   */
  @Override
  public final void setupFonts() {
    time.setTypeface(AppFonts.instance.semiBold);
    description.setTypeface(AppFonts.instance.semiBold);
  }

  /**
   * The OrderDetailsView callbacks below are empty except translate.
   */
  @Override
  public final void setPresenter(Object presenter) {}

  @Override
  public final void setupViews() {}

  @Override
  public final void setupTranslations() {}

  @Override
  public final void finishLoading() {}

  @Override
  public final void showOrderHistory(OrderHistory history) {}

  @Override
  public final void showOrders(ArrayList mOrders, boolean fullRefresh) {}

  @Override
  public final void setItemCount(int itemCount) {}

  @Override
  public final void showOrderInfo(OrderDetails order, Store store) {}

  @Override
  public final void showRoute(LatLng storeLocation, LatLng driverLocation) {}

  @Override
  public final void showDriverLocation(LatLng driverLocation, String bearing) {}

  @Override
  public final void showDriverPhone(String phone) {}

  @Override
  public final void showMessage(String message) {}

  @Override
  public final void hideProgress() {}

  @Override
  public final void cancel() {}

  @Override
  public final void showLoading() {}

  @Override
  public final void showError(String error) {}

  @Override
  public final void showOrderAndStatus(OrderDetails order, OrderStatus lastStatus) {}

  @Override
  public final void showOrderItems(OrderDetails order, ArrayList items) {}

  @Override
  public final void setCartExpiry() {}

  @Override
  public final void showStatusHistory(
    ArrayList orderHistories,
    boolean fullRefresh
  ) {}

  @Override
  public final void showOrderStatus(OrderStatus status, ArrayList action) {}

  /**
   * Returns an empty string for every key.
   */
  @Override
  public final String translate(String key) {
    return "";
  }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
