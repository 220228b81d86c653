/*
 * Part of the backend stand-in (see BackendServer): the card gateway's authorization of an order's payment
 * (payments/providers/checkout/authorize). No gateway is reached and nothing is charged: the payment reads unpaid
 * unless a test's own call to BackendServer.setPaid marks it paid. A saved card is paid with only with its security
 * code; a new card asked to be kept is saved to the customer's cards once its payment reads paid.
 */
package com.ixravel.stub.backend;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

import com.google.gson.JsonObject;

final class PaymentRoutes {
    private final State s;

    private PaymentRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        PaymentRoutes p = new PaymentRoutes(server.state);
        server.on("POST", "payments/providers/checkout/authorize", p::authorize);
    }

    private Resp authorize(Req r) {
        String ref = r.field("order-id", "order_id", "order", "id");
        State.Order o = null;
        for (State.Order each : s.orders.values()) if (each.id.equals(ref) || each.paymentId.equals(ref)) o = each;
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return error(404, "payment_not_found", "No payment for this order");
        String token = str(r.body, "token");
        if (token.isEmpty()) return error(422, "token_required", "A card token is needed");
        JsonObject saved = null;
        for (JsonObject card : r.account.cards) if (token.equals(str(card.getAsJsonObject("attributes"), "token"))) saved = card;
        if (saved != null && !str(r.body, "cvv").matches("\\d{3,4}")) return error(422, "cvv_required", "The card's security code is needed");
        boolean paid = s.isPaid(o.id, o.paymentId);
        if (!paid) return error(402, "payment_not_completed", "The payment is not completed");
        if (saved == null && r.body.has("save-card") && r.body.get("save-card").getAsBoolean()) {
            // The card form's token carries the card's last four digits ("tok_<last4>_<reference>").
            String[] parts = token.split("_");
            JsonObject a = new JsonObject();
            a.addProperty("token", token);
            a.addProperty("brand", "card");
            a.addProperty("last-4-digits", parts.length > 2 ? parts[1] : "");
            a.addProperty("is-default", r.account.cards.isEmpty());
            a.addProperty("created-at", now());
            a.addProperty("updated-at", now());
            r.account.cards.add(resource("customer-card", s.newId(), a));
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("order-id", o.id);
        payment.addProperty("status", "paid");
        return doc(resource("payments", o.paymentId, payment));
    }
}
