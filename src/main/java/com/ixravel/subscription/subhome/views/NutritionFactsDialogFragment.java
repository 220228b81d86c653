/*
 * A dialog fragment that shows four nutrition values beside translated labels. The dialog comes
 * from DialogBackHandler. ButterKnife binds the views in onCreateView, and onViewCreated then
 * fills them: labels from AppPreferences translations with English fallbacks, values from the
 * fragment's arguments. A tap on the container closes it. onCreateView must run before
 * onViewCreated, because the bound fields are null until ButterKnife.bind.
 */
package com.ixravel.subscription.subhome.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravel.R;

import app.core.AppPreferences;
import app.ui.DialogHostFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import handlers.DialogBackHandler;

/**
 * A subscription meal's nutrition facts: carbs, fats, protein and calories, given as the
 * arguments "carbs", "fats", "protein" and "calories". Back closes it (DialogBackHandler).
 */
public class NutritionFactsDialogFragment extends DialogHostFragment {

    @BindView(R.id.card) CardView card;
    @BindView(R.id.container) ConstraintLayout container;
    @BindView(R.id.carbs_value) AppCompatTextView carbsValue;
    @BindView(R.id.carbs_label) AppCompatTextView carbsLabel;
    @BindView(R.id.fats_value) AppCompatTextView fatsValue;
    @BindView(R.id.fats_label) AppCompatTextView fatsLabel;
    @BindView(R.id.protein_value) AppCompatTextView proteinValue;
    @BindView(R.id.protein_label) AppCompatTextView proteinLabel;
    @BindView(R.id.calories_value) AppCompatTextView caloriesValue;
    @BindView(R.id.calories_label) AppCompatTextView caloriesLabel;
    @BindView(R.id.title_nutrition) AppCompatTextView titleNutrition;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog window is a DialogBackHandler built from this fragment, its activity and its
        // theme.
        return new DialogBackHandler(this, getActivity(), getTheme(), 10);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_nutrition_facts, container, false);
        // Fills every @BindView field from this view; after this point, each id named in the
        // annotations must exist in the layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each label uses its translation key and falls back to the English text when no
        // translation is found.
        AppPreferences translations = AppPreferences.getInstance();
        titleNutrition.setText(translations.translateOrDefault("nutrition_facts", "Nutrition Facts"));
        carbsLabel.setText(translations.translateOrDefault("carbs", "Carbs"));
        fatsLabel.setText(translations.translateOrDefault("fats", "Fats"));
        proteinLabel.setText(translations.translateOrDefault("protein", "Protein"));
        caloriesLabel.setText(translations.translateOrDefault("calories", "Calories"));
        // Without arguments an empty Bundle is read instead, so every value shows "-".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Missing keys fall back to "-": arguments with carbs "12g" and no fats show "12g" and
        // "-".
        carbsValue.setText(args.getString("carbs", "-"));
        fatsValue.setText(args.getString("fats", "-"));
        proteinValue.setText(args.getString("protein", "-"));
        caloriesValue.setText(args.getString("calories", "-"));
        // A tap on the container dismisses the dialog.
        container.setOnClickListener(v -> dismiss());
    }
}
