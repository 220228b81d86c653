/*
 * Holds the views of a form screen for the AndroidX data binding framework and tracks, in one
 * long, whether a rebind is pending. The static table maps layout view ids to binding indexes, and
 * the constructor passes every view reference unchanged to FormScreenBinding. The overridden
 * lifecycle methods touch only dirtyFlags: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view. Every
 * read and write of dirtyFlags in this class happens while holding the instance's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormBinding extends FormScreenBinding {

    // Maps view ids of the layout to their binding indexes
    public static final SparseIntArray viewIdToIndex;
    /**
     * Zero means nothing is pending. Inside this class invalidateAll sets it to 1 and
     * executeBindings resets it to 0, and hasPendingBindings only compares it with zero, so no
     * single bit carries a meaning of its own here.
     */
    public long dirtyFlags;

    static {
        // Filled once when the class is loaded, using each index from 1 to 32 exactly once.
        // Looking up an id that is not in the table returns the SparseIntArray default of 0, which
        // no entry uses.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdToIndex = sparseintarray;
        sparseintarray.put(2131363903, 1);
        viewIdToIndex.put(2131363248, 2);
        viewIdToIndex.put(2131362960, 3);
        viewIdToIndex.put(2131364030, 4);
        viewIdToIndex.put(2131363988, 5);
        viewIdToIndex.put(2131362394, 6);
        viewIdToIndex.put(2131363759, 7);
        viewIdToIndex.put(2131363983, 8);
        viewIdToIndex.put(2131362390, 9);
        viewIdToIndex.put(2131363757, 10);
        viewIdToIndex.put(2131363984, 11);
        viewIdToIndex.put(2131362391, 12);
        viewIdToIndex.put(2131363758, 13);
        viewIdToIndex.put(2131364033, 14);
        viewIdToIndex.put(2131362403, 15);
        viewIdToIndex.put(2131363760, 16);
        viewIdToIndex.put(2131363985, 17);
        viewIdToIndex.put(2131362392, 18);
        viewIdToIndex.put(2131362589, 19);
        viewIdToIndex.put(2131364012, 20);
        viewIdToIndex.put(2131362397, 21);
        viewIdToIndex.put(2131362590, 22);
        viewIdToIndex.put(2131364014, 23);
        viewIdToIndex.put(2131362398, 24);
        viewIdToIndex.put(2131362591, 25);
        viewIdToIndex.put(2131363981, 26);
        viewIdToIndex.put(2131363574, 27);
        viewIdToIndex.put(2131362962, 28);
        viewIdToIndex.put(2131363982, 29);
        viewIdToIndex.put(2131362401, 30);
        viewIdToIndex.put(2131362588, 31);
        viewIdToIndex.put(2131362306, 32);
    }

    @Override
    public final void executeBindings() {
        // No value is pushed to any view because this class keeps no variables, so clearing the
        // flags is the whole update. After this, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a half-finished write is never seen.
            // For example, right after invalidateAll the value is 1 and the method returns true.
            long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs after the synchronized block has ended, so the rebind request is made without
        // holding this object's monitor. By this point dirtyFlags is already 1.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so a change in an observed field never marks this
        // binding dirty or schedules a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted yet stores nothing, so setting a variable changes
        // neither dirtyFlags nor any view.
        return true;
    }

    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  MaterialButton materialbutton2,
                                  MaterialCardView materialcardview10,
                                  MaterialCardView materialcardview5,
                                  MaterialCardView materialcardview3,
                                  MaterialCardView materialcardview4,
                                  MaterialCardView materialcardview7,
                                  MaterialCardView materialcardview6,
                                  MaterialCardView materialcardview9,
                                  EditText edittext4,
                                  EditText edittext,
                                  EditText edittext3,
                                  EditText edittext2,
                                  LinearLayout linearlayout3,
                                  RecyclerView recyclerview2,
                                  Spinner spinner7,
                                  Spinner spinner4,
                                  Spinner spinner5,
                                  Spinner spinner6,
                                  ToolbarBinding couponMenuItemType2,
                                  TextView textView18,
                                  TextView textView13,
                                  TextView textView15,
                                  TextView textView11,
                                  TextView textView16,
                                  TextView textView14,
                                  TextView textView12,
                                  TextView textView17,
                                  TextView textView10,
                                  TextView textView19) {
        // Hands all views to FormScreenBinding in the order received, and that order must match
        // the superclass parameter list. Neighbouring parameters share types, such as the seven
        // MaterialCardViews, four EditTexts and ten TextViews, so a swapped pair would still
        // compile.
        super(bindingComponent, root,
                materialbutton2,
                materialcardview10,
                materialcardview5,
                materialcardview3,
                materialcardview4,
                materialcardview7,
                materialcardview6,
                materialcardview9,
                edittext4,
                edittext,
                edittext3,
                edittext2,
                linearlayout3,
                recyclerview2,
                spinner7,
                spinner4,
                spinner5,
                spinner6,
                couponMenuItemType2,
                textView18,
                textView13,
                textView15,
                textView11,
                textView16,
                textView14,
                textView12,
                textView17,
                textView10,
                textView19);
    }
}
