/*
 * Reads one order from org.json into the Order fields plus extra fields. parse first flattens a
 * JSON:API resource by copying its attributes and adding the outer id and a type; it reads a flat
 * object as it is. It then lets Order.parse fill the shared fields, reads the extras through
 * JSONObjectExt and splits the taxes out of the charge list. Without a payments or elvetro-status
 * object, payments stays empty and elvetroStatus stays null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order as GET orders/{id} returns it: the Order fields plus payment, driver, table, taxes,
 * cancellation and loyalty details. Reads a JSON:API resource (fields under "attributes") or a
 * flat object.
 */
public class OrderDetails extends Order {

    /**
     * Holds an empty status and description until a payments object is parsed.
     */
    private Payments payments = new Payments("", "");
    private ArrayList<ServiceCharge> taxes = new ArrayList<>();
    private String paymentMethod = "";
    private boolean reorderable;
    private boolean canCancel;
    private String driverMobile = "";
    private String tableLabel = "";
    private String description = "";
    private double deliveryCharge;
    /**
     * Null unless the JSON has an elvetro-status object.
     */
    private OrderStatus elvetroStatus;
    private int loyaltyPointsEarned;
    private int loyaltyPointsEarnable;

    public OrderDetails(Order order) {
        super(order);
    }

    public static OrderDetails parse(JSONObject object) {
        JSONObject flat = object;
        JSONObject attributes = object.optJSONObject("attributes");
        if (attributes != null) {
            try {
                // The copy goes through toString, so the puts below leave the caller's JSON
                // untouched.
                flat = new JSONObject(attributes.toString());
                // id comes from the outer resource. type prefers attributes.type and falls back to
                // the outer type, so {type: orders, attributes: {type: pickup}} gives pickup.
                flat.put("id", object.optString("id"));
                flat.put("type", attributes.optString("type", object.optString("type")));
            } catch (JSONException e) {
                // On a JSON error, parsing still goes on with whatever flat holds at that point.
                e.printStackTrace();
            }
        }
        OrderDetails details = new OrderDetails(Order.parse(flat));
        details.paymentMethod = JSONObjectExt.toString(flat, "payment-method");
        details.reorderable = JSONObjectExt.toBoolean(flat, "reorderable");
        details.canCancel = JSONObjectExt.toBoolean(flat, "can-cancel");
        details.driverMobile = JSONObjectExt.toString(flat, "driver-mobile");
        details.tableLabel = JSONObjectExt.toString(flat, "table-label");
        details.description = JSONObjectExt.toString(flat, "description");
        details.deliveryCharge = JSONObjectExt.toDouble(flat, "delivery-charge");
        details.loyaltyPointsEarned = JSONObjectExt.toInt(flat, "loyalty-points-earned");
        details.loyaltyPointsEarnable = JSONObjectExt.toInt(flat, "loyalty-points-earnable");
        JSONObject payment = flat.optJSONObject("payments");
        if (payment != null) {
            // optString gives an empty string for a missing status or status-description.
            details.payments = new Payments(payment.optString("status"), payment.optString("status-description"));
        }
        JSONObject elvetro = flat.optJSONObject("elvetro-status");
        if (elvetro != null) {
            details.elvetroStatus = OrderStatus.parse(elvetro);
        }
        // Taxes also stay in the charges list that Order.parse fills; here they are kept apart.
        JSONArray taxes = flat.optJSONArray("taxes");
        if (taxes != null) {
            ArrayList<ServiceCharge> charges = new ArrayList<>();
            for (int i = 0; i < taxes.length(); i++) {
                JSONObject tax = taxes.optJSONObject(i);
                // Non-object entries are skipped, so they do not lower the charge count computed
                // below.
                if (tax != null) {
                    details.taxes.add(ServiceCharge.parse(tax));
                }
            }
            // Keeps the first (charges − taxes) entries, which treats the taxes as the tail of the
            // list. For example, 5 charges and 2 taxes keep the first 3. With more taxes than
            // charges the count is negative and no charge is kept; an empty taxes array keeps all
            // of them.
            int serviceCharges = details.getCharges().size() - details.taxes.size();
            for (Iterator<ServiceCharge> it = details.getCharges().iterator(); it.hasNext() && charges.size() < serviceCharges; ) {
                charges.add(it.next());
            }
            // setCharges runs only when a taxes array exists; otherwise the list from Order.parse
            // stays as it was.
            details.setCharges(charges);
        }
        return details;
    }

    public Payments getPayments() {
        return payments;
    }

    public void setPayments(Payments payments) {
        this.payments = payments;
    }

    public ArrayList<ServiceCharge> getTaxes() {
        return taxes;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isReorderable() {
        return reorderable;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public String getDescription() {
        return description;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public OrderStatus getElvetroStatus() {
        return elvetroStatus;
    }

    public int getLoyaltyPointsEarned() {
        return loyaltyPointsEarned;
    }

    public int getLoyaltyPointsEarnable() {
        return loyaltyPointsEarnable;
    }
}
