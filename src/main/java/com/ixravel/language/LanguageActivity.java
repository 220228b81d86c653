/*
 * Shows a language picker with Arabic, English and French rows, making visible only those listed
 * by the stored concept, or Arabic and English when there is none. The first highlight follows the
 * device locale. showArabicLayout, showEnglishLayout and the French branch of
 * LanguageClickListener each restyle the screen the same way. They give the chosen card a
 * main-colour stroke, make only its icon visible, set the texts in that language and set the
 * layout direction. The icon visibility is the selection state: the proceed handler reads it to
 * decide which language to save.
 */
package com.ixravel.language;

import app.ui.ScreenView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Concept;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.core.AppPreferences;

import languagescreen.LanguagePresenter;
import languagescreen.LanguageSelectListener;

public class LanguageActivity extends BaseActivity implements ScreenView {

    @BindView(R.id.arabic)
    ConstraintLayout arabic;
    @BindView(R.id.english)
    ConstraintLayout english;
    @BindView(R.id.french)
    ConstraintLayout french;
    @BindView(R.id.arabicCard)
    MaterialCardView arabicCard;
    @BindView(R.id.englishCard)
    MaterialCardView englishCard;
    @BindView(R.id.frenchCard)
    MaterialCardView frenchCard;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.arabicLabel)
    TextView arabicLabel;
    @BindView(R.id.englishLabel)
    TextView englishLabel;
    @BindView(R.id.frenchLabel)
    TextView frenchLabel;
    @BindView(R.id.proceed)
    MaterialButton proceed;
    @BindView(R.id.arabicIcon)
    ImageView arabicIcon;
    @BindView(R.id.englishIcon)
    ImageView englishIcon;
    @BindView(R.id.frenchIcon)
    ImageView frenchIcon;

    /**
     * Created in onCreate and replaceable through setPresenter; LanguageClickListener reaches it
     * through this field.
     */
    public LanguagePresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binding must follow setContentView so the ids resolve, and it must precede setupViews
        // and the layout methods, which use the bound fields without null checks.
        ButterKnife.bind(this);
        presenter = new LanguagePresenter();
        setupViews();
        // Only an Arabic device locale starts in the Arabic layout; every other language, French
        // included, starts in English.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
            showArabicLayout();
        } else {
            showEnglishLayout();
        }
    }

    @Override
    public final void setPresenter(Object presenter2) {
        // Throws ClassCastException if given anything other than a LanguagePresenter.
        this.presenter = (LanguagePresenter) presenter2;
    }

    @Override
    public final void setupViews() {
        // Color.parseColor throws IllegalArgumentException if the stored main colour is not a
        // parsable colour string; the same value tints the button and all three icons.
        this.proceed.getBackground().setTint(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        this.arabicIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        this.englishIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        this.frenchIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        // The Arabic and English rows go to LanguageSelectListener, while the French row and
        // proceed share LanguageClickListener, whose mode picks the action (0 for French, 1 for
        // proceed).
        this.arabic.setOnClickListener(new LanguageSelectListener(this, 0));
        this.english.setOnClickListener(new LanguageSelectListener(this, 1));
        this.french.setOnClickListener(new LanguageClickListener(this, 0));
        this.proceed.setOnClickListener(new LanguageClickListener(this, 1));
        animateSpringView(Techniques.FadeIn, 100L, this.title, -16);
        animateSpringView(Techniques.FadeIn, 150L, this.message, -16);
        Concept concept = AppPreferences.getInstance().getConcept();
        // Falls back to Arabic and English when no concept is stored or it lists no languages. For
        // example, a concept listing "en-us" and "fr" makes only the English and French rows
        // visible here.
        Set<String> languages = (concept == null || concept.getLanguages().isEmpty()) ? new HashSet<>(Arrays.asList(new String[]{"ar-sa", "en-us"})) : concept.getLanguages();
        if (!languages.isEmpty()) {
            for (String language : languages) {
                // Tags are compared ignoring case, and any other tag is ignored. Set order does
                // not matter, since each branch touches only its own row and card.
                if (language.equalsIgnoreCase("en-us")) {
                    animateSpringView(Techniques.FadeIn, 250L, this.englishCard, -16);
                    this.english.setVisibility(0);
                } else if (language.equalsIgnoreCase("ar-sa")) {
                    animateSpringView(Techniques.FadeIn, 200L, this.arabicCard, -16);
                    this.arabic.setVisibility(0);
                } else if (language.equalsIgnoreCase("fr")) {
                    animateSpringView(Techniques.FadeIn, 200L, this.frenchCard, -16);
                    this.french.setVisibility(0);
                }
            }
        }
        animateSpringView(Techniques.FadeIn, 300L, this.proceed, -16);
    }

    @Override
    public final void setupFonts() {
        throw null;
    }

    @Override
    public final void setupTranslations() {
        throw null;
    }

    @Override
    public final void logEvent(String eventName, HashMap attrributes, String revenue, double subTotal) {
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // Back starts the home launcher instead of calling super, so this screen is not finished
        // and stays where it is.
        Intent startMain = new Intent("android.intent.action.MAIN");
        startMain.addCategory("android.intent.category.HOME");
        startMain.setFlags(268435456);
        startActivity(startMain);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar keeps the main colour after returning from
        // another screen.
        setStatusBarColor(AppPreferences.getInstance().getColorMain());
    }

    /**
     * Selects Arabic by stroking only its card in the main colour, giving its label a different
     * colour, and making only its icon visible. The texts become the Arabic strings and the layout
     * turns right-to-left (direction 1).
     */
    public final void showArabicLayout() {
        this.title.setText(getString(R.string.str_language_arabic));
        this.message.setText(getString(R.string.str_language_description_arabic));
        this.arabicCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        this.englishCard.setStrokeColor(ContextCompat.getColor(this, 17170445));
        this.frenchCard.setStrokeColor(ContextCompat.getColor(this, 17170445));
        this.arabicLabel.setTextColor(Color.parseColor("#171717"));
        this.englishLabel.setTextColor(Color.parseColor("#000000"));
        this.frenchLabel.setTextColor(Color.parseColor("#000000"));
        this.arabicIcon.setVisibility(0);
        this.englishIcon.setVisibility(8);
        this.frenchIcon.setVisibility(8);
        this.proceed.setText(getString(R.string.str_button_proceed_arabic));
        getWindow().getDecorView().setLayoutDirection(1);
    }

    /**
     * Same steps as showArabicLayout but for English, with left-to-right direction (0).
     */
    public final void showEnglishLayout() {
        this.title.setText(getString(R.string.str_language_english));
        this.message.setText(getString(R.string.str_language_description_english));
        this.arabicCard.setStrokeColor(ContextCompat.getColor(this, 17170445));
        this.englishCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        this.frenchCard.setStrokeColor(ContextCompat.getColor(this, 17170445));
        this.arabicLabel.setTextColor(Color.parseColor("#000000"));
        this.englishLabel.setTextColor(Color.parseColor("#171717"));
        this.frenchLabel.setTextColor(Color.parseColor("#000000"));
        this.arabicIcon.setVisibility(8);
        this.englishIcon.setVisibility(0);
        this.frenchIcon.setVisibility(8);
        this.proceed.setText(getString(R.string.str_button_proceed_english));
        getWindow().getDecorView().setLayoutDirection(0);
    }
}
