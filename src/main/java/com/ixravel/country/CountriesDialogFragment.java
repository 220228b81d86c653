/*
 * A full-screen dialog that lets the user pick a country and, when the pick differs from the
 * stored one, switches the app's stored keys and API setup to it. onAttach reads the size and
 * hide-close arguments and finds the OnAction host. onCreateView binds the views, starts a
 * CountriesPresenter and fills the adapter. Confirm either closes with no change or, after an
 * optional warning about the cart, runs onYes. onDismiss always reports the adapter's selection
 * and the onRestart flag to OnAction.
 */
package com.ixravel.country;

import ui.ViewUtils;

import com.ixravel.R;

import app.ui.DialogHostFragment;

import app.info.AppInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import app.session.ApiConfig;
import app.session.AppHandler;

import app.data.CategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.core.AppHelper;
import app.core.AppPreferences;

public class CountriesDialogFragment extends DialogHostFragment implements CountriesContract.View, ConfirmConceptSelectionDialog.OnDialogAction {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////

    private CountriesContract.Presenter mainPresenter;

    /**
     * Set through newInstance; a dialog the system makes again (after a rotation) takes its host
     * (activity or parent fragment) that implements OnAction. Used without null checks, so a
     * fragment with neither fails on dismiss or close.
     */
    private OnAction onAction;

    /**
     * Created only on the first setupViews; later calls keep it, and with it the user's current
     * selection.
     */
    private CountriesAdapterNew countriesAdapter;

    /**
     * Passed to onConfirm: proceedRestart sets it to true, and an unchanged confirm sets it to
     * false.
     */
    private boolean onRestart;

    /**
     * The cell edge length handed to CountriesAdapterNew for each square card.
     */
    private int size;

    private boolean hideClose;

    // Country selected
    private SupportedCountry country;

    @BindView(R.id.card)
    ConstraintLayout card;

    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;

    @BindView(R.id.leftLabel)
    TextView leftLabel;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.confirm)
    MaterialButton confirm;

    @BindView(R.id.countries)
    RecyclerView countries;

    /**
     * Kept so that a second confirm can close the earlier warning before showing a new one, and so
     * that onBack can close it.
     */
    private ConfirmConceptSelectionDialog confirmConceptSelectionDialog;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////

    public CountriesDialogFragment() {

    }

    /**
     * Uses the three-argument version with hideClose set to false, so the close option is shown.
     */
    public static CountriesDialogFragment newInstance(OnAction onAction, int size) {
        return newInstance(onAction,size, false);
    }

    public static CountriesDialogFragment newInstance(OnAction onAction, int size, boolean hideClose) {
        CountriesDialogFragment dialogFragment = new CountriesDialogFragment();

        dialogFragment.onAction = onAction;
        // Kept in the arguments, so a dialog the system makes again has them too (read in onAttach).
        Bundle arguments = new Bundle();
        arguments.putInt("size", size);
        arguments.putBoolean("hide_close", hideClose);
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // override functions
    ///////////////////////////////////////////////////////////////////////////

    public void setPresenter(CountriesContract.Presenter presenter) {

    }

    /**
     * Calls onDismiss directly with the current dialog, so the host receives the selection with
     * onRestart set to true.
     */
    @Override
    public void proceedRestart() {
        onRestart = true;
        onDismiss(requireDialog());
    }

    @Override
    public void preloadImage(String imageUrl, DiskCacheStrategy imageLoader) {

    }

    @Override
    public void logEvent(String eventName, HashMap params, String type, double totalAmount) {

    }

    /**
     * This callback from the cart warning only closes the warning; the selection and the stored
     * country stay as they were.
     */
    @Override
    public void onBack() {
        if(confirmConceptSelectionDialog != null)
            confirmConceptSelectionDialog.dismiss();
    }

    /**
     * onAttach also runs on a dialog the system recreates, where onAction starts out null; the
     * arguments survive recreation, so size and hideClose are always read from them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        size = requireArguments().getInt("size");
        hideClose = requireArguments().getBoolean("hide_close");
        if (onAction == null) {
            onAction = context instanceof OnAction ? (OnAction) context
                    : getParentFragment() instanceof OnAction ? (OnAction) getParentFragment() : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country_selector, container, false);
        ButterKnife.bind(this, view);

        // A new presenter is made each time the view is created, and it is started before
        // setupViews and setupTranslations run.
        mainPresenter = new CountriesPresenter(this);
        mainPresenter.start();

        setupViews();
        setupTranslations();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // send on action to parent
        onAction.onConfirm(countriesAdapter.getSelectedCountry(), onRestart);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Makes the window fill the screen with a transparent background, so only the layout's
            // own card is visible.
            ViewUtils.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Casts the argument to CountriesContract.Presenter and passes it to the typed overload; an
     * object of any other type throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.setPresenter((CountriesContract.Presenter) presenter);
    }

    @Override
    public void setupViews() {

        // Stays empty when there is no activity, so the adapter then shows no rows.
        List<SupportedCountry> supportedCountries = new ArrayList<>();

        // load supported countries from preferences
        if (getActivity() != null) {
            supportedCountries = (List) AppPreferences.getSupportedCountries(getActivity());
        }

        // load the saved country
        country = AppPreferences.getInstance().getCountry();

        // Load supported country
        if (country == null) {
            // The loop has no break, so when several entries match the application key (ignoring
            // case), the last one wins and setCountry runs once for each match.
            for (int i = 0; i < supportedCountries.size(); i++) {
                if (AppPreferences.getInstance().getApplication().getAttributes().getKey().equalsIgnoreCase(supportedCountries.get(i).applicationKey)) {
                    country = supportedCountries.get(i);
                    AppPreferences.getInstance().setCountry(country);
                }
            }
        }

        // set location adapter
        if (countriesAdapter == null) {
            countriesAdapter = new CountriesAdapterNew(size, supportedCountries, country);
            countries.setAdapter(countriesAdapter);
        }

        // on confirm button click, change country if selected country was changed
        confirm.setOnClickListener(v -> {

            // The adapter returns null until a click when country was null; that is the
            // unpicked default, so nothing changes.
            country = countriesAdapter.getSelectedCountry();

            // With a stored country, a change means the ids differ. Without one, a change means a
            // card was picked and it is not the default id. For example, with no stored country,
            // tapping the default card counts as no change and simply closes the dialog.
            boolean changed;

            if (AppPreferences.getInstance().getCountry() != null)
                changed = !country.applicationId.equalsIgnoreCase(AppPreferences.getInstance().getCountry().applicationId);
            else
                changed = country != null && !country.applicationId.equalsIgnoreCase("com.brava.android");

            if (changed) {
                // check if cart is not empty
                if (AppPreferences.getInstance().getCartQuantity() != 0) {
                    if (confirmConceptSelectionDialog != null)
                        confirmConceptSelectionDialog.dismiss();

                    confirmConceptSelectionDialog = ConfirmConceptSelectionDialog.Companion.newInstance();

                    confirmConceptSelectionDialog.show(getChildFragmentManager(), "ConfirmConceptSelectionDialog");
                } else {
                    onYes();
                }
            } else {
                // no need to refresh
                onRestart = false;
                onDismiss(requireDialog());
            }
        });

        // hide or display close option
        if (hideClose) {
            leftLayout.setVisibility(View.INVISIBLE);
            leftLayout.setOnClickListener(null);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(v -> {
                onAction.onClose();
            });
        }
    }

    @Override
    public void setupTranslations() {
        // The title is upper-cased after translation, so a translated value in any case is shown
        // in capitals.
        title.setText(AppPreferences.getInstance().translateOrDefault("restaurant_caps", "RESTAURANT").toUpperCase());
        ViewUtils.setTranslatedText("close", "Close", leftLabel);
        ViewUtils.setTranslatedButtonText("confirm_caps", "CONFIRM", confirm);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setCartExpiry() {

    }

    /**
     * Order matters here: the old country goes to the presenter before it is overwritten, and both
     * keys are written before being read back. apply updates the in-memory preferences at once, so
     * the getString below already sees the new Application_Key. Only after AppInfo, AppHandler,
     * CategoryBinding and ApiConfig are rebuilt does the presenter load the application.
     */
    @Override
    public void onYes() {
        //show laoading
        onAction.showLoading();

        // last country
        SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
        mainPresenter.setOldCountry(oldCountry);

        // set country
        AppPreferences.getInstance().setCountry(country);

        // update app key for new country
        String applicationKey = country.applicationKey;
        SharedPreferences.Editor appKeyEditor = AppPreferences.getInstance().preferences.edit();
        appKeyEditor.putString("Application_Key", applicationKey);
        appKeyEditor.apply();

        // set new country's concept
        String conceptKey = country.applicationConcept;
        SharedPreferences.Editor conceptEditor = AppPreferences.getInstance().preferences.edit();
        conceptEditor.putString("Concept_Key", conceptKey);
        conceptEditor.apply();

        // init api details with new app key
        FragmentActivity activity = requireActivity();
        String savedAppKey = AppPreferences.getInstance().preferences.getString("Application_Key", "YOUR_APPLICATION_KEY");
        AppPreferences.getInstance().loadSettings();
        AppInfo config = new AppInfo(savedAppKey);
        AppInfo.instance = config;
        AppHandler.init(activity);

        CategoryBinding.reset();

        ApiConfig.setup(activity);

        // set language
        AppHandler.getInstance().saveLanguage(AppHelper.getInstance().getLanguageTag());

        // get application
        mainPresenter.getApplication();
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner interface
    ///////////////////////////////////////////////////////////////////////////

    public interface OnAction {
        /**
         * result is null when nothing was stored and the user never tapped a card.
         */
        void onConfirm(SupportedCountry result, boolean onRestart);

        void showLoading();

        void onClose();
    }
}
