/*
 * Collects a block, street and building address in a dialog and hands the result to whoever opened
 * it. The chosen governorate, area, block and street live on the presenter. This class keeps each
 * spinner's entry list and the text fields. The show…Spinner methods refill a level with a prompt
 * entry first, and resetAdapters empties every level below a changed one. textFieldsState and
 * setButtonState recompute what is enabled from both sides. Confirm checks the street and
 * building, builds a CreateCustomerAddressBody and passes it to SaveResultHandler before the
 * dialog closes.
 */
package com.ixravel.fulladdress.view

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FormScreenBinding
import app.core.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.fulladdress.FullAddressContract
import com.ixravel.fulladdress.FullAddressPresenter
import com.ixravel.fulladdress.adapter.AddressLabelAdapter
import com.ixravel.fulladdress.adapter.BlockArrayAdapter
import com.ixravel.fulladdress.adapter.GovernorateArrayAdapter
import com.ixravel.fulladdress.adapter.NeighborhoodArrayAdapter
import com.ixravel.fulladdress.adapter.StreetArrayAdapter
import com.ixravel.fulladdress.model.AddressLabel
import com.ixravel.fulladdress.model.AddressLabelType
import com.ixravel.solosdk.api.models.objects.address.Block
import com.ixravel.solosdk.api.models.objects.address.Governorate
import com.ixravel.solosdk.api.models.objects.address.Neighborhood
import com.ixravel.solosdk.api.models.objects.address.Street
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import org.json.JSONObject

/**
 * The full (block, street, building) address form of the Kuwait concept, shown as a dialog: each level's
 * spinner is filled by [FullAddressPresenter] once the level above is chosen; the address it builds goes to
 * [onAction].
 */
class FullAddressFragment : DialogFragment(), FullAddressContract.View {
    /** Receives the address the user confirmed. */
    interface OnAction {
        fun onConfirm(address: CreateCustomerAddressBody)
    }

    @JvmField var onAction: OnAction? = null
    lateinit var binding: FormScreenBinding
    /**
     * Assigned through setPresenter while FullAddressPresenter(this) runs in onCreateView. Every
     * method below reads it, so none of them may run before that.
     */
    lateinit var fullAddressPresenter: FullAddressContract.Presenter

    // Each spinner's entries; entry 0 is the spinner's prompt.
    private val governorates = ArrayList<Governorate>()
    private val neighborhoods = ArrayList<Neighborhood>()
    private val blocks = ArrayList<Block>()
    private val streets = ArrayList<Street>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is created right after the binding exists, so both are ready when
        // onViewCreated calls start.
        binding = FormScreenBinding.bind(inflater.inflate(R.layout.fragment_full_address, container, false))
        FullAddressPresenter(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullAddressPresenter.start()
    }

    override fun setPresenter(_presenter: Any?) {
        fullAddressPresenter = _presenter as FullAddressContract.Presenter
    }

    /**
     * Builds a JSON object holding only a name, which each model's parse turns into a prompt
     * entry. With no translation for select_area, for example, the area prompt is named "Area".
     */
    private fun prompt(key: String, fallback: String) =
        JSONObject().put("name", AppPreferences.getInstance().translateOrDefault(key, fallback))

    override fun setupViews() {
        // The governorate prompt is added only here, and showGovernoratesSpinner reuses it as
        // governorates[0]. setupViews must therefore run before that callback, or the index read
        // throws.
        governorates.add(Governorate.parse(prompt("select_governorate", "Governorate")))
        // Each adapter here, and each listener below, receives the same list object, so a spinner
        // position points to the same entry for both.
        binding.srCity.adapter = GovernorateArrayAdapter(requireContext(), R.layout.item_address_component_spinner, governorates)
        binding.srArea.adapter = NeighborhoodArrayAdapter(requireContext(), R.layout.item_address_component_spinner, neighborhoods)
        binding.srBlock.adapter = BlockArrayAdapter(requireContext(), R.layout.item_address_component_spinner, blocks)
        binding.srStreet.adapter = StreetArrayAdapter(requireContext(), R.layout.item_address_component_spinner, streets)
        binding.srCity.onItemSelectedListener = GovernoratesSpinnerListener(governorates, this)
        binding.srArea.onItemSelectedListener = NeighborhoodsSpinnerListener(neighborhoods, this)
        binding.srBlock.onItemSelectedListener = BlocksSpinnerListener(blocks, this)
        binding.srStreet.onItemSelectedListener = StreetsSpinnerListener(streets, this, binding)
        // The building and label fields re-check the confirm button once typing pauses.
        viewLifecycleOwner.lifecycleScope.launch { with(BuildingInputObserver(binding, DEBOUNCE_MS, this@FullAddressFragment)) { invoke() } }
        viewLifecycleOwner.lifecycleScope.launch { with(AddressLabelObserver(binding, DEBOUNCE_MS, this@FullAddressFragment)) { invoke() } }
        // findViewById gives null when the layout has no close view, and the let block is then
        // skipped, so nothing is shown or wired.
        binding.root.findViewById<View>(R.id.close)?.let { close ->
            close.visibility = View.VISIBLE
            close.setOnClickListener(FullAddressClickListener(this, 0))
        }
        binding.confirm.setOnClickListener(FullAddressClickListener(this, 1))
        // The label chips: home or work names the address, other leaves the name to be typed.
        val t = AppPreferences.getInstance()
        // One chip is made per AddressLabelType, in declaration order. The key is the lowercase
        // name, and the fallback capitalizes its first letter, so OTHER looks up "other" and falls
        // back to "Other".
        val labels = AddressLabelType.values().map { AddressLabel(t.translateOrDefault(it.name.lowercase(), it.name.lowercase().replaceFirstChar(Char::uppercase)), R.drawable.ic_location, it) }
        binding.rvAddressLabel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAddressLabel.adapter = AddressLabelAdapter(labels) { label ->
            fullAddressPresenter.setSelectedAddressLabel(label)
            // A chip is recorded on the presenter, and its text fills the label field. OTHER
            // instead empties the field so the user can type a name.
            binding.etAddressLabel.setText(if (label.type == AddressLabelType.OTHER) "" else label.label)
        }
        binding.rvAddressLabel.visibility = View.VISIBLE
        // Sets the starting enabled state of the fields and the confirm button from whatever the
        // presenter holds at this point.
        textFieldsState()
        setButtonState()
    }

    override fun setupTranslations() {
        val t = AppPreferences.getInstance()
        binding.tvSaveNewAddressLabel.text = t.translateOrDefault("save_new_address", "Save a new address")
        binding.tvCityLabel.text = t.translateOrDefault("governorate", "Governorate")
        binding.tvAreaLabel.text = t.translateOrDefault("area", "Area")
        binding.tvBlockLabel.text = t.translateOrDefault("block", "Block")
        binding.tvStreetLabel.text = t.translateOrDefault("street", "Street")
        binding.tvBuildingLabel.text = t.translateOrDefault("building", "Building")
        binding.tvFloorLabel.text = t.translateOrDefault("floor", "Floor")
        binding.tvHouseLabel.text = t.translateOrDefault("house_number", "House / apartment")
        binding.tvAddLabel.text = t.translateOrDefault("address_label", "Address label")
        binding.tvAddNewLabel.text = t.translateOrDefault("add_new_label", "Name this address")
        binding.confirm.text = t.translateOrDefault("confirm_caps", "CONFIRM")
    }

    override fun setupFonts() {
    }

    override fun logEvent(event: String?, params: java.util.HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
    }

    override fun setCartExpiry() {
    }

    /**
     * The saved prompt goes first and the fetched entries follow, so position 0 is always the
     * prompt; 3 governorates give 4 spinner entries.
     */
    override fun showGovernoratesSpinner(data: ArrayList<Governorate>) {
        dismissDialogs()
        (binding.srCity.adapter as GovernorateArrayAdapter).addData(ArrayList(listOf(governorates[0]) + data))
    }

    /**
     * Unlike the governorate prompt, the area, block and street prompts are built fresh from their
     * translation keys on every refill.
     */
    override fun showNeighborhoodsSpinner(data: ArrayList<Neighborhood>) {
        (activity as? BaseActivity)?.let(NeighborhoodsDismissLambda())
        (binding.srArea.adapter as NeighborhoodArrayAdapter).addData(ArrayList(listOf(Neighborhood.parse(prompt("select_area", "Area"))) + data))
    }

    override fun showBlocksSpinner(data: ArrayList<Block>) {
        dismissDialogs()
        (binding.srBlock.adapter as BlockArrayAdapter).addData(ArrayList(listOf(Block.parse(prompt("select_block", "Block"))) + data))
    }

    override fun showStreetsSpinner(data: ArrayList<Street>) {
        (activity as? BaseActivity)?.let(StreetsDismissLambda())
        (binding.srStreet.adapter as StreetArrayAdapter).addData(ArrayList(listOf(Street.parse(prompt("select_street", "Street"))) + data))
    }

    /** A level changed: the levels under it are emptied and their choices dropped. */
    fun resetAdapters(type: FullAddressType) {
        // Enum constants compare by declaration order. Each check that the changed level passes
        // drops one child choice on the presenter and empties that spinner to a list with no
        // prompt entry.
        if (type <= FullAddressType.CITY) {
            fullAddressPresenter.selectedNeighborhood = null
            (binding.srArea.adapter as NeighborhoodArrayAdapter).addData(ArrayList())
        }
        if (type <= FullAddressType.NEIGHBORHOOD) {
            fullAddressPresenter.selectedBlock = null
            (binding.srBlock.adapter as BlockArrayAdapter).addData(ArrayList())
        }
        if (type <= FullAddressType.BLOCKS) {
            fullAddressPresenter.selectedStreet = null
            (binding.srStreet.adapter as StreetArrayAdapter).addData(ArrayList())
        }
        // A dropped street has to close the building fields and the confirm button, and both of
        // these read the presenter's choices.
        textFieldsState()
        setButtonState()
    }

    /** A red stroke marks a missing choice; null clears it. */
    fun setBorderStroke(card: MaterialCardView, color: Int?) {
        // Null restores the neutral grey #BDBDBD. onSaveClick passes red for a missing value and
        // null otherwise.
        card.strokeColor = color ?: Color.parseColor("#BDBDBD")
    }

    /** The building, floor and house fields open once a street is chosen. */
    fun textFieldsState() {
        // isEnabled leaves typed text in place, so a building typed before the street was dropped
        // is still there when a new street is chosen.
        val open = fullAddressPresenter.selectedStreet != null
        binding.etBuilding.isEnabled = open
        binding.etFloorNumber.isEnabled = open
        binding.etHouseNumber.isEnabled = open
        setButtonState()
    }

    /** Confirm is allowed with every level chosen, a building and a label. */
    fun setButtonState() {
        val p = fullAddressPresenter
        // isNotBlank rejects whitespace, so a building of "   " keeps confirm disabled even with
        // all four levels chosen.
        binding.confirm.isEnabled = p.selectedCity != null && p.selectedNeighborhood != null && p.selectedBlock != null &&
            p.selectedStreet != null && binding.etBuilding.text.toString().isNotBlank() && binding.etAddressLabel.text.toString().isNotBlank()
    }

    override fun showError(errorMessage: String) {
        activity?.let(ShowErrorLambda(this, errorMessage))
    }

    fun dismissDialogs() {
        (activity as? BaseActivity)?.dismissDialogs()
    }

    fun showAlertDialog(title: String, message: String) {
        (activity as? BaseActivity)?.showAlertDialog(title, message)
    }

    /**
     * Lets code outside the class reach DialogFragment.onDismiss, since the super call can only be
     * made from inside this class.
     */
    fun onDismissComplete(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /** The address of the chosen levels, with the building, floor and house typed. */
    fun buildAddress(): CreateCustomerAddressBody {
        // Every !! in this method needs the city, area, block and street to be chosen, or it
        // throws NullPointerException.
        val p = fullAddressPresenter
        // For example, block "4", street "Main" and building " 12 " give "Block 4, Main, Building
        // 12", because the building text is trimmed.
        val line1 = "Block ${p.selectedBlock!!.name}, ${p.selectedStreet!!.name}, Building ${binding.etBuilding.text.toString().trim()}"
        return CreateCustomerAddressBody("", binding.etAddressLabel.text.toString().trim(), "", "", p.selectedCity!!.name,
            p.selectedNeighborhood!!.name, "", line1, null, null, "", "", "", binding.etFloorNumber.text.toString().trim(),
            binding.etHouseNumber.text.toString().trim(), p.selectedStreet!!.name, binding.etBuilding.text.toString().trim())
    }

    companion object {
        /**
         * The pause in milliseconds that both text observers wait after the last keystroke before
         * they recheck the form.
         */
        private const val DEBOUNCE_MS = 300L

        /**
         * fromAccount travels in the arguments Bundle. onAction is only set on the object, so it
         * is not part of the arguments.
         */
        fun newInstance(fromAccount: Boolean, onAction: OnAction): FullAddressFragment {
            val fragment = FullAddressFragment()
            fragment.arguments = Bundle().apply { putBoolean("fromAccount", fromAccount) }
            fragment.onAction = onAction
            return fragment
        }

        @JvmStatic
        fun onCancelClick(fragment: FullAddressFragment, view: View) {
            // Closes the dialog without building an address or calling SaveResultHandler.
            fragment.dismiss()
        }

        /** Confirm: the form's address goes to the screen that opened it; a missing level is marked and refused. */
        @JvmStatic
        fun onSaveClick(fragment: FullAddressFragment, view: View) {
            val p = fragment.fullAddressPresenter
            // Only the street and the building are checked here, and a building of only spaces
            // counts as missing. With a street chosen and the building blank, the street card
            // turns grey, the building card turns red, the message is shown and the dialog stays
            // open.
            if (p.selectedStreet == null || fragment.binding.etBuilding.text.toString().isBlank()) {
                fragment.setBorderStroke(fragment.binding.cvStreet, if (p.selectedStreet == null) Color.RED else null)
                fragment.setBorderStroke(fragment.binding.cvBuilding, if (fragment.binding.etBuilding.text.toString().isBlank()) Color.RED else null)
                SaveResultHandler(fragment).invoke(null, AppPreferences.getInstance().translateOrDefault("complete_address", "Please complete the address"), false)
                return
            }
            // The address is built before dismiss, while the fields still hold the typed text. The
            // true flag and the empty message mark success.
            SaveResultHandler(fragment).invoke(fragment.buildAddress(), "", true)
            fragment.dismiss()
        }
    }
}
