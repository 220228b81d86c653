/*
 * Builds an Order from the JSON with Order.parse, then passes it to the copy constructor. This
 * class adds no fields of its own.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.objects.order.Order;

import org.json.JSONObject;

/**
 * An order's totals and status as the pricing and realtime messages carry them; read like Order.
 */
public class OrderData extends Order {

    public OrderData(Order order) {
        super(order);
    }

    public static OrderData parse(JSONObject object) {
        return new OrderData(Order.parse(object));
    }
}
