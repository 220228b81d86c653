/*
 * Stand-in for the tap payment gateway (its SDK and its server can't be had here). A charge answers
 * DECLINED unless a test's own call to setPaid(true) lets it answer CAPTURED; the charge's id is the
 * order id, which the app then verifies with its own server.
 */
package com.ixravel.stub.gateways;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

public final class TapCheckout {
    private static volatile boolean paid;

    private TapCheckout() {
    }

    /** A test's listener, told of each charge captured (as the gateway tells the app's server). */
    public static volatile Consumer<String> onPaid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void charge(Activity activity, String orderId, double amount, Consumer<JSONObject> result) {
        JSONObject charge = new JSONObject();
        try {
            charge.put("id", orderId);
            charge.put("amount", amount);
            charge.put("status", paid ? "CAPTURED" : "DECLINED");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (paid && onPaid != null) onPaid.accept(orderId);
        result.accept(charge);
    }
}
