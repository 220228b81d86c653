/*
 * Handles the server's reply to removing a saved payment card in EditProfileActivity, reaching the
 * activity through the card holder's context. Either outcome first dismisses the activity's
 * dialogs. On success the card is dropped from the in-memory list, the adapter is refreshed, and
 * the card JSON stored in AppPreferences is rewritten or cleared. On error, a message is taken
 * from the JSON reply, or a translated fallback is shown.
 */
package com.ixravel.account.views;

import android.view.View;

import com.google.gson.Gson;

import app.adapters.ModifierGroupListener;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavedCardRemoveCallback implements ResponseCallback {
    public final ModifierGroupListener cardHolder;

    public SavedCardRemoveCallback(ModifierGroupListener cardHolder) {
        this.cardHolder = cardHolder;
    }

    @Override
    public void onError(Object error) {
        ModifierGroupListener holder = cardHolder;
        ((EditProfileActivity) holder.context).dismissDialogs();
        AppUtils.logObject(error);
        // The detail text is read from "error" when it is an object, or from its first element
        // when it is an array. Any other shape, an error that is not a JSONObject, or a
        // JSONException from a missing key or an empty array shows the translated
        // sorry_error_payment message instead.
        if (error instanceof JSONObject) {
            try {
                Object jCardError = ((JSONObject) error).get("error");

                String message = AppPreferences.getInstance().translate("sorry_error_payment");
                if (jCardError instanceof JSONObject) {
                    message = ((JSONObject) jCardError).getString("detail");
                } else if (jCardError instanceof JSONArray) {
                    message = ((JSONArray) jCardError).getJSONObject(0).getString("detail");
                }

                ((EditProfileActivity) holder.context).showAlertDialog("", message);
            } catch (JSONException e) {
                e.printStackTrace();
                ((EditProfileActivity) holder.context).showAlertDialog("", AppPreferences.getInstance().translate("sorry_error_payment"));
            }
        } else {
            ((EditProfileActivity) holder.context).showAlertDialog("", AppPreferences.getInstance().translate("sorry_error_payment"));
        }

    }

    @Override
    public void onSuccess(Object result) {
        ModifierGroupListener holder = cardHolder;
        ((EditProfileActivity) holder.context).dismissDialogs();
        EditProfileActivity activity = (EditProfileActivity) holder.context;
        activity.savedCards.remove(holder.card);
        activity.savedCardsAdapter.notifyDataSetChanged();
        // An empty list clears the stored cards with null and hides the label, so no empty JSON
        // array is saved.
        if (activity.savedCards.isEmpty()) {
            AppPreferences.getInstance().setCustomerCards(null);
            activity.savedCardsLabel.setVisibility(View.GONE);
        } else {
            AppPreferences.getInstance().setCustomerCards(new Gson().toJson(activity.savedCards));
            activity.savedCardsLabel.setVisibility(View.VISIBLE);
        }
    }
}
