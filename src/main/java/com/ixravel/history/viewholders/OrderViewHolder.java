/*
 * Renders one order in the order history list. It shows a status icon and colour chosen from the
 * order's sequence number, a display id, a local date and time, a tinted price card, optional
 * table info, and reorder and details buttons. bindHistory does all of this and needs the public
 * context field set first, because drawables and colours are loaded through it. Clicks go to
 * listener objects that receive this holder, the order and an integer code. setupTranslations sets
 * the two button labels; the other OrderDetailsView methods do nothing.
 */
package com.ixravel.history.viewholders;

import ui.ViewUtils;

import app.util.CustomizeActionFactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Store;

import app.analytics.AmountFormatter;
import app.cart.CartPresenter;
import app.cart.OrderDetailsView;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.orders.ReorderClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderDetailsView {

  /**
   * Public so other code can reach a presenter through this holder; nothing in this class reads or
   * writes it.
   */
  public CartPresenter presenter;

  @BindView(2131362330)
  ConstraintLayout container;

  @BindView(2131362760)
  ImageView icon;

  @BindView(2131363781)
  TextView status;

  @BindView(2131362768)
  TextView id;

  @BindView(2131362413)
  TextView date;

  @BindView(2131363884)
  TextView time;

  @BindView(2131363457)
  TextView price;

  @BindView(2131363458)
  MaterialCardView priceContainer;

  @BindView(2131363535)
  MaterialButton reorder;

  @BindView(2131362461)
  MaterialButton details;

  @BindView(2131362873)
  ImageView ivTable;

  @BindView(2131363826)
  TextView tableNumber;

  @BindView(2131363745)
  View spacer;

  public Context context;

  public OrderViewHolder(View itemView) {
    super(itemView);
  }

  public void bindHistory(OrderHistory order) {
    container.setOnClickListener(new ReorderClickListener(this, order, 0));

    // Sequence ranges are inclusive: INITIATED through DELIVERY_IN_PROGRESS counts as in progress
    // (brand colour), ARRIVED_AT_CUSTOMER through FINISHED as success (green), and any other
    // value, including one outside both ranges, as failed (red).
    int sequence = order.getSequence();
    if (sequence >= OrderStatusType.INITIATED.getValue() && sequence <= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
      // in progress
      icon.setImageDrawable(ContextCompat.getDrawable(context, 2131231256));
      status.setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    } else if (sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && sequence <= OrderStatusType.FINISHED.getValue()) {
      // success
      icon.setImageDrawable(ContextCompat.getDrawable(context, 2131231255));
      status.setTextColor(Color.parseColor("#10C735"));
    } else {
      // failed
      icon.setImageDrawable(ContextCompat.getDrawable(context, 2131231254));
      status.setTextColor(Color.parseColor("#F22424"));
    }
    status.setText(order.getDescription());

    DateFormat f;
    Date d;

    String orderId;
    // Id fallback chain: display id, then code, then raw id; null, empty and the literal text
    // "null" all count as missing, so display id "null" with an empty code falls through to
    // getId().
    if (order.getDisplayId() != null && !(order.getDisplayId().isEmpty()) && !order.getDisplayId().equalsIgnoreCase("null")) {
      orderId = order.getDisplayId();
    } else {
      orderId = order.getCode();
      if (order.getCode() == null || order.getCode().isEmpty() || order.getCode().equalsIgnoreCase("null")) {
        orderId = order.getId();
      }
    }
    // The "(x)" placeholder in the translated label is replaced by the id with its digits
    // converted to Western digits.
    id.setText(
      AppPreferences.getInstance().translateOrDefault("order_id_label", "Order ID (x)")
        .replace("(x)", AppUtils.toWesternDigits(orderId))
    );
    try {
      // createdAt is read as UTC. DateFormat.parse(String) may ignore text after the matched
      // pattern, so a trailing fraction or zone suffix does not by itself cause a failure.
      f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
      f.setTimeZone(TimeZone.getTimeZone("GMT+0"));
      d = f.parse(order.getCreatedAt());

      // Reformats in the device time zone and splits on spaces into three pieces: date, clock time
      // and AM/PM marker. The last two are joined back with a space, for example "07:15" and "PM"
      // become "07:15 PM".
      f = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
      f.setTimeZone(TimeZone.getDefault());
      String[] pieces = f.format(d).split(" ");
      date.setText(pieces[0]);
      time.setText(pieces[1] + " " + pieces[2]);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    @ColorInt int primaryColor = AppUtils.getPrimaryColor(itemView.getContext());
    // The mask drops the alpha byte and keeps RGB, and "#0D%06X" puts back alpha 0x0D (13 of 255).
    // A primary of 0xFF1E88E5 becomes "#0D1E88E5", a faint wash of the same hue.
    int lowAlphaPrimaryColor = primaryColor & 0x00_FF_FF_FF;
    priceContainer.setCardBackgroundColor(
      Color.parseColor(
        String.format("#0D%06X", lowAlphaPrimaryColor)
      )
    );

    // The order's discount display value is turned into text and checked for being hidden; that
    // flag goes to the price formatter together with the total.
    boolean hideDiscount = CustomizeActionFactory.isHidden(
      String.valueOf(order.getDiscountDisplay())
    );
    price.setText(
      app.currency.PriceFormat.formatAmount(
        AppUtils.cacheHolder,
        order.getTotal(),
        true,
        hideDiscount,
        8
      )
    );

    // Reorder appears only when the order is reorderable and its sequence is at least FINISHED.
    reorder.setVisibility(
      order.isReorderable() &&
      order.getSequence() >= OrderStatusType.FINISHED.getValue()
        ? View.VISIBLE
        : View.GONE
    );
    // The reorder tint comes from one of two colour resources, chosen by the application's
    // menu-only attribute.
    if (
      AppPreferences
        .getInstance()
        .getApplication()
        .getAttributes()
        .getMenuOnly()
    ) {
      reorder.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(context, 2131099808))
      );
    } else {
      reorder.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(context, 2131100552))
      );
    }

    // The table icon and label appear only for a non-empty table label, which replaces "(x)" in
    // the translated "Table (x)".
    if (!order.getTableLabel().isEmpty()) {
      ivTable.setVisibility(View.VISIBLE);
      tableNumber.setVisibility(View.VISIBLE);
      tableNumber.setText(
        AppPreferences
          .getInstance()
          .translateOrDefault("table", "Table (x)")
          .replace("(x)", order.getTableLabel())
      );
    } else {
      ivTable.setVisibility(View.GONE);
      tableNumber.setVisibility(View.GONE);
    }

    // Reorder uses OrderClickListener with code 1; details and the whole container use
    // ReorderClickListener with codes 1 and 0.
    reorder.setOnClickListener(new OrderClickListener(this, order, 1));
    details.setOnClickListener(new ReorderClickListener(this, order, 1));
    // The spacer follows isReorderable alone, without the sequence check used for the reorder
    // button.
    spacer.setVisibility(order.isReorderable() ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void setPresenter(Object presenter) {}

  @Override
  public final void setupViews() {}

  /**
   * Sets button labels from translation keys with English fallbacks; bindHistory does not call
   * this, so labels change only when it is called separately.
   */
  @Override
  public final void setupTranslations() {
   ViewUtils.setButtonTranslationOrDefault("reorder_this_caps","REORDER THIS",reorder);
   ViewUtils.setButtonTranslationOrDefault("more_details_caps","MORE DETAILS",details);
  }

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

  @Override
  public final void setupFonts() {}

  /**
   * Returns an empty string for every key.
   */
  @Override
  public final String translate(String key) {
    return "";
  }

  @Override
  public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {}
}
