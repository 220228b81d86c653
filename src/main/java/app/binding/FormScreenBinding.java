/*
 * Serves as the base binding of the address form. The protected constructor stores twenty-nine
 * views in final fields, and bind fills them from an inflated layout. To do that, bind has
 * mapBindings gather the layout's views into a 33-slot array using FormBinding's id table, then
 * casts each slot into its constructor position. The included toolbar is bound through
 * ToolbarBinding, and the new FormBinding is then marked wholly dirty before being returned under
 * this base type.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The data binding of fragment_full_address (the block-and-street address form); FormBinding is its
 * implementation. Fields in the binding compiler's order (by name).
 */
public abstract class FormScreenBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor, so a binding always refers to the views
     * it was built with.
     */
    public final MaterialButton confirm;
    public final MaterialCardView cvArea;
    public final MaterialCardView cvBlock;
    public final MaterialCardView cvBuilding;
    public final MaterialCardView cvCity;
    public final MaterialCardView cvFloorNumber;
    public final MaterialCardView cvHouseNumber;
    public final MaterialCardView cvStreet;
    public final EditText etAddressLabel;
    public final EditText etBuilding;
    public final EditText etFloorNumber;
    public final EditText etHouseNumber;
    public final LinearLayout lnNewLabel;
    public final RecyclerView rvAddressLabel;
    public final Spinner srArea;
    public final Spinner srBlock;
    public final Spinner srCity;
    public final Spinner srStreet;
    public final ToolbarBinding toolbar;
    public final TextView tvAddLabel;
    public final TextView tvAddNewLabel;
    public final TextView tvAreaLabel;
    public final TextView tvBlockLabel;
    public final TextView tvBuildingLabel;
    public final TextView tvCityLabel;
    public final TextView tvFloorLabel;
    public final TextView tvHouseLabel;
    public final TextView tvSaveNewAddressLabel;
    public final TextView tvStreetLabel;

    protected FormScreenBinding(Object bindingComponent, View root, MaterialButton confirm, MaterialCardView cvArea,
                                MaterialCardView cvBlock, MaterialCardView cvBuilding, MaterialCardView cvCity,
                                MaterialCardView cvFloorNumber, MaterialCardView cvHouseNumber, MaterialCardView cvStreet,
                                EditText etAddressLabel, EditText etBuilding, EditText etFloorNumber, EditText etHouseNumber,
                                LinearLayout lnNewLabel, RecyclerView rvAddressLabel, Spinner srArea, Spinner srBlock,
                                Spinner srCity, Spinner srStreet, ToolbarBinding toolbar, TextView tvAddLabel,
                                TextView tvAddNewLabel, TextView tvAreaLabel, TextView tvBlockLabel, TextView tvBuildingLabel,
                                TextView tvCityLabel, TextView tvFloorLabel, TextView tvHouseLabel,
                                TextView tvSaveNewAddressLabel, TextView tvStreetLabel) {
        // Zero local observable fields, so the binding tracks no observable field for changes.
        super(bindingComponent, root, 0);
        this.confirm = confirm;
        this.cvArea = cvArea;
        this.cvBlock = cvBlock;
        this.cvBuilding = cvBuilding;
        this.cvCity = cvCity;
        this.cvFloorNumber = cvFloorNumber;
        this.cvHouseNumber = cvHouseNumber;
        this.cvStreet = cvStreet;
        this.etAddressLabel = etAddressLabel;
        this.etBuilding = etBuilding;
        this.etFloorNumber = etFloorNumber;
        this.etHouseNumber = etHouseNumber;
        this.lnNewLabel = lnNewLabel;
        this.rvAddressLabel = rvAddressLabel;
        this.srArea = srArea;
        this.srBlock = srBlock;
        this.srCity = srCity;
        this.srStreet = srStreet;
        this.toolbar = toolbar;
        this.tvAddLabel = tvAddLabel;
        this.tvAddNewLabel = tvAddNewLabel;
        this.tvAreaLabel = tvAreaLabel;
        this.tvBlockLabel = tvBlockLabel;
        this.tvBuildingLabel = tvBuildingLabel;
        this.tvCityLabel = tvCityLabel;
        this.tvFloorLabel = tvFloorLabel;
        this.tvHouseLabel = tvHouseLabel;
        this.tvSaveNewAddressLabel = tvSaveNewAddressLabel;
        this.tvStreetLabel = tvStreetLabel;
    }

    /**
     * Binds an inflated fragment_full_address: the binder mapper's case for this layout
     * (com.ixravel.DataBinderMapperImpl hands the layout's root here).
     */
    public static FormScreenBinding bind(View view) {
        // There are 33 slots, indexes 0 to 32. Slot 0 is the root ConstraintLayout and slot 1 the
        // root of the included toolbar. mapBindings leaves a slot null when no view in the tree
        // matches it.
        Object[] v = mapBindings(null, view, 33, null, FormBinding.viewIdToIndex);
        // Arguments are positional: cvCity is v[6], srCity v[7] and tvCityLabel v[5], and slots 2,
        // 3 and 30 are never passed. Swapping two casts of one type, such as two Spinners, still
        // compiles but binds the wrong views. A slot of another type throws ClassCastException.
        // The toolbar field is null when slot 1 found nothing.
        FormBinding binding = new FormBinding(null, view, (MaterialButton) v[32], (MaterialCardView) v[9], (MaterialCardView) v[12],
                (MaterialCardView) v[18], (MaterialCardView) v[6], (MaterialCardView) v[21], (MaterialCardView) v[24], (MaterialCardView) v[15],
                (EditText) v[31], (EditText) v[19], (EditText) v[22], (EditText) v[25], (LinearLayout) v[28], (RecyclerView) v[27],
                (Spinner) v[10], (Spinner) v[13], (Spinner) v[7], (Spinner) v[16], v[1] != null ? ToolbarBinding.bind((View) v[1]) : null,
                (TextView) v[26], (TextView) v[29], (TextView) v[8], (TextView) v[11], (TextView) v[17], (TextView) v[5], (TextView) v[20],
                (TextView) v[23], (TextView) v[4], (TextView) v[14]);
        // Every bit set: the whole binding is marked dirty before its first rebind.
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) v[0]).setTag(null);
        // Stores the binding on the root view, so the root can be mapped back to it later. The
        // root's own tag was cleared just before this.
        binding.setRootTag(view);
        // Asks FormBinding to schedule the first rebind of the whole form.
        binding.invalidateAll();
        // Returned as FormScreenBinding, so callers reach the view fields but not FormBinding's
        // own state.
        return binding;
    }
}
