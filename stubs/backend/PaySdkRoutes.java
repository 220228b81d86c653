/*
 * Backend stand-in (BackendServer): the payment SDK's gateway (com.peldalio), which can't be had, under the SDK's own
 * base paths (peldalio/api/v1.4/ for the client API, peldalio/api/v1/ for the card vault; see Environment.kt): vault
 * access keys for a public key, card tokens from the vault (number, expiry and CVV checked), the methods offered for a
 * currency, the payment intents of the app's orders (amount and currency from the order), card payments on them and
 * the customer's saved cards (paid with again after their CVV). No card is charged: a payment reads unpaid (its transaction failed) unless a test's own
 * call to BackendServer.setPaid marks the order, payment or intent paid. Errors come in the gateway's
 * {"status": {"code", "message", "errors": [{field: message}]}} shape.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

/**
 * Keeps all gateway state in this instance's maps, made once in register, and finds an intent by
 * the order whose paymentId equals it. Every intent reply is rebuilt by intentData, which reads
 * that state in a fixed priority: paid, then a last transaction, then a saved card waiting for its
 * CVV, then a chosen method (which also issues a fresh vault key), else method selection. Card
 * tokens work only once because pay removes them, and vault keys lapse fifteen minutes after issue
 * by wall clock. Deleting a saved card needs an intent secret, and secrets exist only for intents
 * intentData has already answered.
 */
final class PaySdkRoutes {
    private static final String API = "peldalio/api/v1.4/", VAULT = "peldalio/api/v1/";
    private static final long KEY_MILLIS = 15 * 60 * 1000;
    private final State s;
    /** Vault access key -> when it expires. */
    private final Map<String, Long> accessKeys = new HashMap<>();
    /** Card token -> the card as the vault describes it (no full number, no CVV kept). */
    private final Map<String, JsonObject> cardTokens = new HashMap<>();
    /** Saved card id -> saved card, with the customer it belongs to. */
    private final Map<String, JsonObject> savedCards = new LinkedHashMap<>();
    /** Intent id -> its last transaction, the method chosen on it, the saved card waiting for its CVV. */
    private final Map<String, JsonObject> transactions = new HashMap<>();
    private final Map<String, String> selected = new HashMap<>();
    private final Map<String, JsonObject> waitingForCvv = new HashMap<>();
    private final Map<String, String> secrets = new HashMap<>();

    private PaySdkRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        PaySdkRoutes g = new PaySdkRoutes(server.state);
        server.on("POST", API + "client/vault/generate-access-key", g::accessKey);
        server.on("POST", VAULT + "tokens", g::tokenize);
        server.on("POST", API + "accounts/payment_methods", g::methods);
        server.on("GET", API + "client/payments/intents/{intentId}", g::intent);
        server.on("POST", API + "client/payments/intents/{intentId}/{method}", g::pay);
        server.on("DELETE", API + "client/card_tokens/{cardId}", g::deleteCard);
    }

    private Resp accessKey(Req r) {
        if (r.headers.getOrDefault("x-public-key", "").isBlank()) return refuse(401, "public_key", "A public key is required");
        String key = s.newToken().replace("tok_", "ak_");
        accessKeys.put(key, System.currentTimeMillis() + KEY_MILLIS);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", key);
        return ok(wrap(data));
    }

    private Resp tokenize(Req r) {
        Long until = accessKeys.get(r.headers.getOrDefault("mh-authorization", ""));
        if (until == null || until < System.currentTimeMillis()) return refuse(401, "access_token", "The vault access key is missing or expired");
        String number = str(r.body, "card_number").replaceAll("[ -]", "");
        JsonArray errors = new JsonArray();
        if (!number.matches("\\d{12,19}") || !luhn(number)) fieldError(errors, "card_number", "The card number is not valid");
        boolean temp = r.body.has("is_temp_token") && r.body.get("is_temp_token").getAsBoolean();
        String month = str(r.body, "expiry_month"), year = str(r.body, "expiry_year");
        if (!temp) {
            if (!month.matches("0[1-9]|1[0-2]") || !year.matches("\\d{2}|\\d{4}")) {
                fieldError(errors, "expiry_month", "The expiry date is not valid");
            } else if (YearMonth.of(Integer.parseInt(year.length() == 2 ? "20" + year : year), Integer.parseInt(month)).isBefore(YearMonth.now())) {
                fieldError(errors, "expiry_year", "The card has expired");
            }
            if (!str(r.body, "cvv").matches("\\d{3,4}")) fieldError(errors, "cvv", "The CVV is not valid");
        }
        if (errors.size() > 0) return refuse(400, errors, "The card was refused by the vault");
        JsonObject card = new JsonObject();
        String token = s.newToken().replace("tok_", "card_");
        card.addProperty("card_token", token);
        card.addProperty("first_six_digits", number.substring(0, 6));
        card.addProperty("last_four_digits", number.substring(number.length() - 4));
        card.addProperty("card_scheme", scheme(number));
        card.addProperty("card_holder_name", str(r.body, "card_holder_name"));
        card.addProperty("expiry_month", month);
        card.addProperty("expiry_year", year);
        card.addProperty("is_live", false);
        card.addProperty("fingerprint", Integer.toHexString(number.hashCode()));
        cardTokens.put(token, card);
        return ok(card);
    }

    private Resp methods(Req r) {
        if (r.headers.getOrDefault("x-public-key", "").isBlank()) return refuse(401, "public_key", "A public key is required");
        if (str(r.body, "currency").isEmpty()) return refuse(400, "currency", "A currency is required");
        JsonObject data = new JsonObject();
        data.add("payment_methods", cardMethod());
        data.add("express_methods", new JsonArray());
        data.add("saved_cards", cardsOf(str(r.body, "customer")));
        return ok(wrap(data));
    }

    private Resp intent(Req r) {
        State.Order o = orderOf(r.p("intentId"));
        return o == null ? refuse(404, "intent", "No intent " + r.p("intentId")) : ok(wrap(intentData(o)));
    }

    /**
     * The steps on an intent: choose or reset a method (update-method), pay with a saved card (card_token, then cvv
     * when the card needs it) or with a card token from the vault (CARD; the card is saved for the customer when asked).
     */
    private Resp pay(Req r) {
        State.Order o = orderOf(r.p("intentId"));
        if (o == null) return refuse(404, "intent", "No intent " + r.p("intentId"));
        if (s.isPaid(o.id, o.paymentId)) return refuse(409, "intent", "The intent is already processed");
        switch (r.p("method")) {
            case "update-method":
                waitingForCvv.remove(o.paymentId);
                transactions.remove(o.paymentId);
                if (r.body.has("reset_intent") && r.body.get("reset_intent").getAsBoolean()) {
                    selected.remove(o.paymentId);
                } else if (str(r.body, "payment_method").equals("CARD")) {
                    selected.put(o.paymentId, "CARD");
                } else {
                    return refuse(422, "payment_method", "The method " + str(r.body, "payment_method") + " is not offered");
                }
                return ok(wrap(intentData(o)));
            case "card_token":
                JsonObject saved = savedCards.get(str(r.body, "card_token_id"));
                if (saved == null || !str(saved, "customer").equals(o.customerId)) return refuse(404, "card_token_id", "No such saved card");
                waitingForCvv.put(o.paymentId, saved);
                transactions.remove(o.paymentId);
                return str(r.body, "cvv").isEmpty() ? ok(wrap(intentData(o))) : payWithCvv(o, str(r.body, "cvv"));
            case "cvv":
                if (!waitingForCvv.containsKey(o.paymentId)) return refuse(409, "cvv", "No saved card waits for a CVV");
                return payWithCvv(o, str(r.body, "cvv"));
            case "CARD":
                break;
            default:
                return refuse(422, "payment_method", "The method " + r.p("method") + " is not offered");
        }
        JsonObject form = r.body.has("native_form") ? r.body.getAsJsonObject("native_form") : new JsonObject();
        JsonObject embed = form.has("card_embed") ? form.getAsJsonObject("card_embed") : new JsonObject();
        JsonObject card = cardTokens.remove(str(embed, "card_token"));
        if (card == null) return refuse(400, "card_token", "The card token is unknown or already used");
        if (embed.has("save_card") && embed.get("save_card").getAsBoolean()) {
            JsonObject saved = new JsonObject();
            saved.addProperty("id", "ct_" + s.newId());
            saved.addProperty("brand", str(card, "card_scheme"));
            saved.addProperty("last_4", str(card, "last_four_digits"));
            saved.addProperty("expiry_month", str(card, "expiry_month"));
            saved.addProperty("expiry_year", str(card, "expiry_year"));
            saved.addProperty("bin", str(card, "first_six_digits"));
            saved.addProperty("requires_cvv", true);
            saved.addProperty("customer", o.customerId);
            savedCards.put(str(saved, "id"), saved);
        }
        return charge(o, str(card, "card_scheme") + " *" + str(card, "last_four_digits"));
    }

    private Resp payWithCvv(State.Order o, String cvv) {
        if (!cvv.matches("\\d{3,4}")) return refuse(400, "cvv", "The CVV is not valid");
        JsonObject saved = waitingForCvv.remove(o.paymentId);
        return charge(o, str(saved, "brand") + " *" + str(saved, "last_4"));
    }

    /** The gateway can't charge a card here: the transaction fails unless the test's own call set the intent paid. */
    private Resp charge(State.Order o, String card) {
        JsonObject t = new JsonObject();
        t.addProperty("id", "T" + s.newId());
        t.addProperty("amount", num(o.attributes, "total"));
        t.addProperty("amount_currency", str(s.concept(), "currency-code"));
        t.addProperty("payment_method", "CARD");
        t.addProperty("payment_method_name", "Card");
        t.addProperty("created", now());
        t.addProperty("status", s.isPaid(o.id, o.paymentId) ? "SUCCESSFUL" : "FAILED");
        t.addProperty("custom_message", "The card " + card + " was not charged");
        transactions.put(o.paymentId, t);
        return ok(wrap(intentData(o)));
    }

    /** The secret of an intent of the card's owner is needed to delete a saved card. */
    private Resp deleteCard(Req r) {
        JsonObject card = savedCards.get(r.p("cardId"));
        if (card == null) return refuse(404, "card_token", "No saved card " + r.p("cardId"));
        String secret = str(r.body, "secret");
        State.Order o = null;
        for (Map.Entry<String, String> e : secrets.entrySet()) if (e.getValue().equals(secret)) o = orderOf(e.getKey());
        if (o == null || !str(card, "customer").equals(o.customerId)) return refuse(403, "secret", "The secret does not allow this card");
        savedCards.remove(r.p("cardId"));
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "Card deleted");
        JsonObject d = new JsonObject();
        d.add("status", status);
        return ok(d);
    }

    // ---- helpers ----

    private JsonObject intentData(State.Order o) {
        boolean paid = s.isPaid(o.id, o.paymentId);
        // A payment made on the gateway's page (read paid) carries its transaction, as one made through the card form.
        if (paid && !transactions.containsKey(o.paymentId)) charge(o, "on the page");
        JsonObject t = transactions.get(o.paymentId);
        String currency = str(s.concept(), "currency-code");
        JsonObject intent = new JsonObject();
        intent.addProperty("id", o.paymentId);
        intent.addProperty("amount", String.format(Locale.ROOT, "%.2f", num(o.attributes, "total")));
        intent.addProperty("amount_currency", currency);
        intent.addProperty("secret", secrets.computeIfAbsent(o.paymentId, k -> s.newToken().replace("tok_", "sec_")));
        intent.addProperty("is_live", false);
        intent.addProperty("status", paid ? "PROCESSED" : "UNPROCESSED");
        intent.add("payment_methods", cardMethod());
        JsonObject paymentStatus = new JsonObject();
        paymentStatus.addProperty("status", paid ? "PAID" : "UNPAID");
        paymentStatus.addProperty("amount", num(o.attributes, "total"));
        paymentStatus.addProperty("amount_currency", currency);
        intent.add("payment_status", paymentStatus);
        JsonObject data = new JsonObject();
        JsonObject waiting = waitingForCvv.get(o.paymentId);
        JsonObject action = new JsonObject();
        if (t != null) {
            action.add("transaction", t);
            action.add("payment_methods", cardMethod());
        } else if (waiting != null) {
            action.add("card_token_data", waiting);
        } else if (selected.containsKey(o.paymentId)) {
            JsonObject embed = new JsonObject();
            String key = s.newToken().replace("tok_", "ak_");
            accessKeys.put(key, System.currentTimeMillis() + KEY_MILLIS);
            embed.addProperty("access_token", key);
            embed.addProperty("is_live", false);
            JsonObject form = new JsonObject();
            form.add("card_embed", embed);
            action.add("form_fields", form);
        }
        data.addProperty("intent_sdk_state", paid ? "INTENT_PROCESSED" : t != null ? "TRANSACTION_FAILED"
                : waiting != null ? "SAVED_CARD_CVV" : selected.containsKey(o.paymentId) ? "FORM_FIELDS" : "METHOD_SELECTION");
        if (t != null || selected.containsKey(o.paymentId)) data.addProperty("selected_method", "CARD");
        data.add("action_data", action);
        data.add("intent", intent);
        data.add("saved_cards", cardsOf(o.customerId));
        return data;
    }

    private State.Order orderOf(String intentId) {
        for (State.Order o : s.orders.values()) if (o.paymentId != null && o.paymentId.equals(intentId)) return o;
        return null;
    }

    private JsonArray cardsOf(String customer) {
        JsonArray cards = new JsonArray();
        for (JsonObject c : savedCards.values()) if (!customer.isEmpty() && str(c, "customer").equals(customer)) cards.add(c);
        return cards;
    }

    private static JsonArray cardMethod() {
        JsonObject card = new JsonObject();
        card.addProperty("payment_method", "CARD");
        card.addProperty("payment_method_name", "Card");
        card.addProperty("confirmation_required", false);
        JsonArray methods = new JsonArray();
        methods.add(card);
        return methods;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "success");
        JsonObject d = new JsonObject();
        d.add("data", data);
        d.add("status", status);
        return d;
    }

    private static Resp refuse(int code, String field, String message) {
        JsonArray errors = new JsonArray();
        fieldError(errors, field, message);
        return refuse(code, errors, message);
    }

    private static Resp refuse(int code, JsonArray errors, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        status.add("errors", errors);
        JsonObject d = new JsonObject();
        d.add("status", status);
        return json(code, d);
    }

    private static void fieldError(JsonArray errors, String field, String message) {
        JsonObject e = new JsonObject();
        e.addProperty(field, message);
        errors.add(e);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String scheme(String number) {
        if (number.startsWith("4")) return "visa";
        int two = Integer.parseInt(number.substring(0, 2)), four = Integer.parseInt(number.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        return "unknown";
    }
}
