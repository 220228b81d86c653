/*
 * Shows the current customer's profile for editing (name, date of birth, gender, phone, email,
 * password) along with bookmarked addresses and saved cards. onCreate binds the views and creates
 * an AccountPresenter. Each onResume asks the presenter to load the customer details, check the
 * password state and parse addresses from the launching intent's "locations" extra. The presenter
 * then calls back into populateProfile, setDateOfBirth, showAddresses and the show*Error methods,
 * which fill fields, toggle labels and close open dialogs. Saving, account deletion and card
 * actions go through listeners and callbacks built here, each holding a reference to this
 * activity.
 */
package com.ixravel.account.views;

import app.loyalty.DelayedAction;

import app.dispatch.AdapterCallback;

import app.account.AccountView;
import app.account.ui.CancelClickListener;
import app.account.ui.EditProfileDateListener;
import app.account.ui.SpinnerTextColorListener;

import location.adapter.LocationAdapter;

import payment.cards.DeleteCardDialogFragment;

import handlers.ClickHandler;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

import ui.ViewUtils;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.account.AccountPresenter;
import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.GenderType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class EditProfileActivity extends BaseActivity implements AccountView {

        /**
         * Threshold used by showAddresses: a list with more entries than this shows the address
         * section, so any non-empty list shows it.
         */
        public static final int DEFAULT_VALUE = 0;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.back)
        MaterialButton back;

        @BindView(R.id.cart)
        ConstraintLayout cart;

        @BindView(R.id.firstNameLabel)
        TextView firstNameLabel;
        @BindView(R.id.lastNameLabel)
        TextView lastNameLabel;
        @BindView(R.id.dateOfBirthLabel)
        TextView dateOfBirthLabel;
        @BindView(R.id.dateOfBirth)
        TextView dateOfBirth;
        @BindView(R.id.genderLabel)
        TextView genderLabel;
        @BindView(R.id.emailAddressLabel)
        TextView emailAddressLabel;
        @BindView(R.id.phoneNumberLabel)
        TextView phoneNumberLabel;

        /**
         * One error label per editable field. Each show*Error method hides its label for an empty
         * message and shows it otherwise.
         */
        @BindView(R.id.firstNameError)
        TextView firstNameError;
        @BindView(R.id.lastNameError)
        TextView lastNameError;
        @BindView(R.id.phoneNumberError)
        TextView phoneNumberError;
        @BindView(R.id.emailError)
        TextView emailError;
        @BindView(R.id.newPasswordError)
        TextView newPasswordError;
        @BindView(R.id.confirmPasswordError)
        TextView confirmPasswordError;

        /**
         * Hints are set in setupTranslations and values in populateProfile, which also decides
         * whether email or phone can be edited.
         */
        @BindView(R.id.firstName)
        EditText firstName;
        @BindView(R.id.lastName)
        EditText lastName;
        @BindView(R.id.phoneNumber)
        EditText phoneNumber;
        @BindView(R.id.email)
        EditText email;
        @BindView(R.id.newPassword)
        EditText newPassword;
        @BindView(R.id.confirmPassword)
        EditText confirmPassword;

        @BindView(R.id.genderContainer)
        LinearLayout genderContainer;
        @BindView(R.id.passwordContainer)
        LinearLayout passwordContainer;

        @BindView(R.id.genderSpinner)
        Spinner genderSpinner;

        @BindView(R.id.emailContainer)
        CardView emailContainer;

        @BindView(R.id.update)
        MaterialButton update;

        @BindView(R.id.delete)
        MaterialButton delete;

        @BindView(R.id.addressLabel)
        TextView addressLabel;

        @BindView(R.id.rvAddresses)
        RecyclerView rvAddresses;

        @BindView(R.id.savedCardsLabel)
        TextView savedCardsLabel;
        @BindView(R.id.rvSavedCards)
        RecyclerView rvSavedCards;

        /**
         * Built once in setupViews and then reused. It holds the savedCards list object itself, so
         * refilling that list and notifying the adapter updates what is shown.
         */
        public AccountDeleteSavedCardsAdapter savedCardsAdapter;
        /**
         * Final so the adapter's reference always points at the live list. Its contents are
         * replaced in place, never the list object.
         */
        public final ArrayList savedCards = new ArrayList<>();
        public DeleteCardDialogFragment deleteCardDialog;

        /**
         * Set in onCreate and replaceable through setPresenter. onResume needs it to be non-null.
         */
        public AccountPresenter presenter;

        /**
         * setContentView must come before ButterKnife.bind, because binding looks views up by id
         * in the inflated layout.
         */
        @Override
        public void onCreate (Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_edit_profile);
                ButterKnife.bind(this);
                presenter = new AccountPresenter(this);
        }

        @Override
        public void setupTranslations () {

                ViewUtils.translateButton("back", back);

                ViewUtils.translate(title, "account");

                ViewUtils.translate(firstNameLabel, "first_name");
                // Where a default text is given, that English text is shown when no translation
                // exists for the key.
                ViewUtils.translateOrDefault("last_name", "LAST NAME", lastNameLabel);
                ViewUtils.translateOrDefault("date_of_birth_caps", "DATE OF BIRTH", dateOfBirthLabel);
                ViewUtils.translateOrDefault("gender_caps", "GENDER", genderLabel);
                ViewUtils.translate(emailAddressLabel, "email_address");
                ViewUtils.translate(phoneNumberLabel, "phone_number");

                firstName.setHint(AppPreferences.getInstance().translate("enter_first_name"));
                lastName.setHint(AppPreferences.getInstance().translate("enter_last_name"));
                phoneNumber.setHint(AppPreferences.getInstance().translate("enter_phone_number_caps"));
                email.setHint(AppPreferences.getInstance().translate("enter_email"));
                newPassword.setHint(AppPreferences.getInstance().translate("enter_new_password"));
                confirmPassword.setHint(AppPreferences.getInstance().translate("confirm_new_password"));

                ViewUtils.translate(addressLabel, "bookmarked_addresses_caps");

                ViewUtils.translateButtonOrDefault("update_account_caps", "UPDATE", update);
                ViewUtils.translateButtonOrDefault("delete_account_caps", "DELETE ACCOUNT", delete);

                // Uppercased after translation, so the label is all caps whatever casing the
                // translation uses.
                savedCardsLabel.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "SAVED CARDS").toUpperCase());
        }

        @Override
        public void setupFonts () {
        }

        @Override
        public void setupViews () {

                // The shared header shows the back button and hides the cart on this screen.
                back.setVisibility(View.VISIBLE);
                cart.setVisibility(View.GONE);

                back.setOnClickListener(v -> onBackPressed());

                genderContainer.setOnClickListener(new GenderSpinnerClickListener(this));

                // For one specific concept key, the email label and field are hidden.
                // populateProfile checks the same key to decide whether email or phone can be
                // edited.
                if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                        emailAddressLabel.setVisibility(View.GONE);
                        emailContainer.setVisibility(View.GONE);
                }

                confirmPassword.setOnEditorActionListener(new UpdateEditorActionListener(EditProfileActivity.this));

                update.setOnClickListener(new SaveProfileClickListener(this, 1));

                // The adapter and its callback are created only the first time, so repeated
                // setupViews calls keep the same instances. The adapter is wired to savedCards by
                // reference.
                if (savedCardsAdapter == null) {
                        AdapterCallback callback = new AdapterCallback(this, 5);
                        AccountDeleteSavedCardsAdapter adapter = new AccountDeleteSavedCardsAdapter();
                        adapter.cards = savedCards;
                        adapter.listener = callback;
                        savedCardsAdapter = adapter;
                }
                rvSavedCards.setAdapter(savedCardsAdapter);

                // Clear followed by addAll refreshes the shared list in place. Assigning a new
                // list would leave the adapter showing the old one.
                savedCards.clear();
                savedCards.addAll(AppPreferences.getInstance().getCustomerCards());

                // Only the label is hidden when there are no stored cards. The RecyclerView stays
                // attached and is simply empty.
                if (savedCards.isEmpty()) {
                        savedCardsLabel.setVisibility(View.GONE);
                } else {
                        savedCardsLabel.setVisibility(View.VISIBLE);
                }
                // Required because the list was changed directly rather than through the adapter.
                savedCardsAdapter.notifyDataSetChanged();
        }

        /**
         * Runs on every return to the screen, so the profile, password state and addresses are
         * reloaded each time. The starting intent must carry extras, since getExtras() is
         * dereferenced directly. A missing "locations" entry falls back to an empty string.
         */
        @Override
        public void onResume () {
                super.onResume();
                presenter.loadCustomerDetails();
                presenter.checkPasswordSet();
                presenter.parseAddresses(getIntent().getExtras().getString("locations", ""));
        }

        @Override
        public void setPresenter (Object presenter){
                this.presenter = (AccountPresenter) presenter;
        }

        @Override
        public void setRefreshing ( final boolean refreshing){
        }

        @Override
        public void setLoading ( final boolean loading){
        }

        /**
         * Ignores eventName, value and valueToSum. Every event is logged under the fixed name
         * MyAccountView, and only the attributes are passed on.
         */
        @Override
        public void logEvent (final String eventName, final HashMap attributes, String value, double valueToSum){
                logEventAttributesMetric("MyAccountView", attributes, null, 0);
        }

        /**
         * Fills the form from the presenter's values. Each call rebuilds the gender adapter and
         * replaces the click and selection listeners. gender must be non-null, because
         * equalsIgnoreCase is called on it.
         */
        @Override
        public void populateProfile (String firstName1, String lastName1, String gender, String
        phoneNumber1, String email1){

                // setText replaces any text already in the field, so running this method again
                // does not double the values.
                firstName.setText(firstName1);
                lastName.setText(lastName1);

                // Builds the gender choices in GenderType declaration order. The lowercased enum
                // name is the translation key, and the same name with its first letter uppercased
                // is the fallback label. For example, MALE gives key male and fallback Male.
                ArrayList<String> genders = new ArrayList<>();
                for (GenderType item : GenderType.values()) {
                        String value = item.name().toLowerCase();
                        if (value != null && !value.isEmpty()) {
                                value = value.substring(0, 1).toUpperCase() + value.substring(1);
                        }
                        genders.add(AppPreferences.getInstance().translateOrDefault(item.name().toLowerCase(), value));
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.textview_placeholder, genders);
                dataAdapter.setDropDownViewResource(R.layout.textview_label_medium);
                genderSpinner.setAdapter(dataAdapter);
                // male maps to position 0, female to position 1, and any other value to -1.
                genderSpinner.setSelection((gender.equalsIgnoreCase(GenderType.MALE.name().toLowerCase(Locale.ENGLISH))) ? 0
                        : ((gender.equalsIgnoreCase(GenderType.FEMALE.name().toLowerCase(Locale.ENGLISH))) ? 1 : -1));
                genderSpinner.setOnItemSelectedListener(new SpinnerTextColorListener());

                // Under the special concept key, the number's first character is replaced by the
                // concept's dialing code, the phone becomes read-only and email stays editable.
                // For example, dialing code 44 and number 0712 give 44712. The number must be
                // non-empty there, because substring(1) on an empty string throws. Under every
                // other key, email is read-only.
                if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                        phoneNumber1 = AppPreferences.getInstance().getConcept().getDialingCode() + phoneNumber1.substring(1);
                        email.setEnabled(true);
                        phoneNumber.setEnabled(false);
                } else {
                        email.setEnabled(false);
                }
                // The whole string, including any prepended dialing code, goes through
                // AppUtils.toWesternDigits before display.
                phoneNumber.setText(AppUtils.toWesternDigits(phoneNumber1));

                email.setText(email1);

                // The watcher is added after the initial setText, so filling the field does not
                // trigger it. Each call to populateProfile adds another watcher.
                PhoneNumberTextWatcher phoneWatcher = new PhoneNumberTextWatcher(EditProfileActivity.this);
                phoneNumber.addTextChangedListener(phoneWatcher);

                // The delete button is visible only when the account type is full, in any letter
                // case. Its click handler is attached either way.
                boolean is_full_account = CustomerSession.getInstance().getCustomer().getAttributes().getAccountType().equalsIgnoreCase("full");
                delete.setVisibility((is_full_account) ? View.VISIBLE : View.GONE);
                delete.setOnClickListener(new ClickHandler(this, 4));

        }

        /**
         * A non-empty list shows the label and list; an empty one hides both. A new
         * LocationAdapter is created on every call and is given the presenter rather than the
         * list. Open dialogs are closed in both branches.
         */
        @Override
        public void showAddresses (ArrayList addresses){
                if (addresses.size() > DEFAULT_VALUE) {
                        addressLabel.setVisibility(View.VISIBLE);
                        LocationAdapter adapter = new LocationAdapter(presenter, true);
                        rvAddresses.setAdapter(adapter);
                        rvAddresses.setVisibility(View.VISIBLE);
                } else {
                        addressLabel.setVisibility(View.GONE);
                        rvAddresses.setVisibility(View.GONE);
                }
                dismissDialogs();
        }

        /**
         * Unlike showAddresses, this leaves any open dialogs as they are.
         */
        @Override
        public void hideAddresses () {
                addressLabel.setVisibility(View.GONE);
                rvAddresses.setVisibility(View.GONE);
        }

        @Override
        public void showPoints (Double points){
        }

        /**
         * An empty message clears the error. Any other text is shown, and open dialogs are closed
         * so the error can be seen. A null message throws on isEmpty. The five other show*Error
         * methods below follow the same pattern for their own fields.
         */
        @Override
        public void showFirstNameError (String message){
                if (message.isEmpty()) {
                        firstNameError.setVisibility(View.GONE);
                } else {
                        firstNameError.setText(message);
                        firstNameError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        @Override
        public void showLastNameError (String message){
                if (message.isEmpty()) {
                        lastNameError.setVisibility(View.GONE);
                } else {
                        lastNameError.setText(message);
                        lastNameError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        @Override
        public void showPhoneError (String message){
                if (message.isEmpty()) {
                        phoneNumberError.setVisibility(View.GONE);
                } else {
                        phoneNumberError.setText(message);
                        phoneNumberError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        @Override
        public void showEmailError (String message){
                if (message.isEmpty()) {
                        emailError.setVisibility(View.GONE);
                } else {
                        emailError.setText(message);
                        emailError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        @Override
        public void showNewPasswordError (String message){
                if (message.isEmpty()) {
                        newPasswordError.setVisibility(View.GONE);
                } else {
                        newPasswordError.setText(message);
                        newPasswordError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        @Override
        public void showConfirmPasswordError (String message){
                if (message.isEmpty()) {
                        confirmPasswordError.setVisibility(View.GONE);
                } else {
                        confirmPasswordError.setText(message);
                        confirmPasswordError.setVisibility(View.VISIBLE);
                        dismissDialogs();
                }
        }

        /**
         * With no date, the picker opens on today and the field shows a hint in the last-name
         * field's current hint colour. Otherwise the picker opens on dateSelected, which must then
         * be non-null, and the date text is shown in black.
         */
        @Override
        public void setDateOfBirth (final String date, Date dateSelected){

                Calendar calendar = Calendar.getInstance();

                if (date == null || (date != null && date.isEmpty())) {
                        calendar.setTime(new Date());
                        dateOfBirth.setHint(AppPreferences.getInstance().translateOrDefault("select_dob", "Select date of birth"));
                        dateOfBirth.setHintTextColor(lastName.getCurrentHintTextColor());
                } else {
                        calendar.setTime(dateSelected);
                        dateOfBirth.setText(date);
                        dateOfBirth.setTextColor(Color.BLACK);
                }

                // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog
                // expects. A new dialog is built on every call, and the field's click listener is
                // replaced, so only the latest dialog opens.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new EditProfileDateListener(), calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // No date later than the current moment can be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                // The positive button receives the dialog and the same calendar that set the
                // starting date.
                datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, AppPreferences.getInstance().translateOrDefault("select", "SELECT"), new BirthDateConfirmListener(this, datePickerDialog, calendar));
                datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"), new CancelClickListener(0));
                dateOfBirth.setOnClickListener(v -> datePickerDialog.show());
        }

        @Override
        public void showNotice (String message){
        }

        @Override
        public void showMessage (String message){
        }

        @Override
        public void onSaveSuccess () {
        }

        @Override
        public void onReloadComplete () {
        }

        /**
         * Shown as an alert dialog with an empty title.
         */
        @Override
        public void showError (String message){
                showAlertDialog("", message);
        }

        /**
         * Closes open dialogs, shows AccountDialogFragment, then posts a DelayedAction holding
         * this activity to run after 2300 ms.
         */
        @Override
        public void onAccountDeleted () {
                dismissDialogs();
                AccountDialogFragment dialogFragment = new AccountDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), AccountDialogFragment.class.getSimpleName());

                try {
                        // A Handler created without a looper uses the calling thread's looper, so
                        // this must run on a thread that has one, such as the main thread. Any
                        // exception while posting is printed and otherwise ignored.
                        new Handler().postDelayed(new DelayedAction(this, 6), 2300);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Closes dialogs, shows a short translated toast, then leaves the screen by calling
         * onBackPressed followed by finish. A NullPointerException in any of these steps is
         * swallowed, and the steps after it are skipped.
         */
        @Override
        public void onCustomerUpdated () {
                try {
                        dismissDialogs();
                        Toast.makeText(this, AppPreferences.getInstance().translate("profile_updated"), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                        finish();
                } catch (NullPointerException n) {

                }
        }
}
