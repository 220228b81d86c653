/*
 * Turns a payment response into a response code and a message for display. with() stores a default
 * message, forStatus attaches the request and response maps and returns the same instance, and
 * getMessage then reads the response map, so forStatus has to run first or getMessage throws
 * NullPointerException.
 */
package com.ixravel.solosdk.api.models.objects;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

public class PayfortResponse {

    private String message;
    private Map<String, Object> requestParams;
    private Map<String, Object> responseParams;

    private PayfortResponse(Context context, String message) {
        this.message = message;
    }

    public static PayfortResponse with(Context context, String message) {
        return new PayfortResponse(context, message);
    }

    /**
     * Mutates and returns this instance so it can be chained after with().
     */
    public PayfortResponse forStatus(Map<String, Object> requestParams, Map<String, Object> responseParams) {
        this.requestParams = requestParams;
        this.responseParams = responseParams;
        return this;
    }

    /**
     * Takes characters 2 to 4 of response_code, so "12345" gives "345"; the value must be a String
     * of at least five characters or the cast or substring throws. The replacement updates the
     * message field, so later calls return it too. Returns the full code, or empty when the key is
     * absent, paired with the message.
     */
    public Pair<String, String> getMessage() {
        String responseCode = "";

        if (responseParams.containsKey("response_code")) {
            responseCode = (String) responseParams.get("response_code");
            String code = responseCode.substring(2, 5);

            // for these known codes the server's response message replaces the default one
            switch (code) {
                case "003":
                case "005":
                case "006":
                case "012":
                case "013":
                case "014":
                case "015":
                case "016":
                case "021":
                case "029":
                case "031":
                case "036":
                case "039":
                case "047":
                case "074":
                case "075":
                case "092":
                case "093":
                case "094":
                case "095":
                case "096":
                case "100":
                case "118":
                case "119":
                case "121":
                case "666":
                case "773":
                case "777":
                case "784":
                case "785":
                    message = responseParams.containsKey("response_message") ?
                            (String) responseParams.get("response_message") : message;
                    break;
            }
        }
        return new Pair<>(responseCode, message);
    }
}
