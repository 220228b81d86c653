/*
 * Full-screen dialog that explains how loyalty points are earned. It fills translated labels, the
 * points expiry from the loyalty record, and an earning rule taken from one chosen tier. The
 * caller sets the public fields before the dialog is shown. onCreateView binds the views, onStart
 * makes the window full-screen and transparent, and onViewCreated picks the tier and writes the
 * text.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import utils.ViewUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.loyalty.ActionClickListener;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.CollectRules;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LearnPointsDialog extends DialogFragment {

    /**
     * Must be non-null before onViewCreated runs, because the expiry days are read from it without
     * a check.
     */
    public Loyalty loyalty;
    /**
     * Compared case-insensitively with each tier name, so "gold" selects a tier named "Gold".
     */
    public String tierName = "";
    /**
     * If the caller has already set this, onViewCreated replaces it only on a name match and skips
     * the last-tier fallback.
     */
    public Tier selectedTier;
    public List tiers = new ArrayList();

    MaterialButton btnOkay;
    TextView title, description, expiry, promotionalProducts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_how_to_earn_points, container, false);
        // Fills btnOkay, title, description, expiry and promotionalProducts through
        // LearnPointsDialog_ViewBinding; onViewCreated relies on all of them being set.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            ViewUtils.setWindowLayout(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The TypedValue is never resolved, so data is 0 and the status bar color becomes
            // fully transparent.
            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.setTranslatedText("how_to_earn_points_caps","HOW TO EARN POINTS",title);
        ViewUtils.setTranslatedButtonText("ok","OK",btnOkay);
        ViewUtils.setTranslatedText("promotional_products_may","Promotional products may not be included in the loyalty points collection.",promotionalProducts);

        String message = AppPreferences.getInstance().translateOrDefault("the_points_expire_in", "The points expire in (x) day(s).");
        // With 30 expiry days, "The points expire in (x) day(s)." becomes "The points expire in 30
        // day(s)."
        message = message.replace("(x)", String.valueOf(loyalty.getAttributes().getPointsExpireInDays()));
        expiry.setText(message);

        // The loop has no break, so when several tiers match, the last match wins.
        for (Iterator iterator = tiers.iterator(); iterator.hasNext(); ) {
            Tier tier = (Tier) iterator.next();
            if (tier.getName().equalsIgnoreCase(tierName)) {
                selectedTier = tier;
            }
        }

        // Falls back to the last tier when none matches the name
        if (selectedTier == null && !tiers.isEmpty()) {
            selectedTier = (Tier) tiers.get(tiers.size() - 1);
        }

        if (selectedTier != null) {
            CollectRules rules = selectedTier.getCollectRules();
            if (rules != null) {
                Integer earnPoint = rules.getEarnPoint();
                String message2 = AppPreferences.getInstance().translateOrDefault("how_to_earn_points_message", "You can earn points by ordering food from this app. You will earn (x) points for every (y) (z) you spend.");
                if (earnPoint != null) {
                    message2 = message2.replace("(x)", String.valueOf(earnPoint));
                }
                message2 = message2.replace("(x)", String.valueOf(rules.getEarnPoint()));
                // (y) becomes the formatted spend amount per earning step, and " (z)" is removed
                // together with its leading space. So "for every (y) (z) you spend" becomes "for
                // every 10 you spend" when perSar formats as 10.
                message2 = message2.replace("(y)", AppUtils.formatDecimal(rules.getPerSar()));
                message2 = message2.replace(" (z)", "");
                description.setText(message2);
            }
        }

        btnOkay.setOnClickListener(new ActionClickListener(this, 1));
    }

}
