/*
 * Part of the backend stand-in (see BackendServer): the card gateway's authorization of an order's payment
 * (payments/providers/checkout/authorize). No gateway is reached and nothing is charged: the payment reads unpaid
 * unless a test's own call to BackendServer.setPaid marks it paid. A saved card is paid with only with its security
 * code; a new card asked to be kept is saved to the customer's cards once its payment reads paid.
 * The bank points provider (alrajhi, payments/providers/alrajhi/...) is a plain stand-in: authorize "sends" an OTP to
 * the number (kept for tests, BackendServer.smsCode, and printed), redeem checks it, and the points are redeemed
 * only once a test's own call BackendServer.setPointsPaid(number) says so; a redeemed amount lowers the order's price.
 * Verify (GET of a transaction) answers it while it stands redeemed, else refuses.
 */
package com.ixravel.stub.backend;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class PaymentRoutes {
    private final State s;

    private PaymentRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        PaymentRoutes p = new PaymentRoutes(server.state);
        server.on("POST", "payments/providers/checkout/authorize", p::authorize);
        server.on("POST", "payments/providers/alrajhi/authorize", p::bankOtp);
        server.on("POST", "payments/providers/alrajhi/redeem", p::bankRedeem);
        server.on("DELETE", "payments/providers/alrajhi/transactions/{transactionId}", p::bankCancel);
        server.on("GET", "payments/providers/alrajhi/transactions/{transactionId}", p::bankVerify);
    }

    /** Bank points transactions by id: customer, number, otp, status (otp-sent, redeemed, cancelled), amount. */
    static final Map<String, JsonObject> bankPoints = new LinkedHashMap<>();

    /** The provider's refusal as the OTP screen reads it: "error" and "messages" {message, errorCode}. */
    private static Resp refuse(int status, String code, String errorCode, String message) {
        JsonObject o = JsonParser.parseString(error(status, code, message).body).getAsJsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        m.addProperty("errorCode", errorCode);
        o.add("messages", m);
        return json(status, o);
    }

    private Resp bankOtp(Req r) {
        if (r.account == null) return needLogin();
        String number = digits(r.field("mobile-cic", "cic", "mobile"));
        if (number.isEmpty()) return refuse(422, "number_required", "211", "A mobile or CIC number is needed");
        JsonObject t = new JsonObject();
        t.addProperty("customer-id", r.account.id);
        t.addProperty("number", number);
        t.addProperty("otp", s.newCode(s.concept().get("otp-length").getAsInt()));
        t.addProperty("status", "otp-sent");
        String id = s.newId();
        bankPoints.put(id, t);
        BackendServer.sharedMap("sms").put(number, str(t, "otp"));
        System.out.println("[backend] bank points OTP to " + number + ": " + str(t, "otp"));
        return doc(transaction(id, t));
    }

    private Resp bankRedeem(Req r) {
        if (r.account == null) return needLogin();
        String id = null;
        for (Map.Entry<String, JsonObject> e : bankPoints.entrySet())
            if (str(e.getValue(), "customer-id").equals(r.account.id) && str(e.getValue(), "status").equals("otp-sent")) id = e.getKey();
        if (id == null) return refuse(404, "no_transaction", "211", "Request an OTP first");
        JsonObject t = bankPoints.get(id);
        if (!str(t, "otp").equals(str(r.body, "otp"))) return refuse(422, "invalid_otp", "210", "Sorry, you have entered an Invalid OTP. Please re-enter OTP.");
        double amount;
        try {
            amount = Double.parseDouble(str(r.body, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return refuse(422, "invalid_amount", "212", "The amount is not valid");
        if (!BackendServer.sharedSet("points-paid").contains(str(t, "number"))) return refuse(402, "points_not_redeemed", "402", "The points could not be redeemed");
        t.addProperty("status", "redeemed");
        t.addProperty("amount", round2(amount));
        return doc(transaction(id, t));
    }

    private Resp bankCancel(Req r) {
        JsonObject t = bankPoints.get(r.p("transactionId"));
        if (r.account == null) return needLogin();
        if (t == null || !str(t, "customer-id").equals(r.account.id)) return refuse(404, "no_transaction", "211", "No such transaction");
        t.addProperty("status", "cancelled");
        return doc(transaction(r.p("transactionId"), t));
    }

    private Resp bankVerify(Req r) {
        JsonObject t = bankPoints.get(r.p("transactionId"));
        if (r.account == null) return needLogin();
        if (t == null || !str(t, "customer-id").equals(r.account.id)) return refuse(404, "no_transaction", "211", "No such transaction");
        if (!"redeemed".equals(str(t, "status"))) return refuse(409, "not_redeemed", "211", "The transaction is not redeemed");
        return doc(transaction(r.p("transactionId"), t));
    }

    private static JsonObject transaction(String id, JsonObject t) {
        JsonObject a = new JsonObject();
        a.addProperty("transaction-id", id);
        a.addProperty("status", str(t, "status"));
        if (t.has("amount")) a.add("amount", t.get("amount"));
        return resource("transactions", id, a);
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
