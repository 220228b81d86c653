/*
 * Binder for NutritionFactsDialogFragment. Its constructor looks up the card, the container, a
 * title and four value and label text pairs (carbs, fats, protein, calories) in the given root
 * view, and assigns each one to the matching field of the fragment passed in. ButterKnife.bind
 * locates this class by the fragment's class name plus the _ViewBinding suffix, so the name must
 * stay in step with that class. Every lookup is required, so a layout without one of these ids
 * fails with an exception that names the field.
 */
package com.ixravel.subscription.subhome.views;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class NutritionFactsDialogFragment_ViewBinding implements Unbinder {

    public NutritionFactsDialogFragment_ViewBinding(NutritionFactsDialogFragment mainActivity, View view) {

        // card uses the single-call find-and-cast; the other ten views are found first and then
        // cast to the field type, which has the same effect.
        mainActivity.card = Utils.findRequiredViewAsType(view, R.id.card, "field 'card'", CardView.class);
        mainActivity.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        // The value and label views are only attached here; nothing in this class sets their text.
        mainActivity.carbsValue = Utils.castView(Utils.findRequiredView(view, R.id.carbs_value, "field 'carbsValue'"), R.id.carbs_value, "field 'carbsValue'", AppCompatTextView.class);
        mainActivity.carbsLabel = Utils.castView(Utils.findRequiredView(view, R.id.carbs_label, "field 'carbsLabel'"), R.id.carbs_label, "field 'carbsLabel'", AppCompatTextView.class);
        mainActivity.fatsValue = Utils.castView(Utils.findRequiredView(view, R.id.fats_value, "field 'fatsValue'"), R.id.fats_value, "field 'fatsValue'", AppCompatTextView.class);
        mainActivity.fatsLabel = Utils.castView(Utils.findRequiredView(view, R.id.fats_label, "field 'fatsLabel'"), R.id.fats_label, "field 'fatsLabel'", AppCompatTextView.class);
        mainActivity.proteinValue = Utils.castView(Utils.findRequiredView(view, R.id.protein_value, "field 'proteinValue'"), R.id.protein_value, "field 'proteinValue'", AppCompatTextView.class);
        mainActivity.proteinLabel = Utils.castView(Utils.findRequiredView(view, R.id.protein_label, "field 'proteinLabel'"), R.id.protein_label, "field 'proteinLabel'", AppCompatTextView.class);
        mainActivity.caloriesValue = Utils.castView(Utils.findRequiredView(view, R.id.calories_value, "field 'caloriesValue'"), R.id.calories_value, "field 'caloriesValue'", AppCompatTextView.class);
        mainActivity.caloriesLabel = Utils.castView(Utils.findRequiredView(view, R.id.calories_label, "field 'caloriesLabel'"), R.id.calories_label, "field 'caloriesLabel'", AppCompatTextView.class);
        mainActivity.titleNutrition = Utils.castView(Utils.findRequiredView(view, R.id.title_nutrition, "field 'titleNutrition'"), R.id.title_nutrition, "field 'titleNutrition'", AppCompatTextView.class);
    }

    /**
     * unbind does nothing, so the fragment fields keep their view references afterwards.
     */
    @Override
    public void unbind() {

    }
}
