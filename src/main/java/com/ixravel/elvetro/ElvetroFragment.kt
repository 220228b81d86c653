/*
 * Lets a customer pick one of their saved cars or register a new one from a plate, mobile, maker
 * and color form. onCreate builds a presenter that holds the colors and makers lists and points
 * back at this fragment. onViewCreated prefetches picker items and car types and, for a logged-in
 * customer, requests their saved cars. Click listeners, picker listeners and response handlers get
 * the fragment or presenter plus an integer that picks their action. The cars list is shared by
 * reference with the adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.ixravel.elvetro

import com.ixravel.R
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale

class ElvetroFragment : app.ui.BaseFragment(), app.ui.ScreenView {
    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: app.binding.FragmentElvetroBinding

    /**
     * Created in onCreate and replaced only through setPresenter.
     */
    lateinit var presenter: app.elvetro.ElvetroPresenter
    /**
     * Resolved lazily from the fragment's arguments on first access of value; requireArguments
     * throws if the fragment was created without arguments.
     */
    val viewModel = androidx.navigation.NavArgsLazy(app.elvetro.ElvetroFragmentArgs::class) { requireArguments() }
    var carSelectionDialog: app.elvetro.ui.ColorPickerDialog? = null
    var customerPickerDialog: app.elvetro.ui.ScrollBinding? = null
    var pickerDialog: androidx.fragment.app.DialogFragment? = null
    var editCarDialog: androidx.fragment.app.DialogFragment? = null
    var adapter: com.ixravel.elvetro.adapter.CustomerCarAdapter? = null
    /**
     * Owned here and passed by reference to the adapter, so setCars, addCar and updateCar change
     * it in place instead of replacing it.
     */
    val cars = ArrayList<com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar>()
    /**
     * Only read by updateSubmitState: null means the field is not filled in yet.
     */
    var plateNumber: String? = null
    var mobileNumber: String? = null
    var selectedCarId: String? = null
    /**
     * Flipped only by toggleEditMode, which keeps the adapter's editMode in step with it.
     */
    var isEditMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back-reference is set before the presenter is stored, because onViewCreated reaches
        // setupViews and setupTranslations through presenter.fragment.
        val presenter = app.elvetro.ElvetroPresenter()
        presenter.fragment = this
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = app.binding.FragmentElvetroBinding.inflate(inflater, container, false)

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs before setupTranslations, so the views exist in the binding before their
        // hints and labels are set.
        presenter.fragment.setupViews()
        presenter.fragment.setupTranslations()

        // Both prefetches pass false, while showCarSelectionDialog and showCarMaker-style
        // on-demand calls in showCustomerPicker repeat the same requests with true; the index 0 or
        // 1 tells the handler which request it is answering.
        app.api.ApiClient.getInstance().let { client ->
            client.enqueue(
                (client.service as app.api2.ApiService).getPickerItems(app.session.ApiConfig.instance.getHeaders()),
                app.elvetro.ElvetroResponseHandler(presenter, false, 0)
            )
        }
        app.api.ApiClient.getInstance().let { client ->
            client.enqueue(
                (client.service as app.api2.ApiService).getCarTypes(app.session.ApiConfig.instance.getHeaders()),
                app.elvetro.ElvetroResponseHandler(presenter, false, 1)
            )
        }

        // Saved cars are requested only for a logged-in customer; setCars later dismisses the
        // activity's dialogs, including the loading dialog shown here.
        if (app.core.CustomerSession.getInstance().isLoggedIn()) {
            if (getActivity() != null) {
                (getActivity() as com.ixravel.base.BaseActivity?)!!.showLoadingDialog()
            }
            app.api.ApiClient.getInstance().let { client ->
                val customerId = util.ViewUtils.getCustomerId()
                client.enqueue(
                    (client.service as app.api2.ApiService).getCustomerCars(
                        app.session.ApiConfig.instance.getHeaders(),
                        customerId
                    ),
                    app.elvetro.CustomerCarsCallback(presenter, 0)
                )
            }
        }
    }

    override fun setupViews() {
        binding.makerFab
            .setOnClickListener(app.elvetro.ElvetroClickListener(this, 0))
        binding.colorFab
            .setOnClickListener(app.elvetro.ElvetroClickListener(this, 1))

        // The adapter survives view recreation because it is a fragment field, so it is built once
        // and later calls only reattach it.
        if (adapter == null) {
            adapter = com.ixravel.elvetro.adapter.CustomerCarAdapter(
                requireContext(),
                this.cars,
                this
            )

            // With no stored car, the selection is the empty string rather than null, and
            // toggleEditMode treats an empty id as no selection.
            if (app.core.AppPreferences.getInstance().elvetroCar != null) {
                adapter?.selectedCarId =
                    app.core.AppPreferences.getInstance().elvetroCar!!.id
            } else {
                adapter?.selectedCarId = ""
            }
        }
        // Confirm can only be pressed once a elvetro car has been stored in preferences.
        binding.confirmButton
            .setEnabled(app.core.AppPreferences.getInstance().elvetroCar != null)

        if (app.core.CustomerSession.getInstance().isLoggedIn()) {
            var phone: String

            // The concept id check ignores case. For that concept, a stored mobile "0501234567"
            // with dialing code "+971" becomes "+971501234567".
            if (app.core.AppUtils.getConceptId().equals("SeBwUS2G9SEnkwty", true)) {
                // The first character of the stored mobile is replaced by the concept's dialing code
                phone =
                    app.core.AppPreferences.getInstance().concept!!.dialingCode + app.core.CustomerSession.getInstance().getCustomer()
                        .getAttributes().getMobile().substring(1)
            } else {
                phone = app.core.CustomerSession.getInstance().customer.attributes.mobile
            }

            // The plus sign is stripped before digit conversion, so the example above ends as
            // "971501234567".
            phone = app.core.AppUtils.toWesternDigits(phone.replace("+", ""))

            // append adds to whatever the input already holds instead of replacing it.
            binding.mobileNumberInput.append(phone)
        }

        binding.addNewCarButton
            .setOnClickListener(app.elvetro.ElvetroClickListener(this, 2))
        binding.confirmButton
            .setOnClickListener(app.elvetro.ElvetroClickListener(this, 3))
        // The adapter is attached on every call, since the recycler view is new each time the view
        // is recreated.
        binding.carsRecyclerView.setAdapter(adapter)
    }

    override fun setupTranslations() {
        binding.plateNumberInput.setHint(
            app.core.AppPreferences.getInstance()
                .translateOrDefault("plate_number", "Plate Number")
        )
        binding.mobileNumberInput.setHint(
            app.core.AppPreferences.getInstance()
                .translateOrDefault("mobile_number", "Mobile Number")
        )

        binding.makerLabel.text =
            app.core.AppPreferences.getInstance().translateOrDefault("maker", "Maker")
        binding.colorLabel.text =
            app.core.AppPreferences.getInstance().translateOrDefault("color", "Color")

        // Translated labels are uppercased with the device's default locale, so casing rules
        // follow that locale.
        binding.addNewCarButton.text = app.core.AppPreferences.getInstance().translateOrDefault(
            "add_this_as_a_new_car",
            "ADD THIS AS A NEW CAR"
        ).uppercase(Locale.getDefault())
        binding.confirmButton.text =
            app.core.AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM")
                .uppercase(Locale.getDefault())
        binding.noCarsTitle.text = app.core.AppPreferences.getInstance().translateOrDefault(
            "no_cars_registered_yet",
            "No cars registered yet"
        ).uppercase(Locale.getDefault())
        binding.noCarsMessage.text =
            app.core.AppPreferences.getInstance().translateOrDefault(
                "add_a_car_message", "Add a car by filling up the details of your vehicle above this message"
            )
    }

    /**
     * Lets outside code swap the presenter that onCreate created.
     */
    override fun setPresenter(presenter: Any?) {
        // The cast throws if anything other than a ElvetroPresenter is passed in.
        this.presenter = presenter as app.elvetro.ElvetroPresenter
    }

    override fun setupFonts() {
        throw NullPointerException()
    }

    override fun logEvent(event: String, params: java.util.HashMap<*, *>?, callingClass: String, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }

    /**
     * If the fragment is not attached, the error is dropped. Otherwise open dialogs, such as a
     * loading dialog, are dismissed first, then the alert is shown with an empty title.
     */
    fun showError(error: String) {
        if (getActivity() != null) {
            val activity: com.ixravel.base.BaseActivity = getActivity()!! as com.ixravel.base.BaseActivity
            activity.dismissDialogs()
            activity.showAlertDialog("", error)
        }
    }

    fun showCarSelectionDialog() {
        try {
            // With no colors yet, a loading dialog is shown and picker items are requested with
            // the on-demand flag, and this call returns without opening a dialog.
            if (presenter.colors.isEmpty()) {
                if (getActivity() != null) {
                    (getActivity() as com.ixravel.base.BaseActivity).showLoadingDialog()
                }
                app.api.ApiClient.getInstance().let { client ->
                    client.enqueue(
                        (client.service as app.api2.ApiService).getPickerItems(app.session.ApiConfig.instance.getHeaders()),
                        app.elvetro.ElvetroResponseHandler(presenter, true, 0)
                    )
                }
                return
            }

            // A new dialog is built on every call and shown on the child fragment manager, while
            // the maker picker uses the activity's manager.
            carSelectionDialog = app.elvetro.ui.ColorPickerDialog()
            carSelectionDialog!!.colors = presenter.colors
            carSelectionDialog!!.listener = app.elvetro.CarMakerPickerListener(
                this,
                0
            )
            carSelectionDialog!!.setCancelable(true)
            carSelectionDialog?.show(
                getChildFragmentManager(),
                app.elvetro.ui.ColorPickerDialog::class.java.toString()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun showCustomerPicker() {
        // The makers list is read once before the try. The empty-list path mirrors
        // showCarSelectionDialog, but it requests car types with index 1.
        val items = presenter.makers
        try {
            if (items.isEmpty()) {
                if (getActivity() != null) {
                    (getActivity() as com.ixravel.base.BaseActivity?)!!.showLoadingDialog()
                }
                app.api.ApiClient.getInstance().let { client ->
                    client.enqueue(
                        (client.service as app.api2.ApiService).getCarTypes(app.session.ApiConfig.instance.getHeaders()),
                        app.elvetro.ElvetroResponseHandler(presenter, true, 1)
                    )
                }
                return
            }

            customerPickerDialog = app.elvetro.ui.ScrollBinding()
            customerPickerDialog!!.carMakers = presenter.makers
            customerPickerDialog!!.listener = app.elvetro.CarMakerPickerListener(
                this,
                1
            )
            customerPickerDialog!!.setCancelable(true)
            // The null check on the dialog cannot fail right after assignment. The activity check
            // keeps a detached fragment from showing it.
            if (getActivity() != null && customerPickerDialog != null) {
                customerPickerDialog!!.show(
                    getActivity()!!.getSupportFragmentManager(),
                    app.elvetro.ui.ScrollBinding::class.java.toString()
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the list contents rather than the list, so the adapter's reference stays valid. An
     * empty input shows the empty-state layout and hides the activity's car chrome.
     */
    fun setCars(customerCars: kotlin.collections.List<com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar>) {
        if (getActivity() != null) {
            (getActivity() as com.ixravel.base.BaseActivity).dismissDialogs()
        }

        this.cars.clear()
        this.cars.addAll(customerCars)

        setActivityChromeVisible(!cars.isEmpty())

        if (!customerCars.isEmpty()) {
            binding.emptyStateLayout.visibility = View.GONE
        } else {
            binding.emptyStateLayout.visibility = View.VISIBLE
        }

        adapter!!.notifyDataSetChanged()
    }

    /**
     * Clears the form back to its placeholder state, drops the selected id, mobile and plate, and
     * puts the new car at index 0 so it appears first in the list.
     */
    fun addCar(car: com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar) {
        mobileNumber = null
        plateNumber = null
        binding.emptyStateLayout.visibility = View.GONE
        binding.makerPlaceholder.visibility = View.VISIBLE
        binding.colorPlaceholder.visibility = View.VISIBLE
        binding.vehicleModelText.text = ""
        binding.vehicleModelText.visibility = View.GONE
        binding.colorImage.setImageResource(android.R.color.transparent)
        binding.makerImage.setImageResource(android.R.color.transparent)
        selectedCarId = null

        binding.plateNumberInput.setText("")
        binding.plateNumberInput.clearFocus()

        if (getActivity() != null) {
            (getActivity() as com.ixravel.base.BaseActivity).dismissDialogs()
        }

        cars.add(0, car)

        // The list holds at least the added car here, so the chrome is always shown.
        setActivityChromeVisible(!cars.isEmpty())

        adapter!!.notifyDataSetChanged()
    }

    /**
     * position must be a valid index in cars, otherwise ArrayList.set throws
     * IndexOutOfBoundsException.
     */
    fun updateCar(
        car: com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar,
        position: Int
    ) {
        if (getActivity() != null) {
            (getActivity() as com.ixravel.base.BaseActivity).dismissDialogs()
        }

        // If the edited car is the one stored as the elvetro car, the stored copy is refreshed so
        // it does not keep the old details.
        val selectedCar = app.core.AppPreferences.getInstance().elvetroCar
        if (selectedCar != null && selectedCar.id == car.id) {
            app.core.AppPreferences.getInstance().setElvetroCar(car)
        }

        cars.set(position, car)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Entering edit mode hides the form and actions, disables confirm, and shows the activity's
     * edit control. It is refused when there are no cars. Leaving restores the form and re-enables
     * confirm only if the adapter has a non-empty selected id; otherwise confirm keeps its
     * previous state.
     */
    fun toggleEditMode() {
        if (isEditMode) {
            isEditMode = false
            adapter!!.editMode = false
            binding.carFormCard.visibility = View.VISIBLE
            val carId = adapter?.selectedCarId
            if (carId != null && carId.length > 0) {
                binding.confirmButton.isEnabled = true
            }
            binding.actionsCard.visibility = View.VISIBLE

            if (getActivity() != null) {
                if (getActivity() is com.ixravel.main.MainActivity) {
                    (getActivity() as com.ixravel.main.MainActivity?)!!.setEditVisible(false)
                }
                if (getActivity() is com.ixravel.main.NavigationActivity) {
                    (getActivity() as com.ixravel.main.NavigationActivity?)!!.setEditVisible(
                        false
                    )
                }
            }
        } else {
            if (cars.isEmpty()) {
                return
            }

            binding.carFormCard.visibility = View.GONE
            binding.confirmButton.isEnabled = false
            isEditMode = true
            adapter!!.editMode = true
            binding.actionsCard.visibility = View.GONE

            if (getActivity() != null) {
                if (getActivity() is com.ixravel.main.MainActivity) {
                    (getActivity() as com.ixravel.main.MainActivity?)!!.setEditVisible(true)
                }
                if (getActivity() is com.ixravel.main.NavigationActivity) {
                    (getActivity() as com.ixravel.main.NavigationActivity?)!!.setEditVisible(
                        true
                    )
                }
            }
        }

        // The guard is redundant on both branches, since each already dereferenced the adapter
        // with !!.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Only a MainActivity or NavigationActivity host reacts: the first toggles its car toolbar,
     * the second its add-car button. Any other host is left unchanged.
     */
    fun setActivityChromeVisible(hasCars: Boolean) {
        if (getActivity() != null) {
            if (getActivity() is com.ixravel.main.MainActivity) {
                (getActivity() as com.ixravel.main.MainActivity?)!!.setCarToolBarVisible(hasCars)
            }
        }
        if (getActivity() != null) {
            if (getActivity() is com.ixravel.main.NavigationActivity) {
                (getActivity() as com.ixravel.main.NavigationActivity?)!!.setCarAddButtonVisible(
                    hasCars
                )
            }
        }
    }

    fun updateSubmitState() {
        // For example, plate "ABC" with no selected car and no mobile leaves the button disabled.
        // Adding a mobile "971..." enables it.
        val enabled = plateNumber != null && (selectedCarId != null || mobileNumber != null)
        binding.addNewCarButton.setEnabled(enabled)
    }

    fun navigateNext() {
        // The elvetro value from the navigation args is handed back to the previous screen as a
        // result, and then this screen is popped.
        val elvetro = viewModel.value.elvetro
        // The value is stored under the key "elvetro", which the receiving screen must read with
        // the same key.
        val bundle = bundleOf(kotlin.Pair("elvetro", elvetro))
        helpers.CartHelper.setFragmentResult(this, bundle)
        // The result is set before popping, so it is in place when the previous destination
        // resumes.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

}
