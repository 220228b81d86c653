package com.ixravel;

import app.wakelock.CouponMenuItemType;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import util.BooleanStringBuilder;

import java.util.ArrayList;
import java.util.List;

import app.binding.CardWithImagesBinding;
import app.binding.CheckableRowBinding;
import app.binding.EmptyStateBinding;
import app.binding.FourViewCardBinding;
import app.binding.ShimmerListBinding;
import app.binding.BaseHeaderBinding;
import app.binding.HeaderBinding;
import app.binding.ShimmerListBinding2;
import app.binding.FormBinding;
import app.binding.AddressLabelItemBindingImpl;
import app.binding.IconCardBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    // layout resource id -> binding type handled below
    public static final SparseIntArray layoutIdToType = new SparseIntArray(10);

    static {
        // Each key is a layout resource id and each value the case number handled in
        // getDataBinder; the two must be kept in step.
        layoutIdToType.put(2131558564, 1);
        layoutIdToType.put(2131558565, 2);
        layoutIdToType.put(2131558567, 3);
        layoutIdToType.put(2131558597, 4);
        layoutIdToType.put(2131558670, 5);
        layoutIdToType.put(2131558671, 6);
        layoutIdToType.put(2131558682, 7);
        layoutIdToType.put(2131558685, 8);
        layoutIdToType.put(2131558744, 9);
        layoutIdToType.put(2131558864, 10);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id not in the table, so any layout this module does
        // not own ends here with null, and types must start at 1.
        int type = layoutIdToType.get(layoutId);
        if (type <= 0) {
            return null;
        }
        // Each bound layout's root carries a tag naming the layout and its variant; without it the
        // view cannot be matched to a binding.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (type) {
            case 1: {
                // Only the "_0" variant of each layout is accepted, so adding a configuration
                // variant needs its own branch here or it will throw.
                if ("layout/fragment_combo_meal_category_0".equals(tag)) {
                    // The count 9 is the number of slots in the result, and each index below must
                    // match the position that viewIdMap and includedLayouts give that view;
                    // reordering either breaks the casts.
                    Object[] mapped = ViewDataBinding.mapBindings(null, view, 9, ShimmerListBinding.includedLayouts, ShimmerListBinding.viewIdMap);
                    ShimmerListBinding binding = new ShimmerListBinding(null, view, (FrameLayout) mapped[2], (Group) mapped[7], (BaseHeaderBinding) mapped[4], (RecyclerView) mapped[6], (ShimmerFrameLayout) mapped[8], (TextView) mapped[5]);
                    // mark every binding as dirty so the first pass runs fully
                    binding.dirtyFlags = -1L;
                    // The layout tags are cleared once the view is captured, so they are not read
                    // again as binding tags.
                    binding.container.setTag(null);
                    // Links the included header binding to this one so it is rebound along with
                    // it.
                    binding.setContainedBinding(binding.header);
                    ((CoordinatorLayout) mapped[0]).setTag(null);
                    ((ConstraintLayout) mapped[1]).setTag(null);
                    // Stores this binding on the root view so a later lookup for the same view
                    // finds it instead of mapping again.
                    binding.setRootTag(view);
                    // Schedules the first full bind, which the all-ones dirty flags make cover
                    // every expression.
                    binding.invalidateAll();
                    return binding;
                }
                // The rejected tag is put into the message so the mismatch can be seen in the
                // crash.
                String message = BooleanStringBuilder.concat(tag, "The tag for fragment_combo_meal_category is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 2: {
                if ("layout/fragment_combo_meal_category_detail_0".equals(tag)) {
                    // Null includedLayouts means this layout has no bound include, so only the
                    // view id map is used.
                    Object[] mapped2 = ViewDataBinding.mapBindings(null, view, 12, null, HeaderBinding.viewIdMap);
                    HeaderBinding binding = new HeaderBinding(null, view, (MaterialButton) mapped2[9], (ConstraintLayout) mapped2[1], (Group) mapped2[10], (ImageButton) mapped2[5], (ImageView) mapped2[6], (RecyclerView) mapped2[7], (ShimmerFrameLayout) mapped2[11], (TextView) mapped2[4], (TextView) mapped2[3]);
                    // -1L sets every bit, marking every expression dirty for the first pass.
                    binding.dirtyFlags = -1L;
                    ((CoordinatorLayout) mapped2[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for fragment_combo_meal_category_detail is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 3: {
                if ("layout/fragment_combo_meal_size_0".equals(tag)) {
                    Object[] mapped3 = ViewDataBinding.mapBindings(null, view, 15, null, ShimmerListBinding2.viewIdToIndex);
                    ShimmerListBinding2 binding = new ShimmerListBinding2(null, view, (TextView) mapped3[12], (TextView) mapped3[13], (ImageView) mapped3[4], (ShimmerFrameLayout) mapped3[3], (TextView) mapped3[11], (RecyclerView) mapped3[10], (RecyclerView) mapped3[14]);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped3[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for fragment_combo_meal_size is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 4: {
                if ("layout/fragment_full_address_0".equals(tag)) {
                    Object[] mapped4 = ViewDataBinding.mapBindings(null, view, 33, null, FormBinding.viewIdToIndex);
                    // Slot 1 is an included layout that may be absent; it is bound only when
                    // present and passed as null otherwise.
                    FormBinding binding = new FormBinding(null, view, (MaterialButton) mapped4[32], (MaterialCardView) mapped4[9], (MaterialCardView) mapped4[12], (MaterialCardView) mapped4[18], (MaterialCardView) mapped4[6], (MaterialCardView) mapped4[21], (MaterialCardView) mapped4[24], (MaterialCardView) mapped4[15], (EditText) mapped4[31], (EditText) mapped4[19], (EditText) mapped4[22], (EditText) mapped4[25], (LinearLayout) mapped4[28], (RecyclerView) mapped4[27], (Spinner) mapped4[10], (Spinner) mapped4[13], (Spinner) mapped4[7], (Spinner) mapped4[16], mapped4[1] != null ? CouponMenuItemType.bind((View) mapped4[1]) : null, (TextView) mapped4[26], (TextView) mapped4[29], (TextView) mapped4[8], (TextView) mapped4[11], (TextView) mapped4[17], (TextView) mapped4[5], (TextView) mapped4[20], (TextView) mapped4[23], (TextView) mapped4[4], (TextView) mapped4[14]);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped4[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for fragment_full_address is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 5: {
                if ("layout/item_address_label_0".equals(tag)) {
                    Object[] mapped5 = ViewDataBinding.mapBindings(null, view, 4, null, AddressLabelItemBindingImpl.sViewsWithIds);
                    // Here slot 0 is the container itself, so the root view is cleared through the
                    // binding's own field.
                    AddressLabelItemBindingImpl binding = new AddressLabelItemBindingImpl(null, view, (MaterialCardView) mapped5[3], (ImageView) mapped5[1], (LinearLayout) mapped5[0], (TextView) mapped5[2]);
                    binding.dirtyFlags = -1L;
                    binding.icon.setTag(null);
                    binding.container.setTag(null);
                    binding.label.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for item_address_label is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 6: {
                if ("layout/item_address_type_0".equals(tag)) {
                    Object[] mapped6 = ViewDataBinding.mapBindings(null, view, 3, null, IconCardBindingImpl.sViewsWithIds);
                    // Slot 1 is a card and slot 2 an image; slot 0, the root, is not passed to the
                    // constructor.
                    IconCardBindingImpl binding = new IconCardBindingImpl(null, view, (MaterialCardView) mapped6[1], (ImageView) mapped6[2]);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped6[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for item_address_type is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 7: {
                if ("layout/item_combo_items_0".equals(tag)) {
                    Object[] mapped7 = ViewDataBinding.mapBindings(null, view, 5, null, CardWithImagesBinding.viewIdMap);
                    // The card in slot 0 is also the root, so clearing card's tag clears the
                    // root's layout tag.
                    CardWithImagesBinding binding = new CardWithImagesBinding(null, view, (MaterialCardView) mapped7[0], (ImageView) mapped7[4], (ImageView) mapped7[1], (TextView) mapped7[3], (TextView) mapped7[2]);
                    binding.dirtyFlags = -1L;
                    binding.card.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for item_combo_items is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 8: {
                if ("layout/item_combo_size_0".equals(tag)) {
                    Object[] mapped8 = ViewDataBinding.mapBindings(null, view, 6, null, CheckableRowBinding.viewIdMap);
                    // Slot 1 is not passed, so the array has one more slot than the views handed
                    // on.
                    CheckableRowBinding binding = new CheckableRowBinding(null, view, (AppCompatCheckBox) mapped8[2], (View) mapped8[5], (TextView) mapped8[3], (TextView) mapped8[4]);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped8[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for item_combo_size is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 9: {
                if ("layout/item_switch_server_0".equals(tag)) {
                    Object[] mapped9 = ViewDataBinding.mapBindings(null, view, 9, null, EmptyStateBinding.viewIdMap);
                    EmptyStateBinding binding = new EmptyStateBinding(null, view, 0);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) mapped9[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for item_switch_server is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 10: {
                if ("layout/placeholder_combo_meal_component_item_0".equals(tag)) {
                    Object[] mapped10 = ViewDataBinding.mapBindings(null, view, 6, null, FourViewCardBinding.viewIdMap);
                    // The four plain Views are placeholder shapes, passed in the order 3, 4, 1, 2
                    // that the constructor expects.
                    FourViewCardBinding binding = new FourViewCardBinding(null, view, (MaterialCardView) mapped10[0], (View) mapped10[3], (View) mapped10[4], (View) mapped10[1], (View) mapped10[2]);
                    binding.dirtyFlags = -1L;
                    binding.card.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                String message = BooleanStringBuilder.concat(tag, "The tag for placeholder_combo_meal_component_item is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Reached only if the table holds a type with no case above; the method then returns
            // null.
            default:
                break;
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // This overload is for layouts with several root views. It returns null for an empty
        // array, an unknown layout, or a tagged first view, and throws only when the first view
        // has no tag. None of the types here is built from several roots.
        if (viewArr.length == 0 || layoutIdToType.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Layouts owned by other modules are looked up through these mappers after this one
        // returns null.
        ArrayList arrayList = new ArrayList(2);
        // Covers the shared base adapters of the data binding library.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Covers layouts shipped inside the payment SDK module.
        arrayList.add(new com.beldedor.android.sdk.DataBinderMapperImpl());
        return arrayList;
    }
}
