/*
 * Maps layout resource ids to the data binding class that wraps an inflated view. A static table
 * gives each of ten layout ids a type number from 1 to 10. getDataBinder looks the id up, checks
 * the root view's tag against the "layout/<name>_0" string for that type, and builds the matching
 * binding. getLayoutId runs the same table in reverse, from a tag back to a layout id, using the
 * type-indexed name array. convertBrIdToString names binding variable ids, and collectDependencies
 * returns the base adapters mapper.
 */
package com.ixravel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.CardWithImagesBinding;
import app.binding.FormScreenBinding;
import app.binding.CheckableRowBinding;
import app.binding.EmptyStateBinding;
import app.binding.FourViewCardBinding;
import app.binding.ShimmerListBinding;
import app.binding.HeaderBinding;
import app.binding.ComboMealSizeBinding;
import app.binding.AddressLabelItemBindingImpl;
import app.binding.IconCardBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    // layout resource id -> binding type handled below
    public static final SparseIntArray layoutIdToType = new SparseIntArray(10);
    // layout names by binding type
    private static final String[] LAYOUT_NAMES = {null, "fragment_combo_meal_category", "fragment_combo_meal_category_detail", "fragment_combo_meal_size", "fragment_full_address", "item_address_label", "item_address_type", "item_combo_items", "item_combo_size", "item_switch_server", "placeholder_combo_meal_component_item"};

    static {
        // Type numbers start at 1, so 0 (which SparseIntArray.get returns for an absent key) can
        // mean an unknown layout. Each type is also the index of its name in LAYOUT_NAMES, whose
        // slot 0 stays null.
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
        // An id not in the table yields 0 here, so the method returns null instead of throwing for
        // layouts this mapper does not list.
        int type = layoutIdToType.get(layoutId);
        if (type <= 0) {
            return null;
        }
        // The tag is checked only after the id is known. An untagged view of an unlisted layout
        // still gets null, while an untagged view of a listed layout throws.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag string for its layout; for example, type 3 needs
        // "layout/fragment_combo_meal_size_0". Any other tag throws IllegalArgumentException
        // naming the layout and the tag received.
        switch (type) {
            case 1: {
                if ("layout/fragment_combo_meal_category_0".equals(tag)) {
                    return new ShimmerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_combo_meal_category is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/fragment_combo_meal_category_detail_0".equals(tag)) {
                    return new HeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_combo_meal_category_detail is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/fragment_combo_meal_size_0".equals(tag)) {
                    return new ComboMealSizeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_combo_meal_size is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/fragment_full_address_0".equals(tag)) {
                    // Unlike the other cases, this one calls the static bind on the view and does
                    // not pass bindingComponent.
                    return FormScreenBinding.bind(view);
                }
                throw new IllegalArgumentException("The tag for fragment_full_address is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/item_address_label_0".equals(tag)) {
                    return new AddressLabelItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_label is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/item_address_type_0".equals(tag)) {
                    return new IconCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_type is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/item_combo_items_0".equals(tag)) {
                    return new CardWithImagesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_combo_items is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/item_combo_size_0".equals(tag)) {
                    return new CheckableRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_combo_size is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/item_switch_server_0".equals(tag)) {
                    return new EmptyStateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_switch_server is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/placeholder_combo_meal_component_item_0".equals(tag)) {
                    return new FourViewCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_combo_meal_component_item is invalid. Received: " + tag);
            }
            // Reached only if the table held a type outside 1 to 10, which the static block never
            // stores.
            default:
                break;
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // Returns null for an empty array, an unknown layout id, or a first view that has a tag.
        // Only a listed layout whose first view lacks a tag throws, so no multi-view binding is
        // ever built here.
        if (viewArr.length == 0 || layoutIdToType.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // The root tag of a bound layout names its layout: "layout/<name>_0".
        for (int i = 0; i < layoutIdToType.size(); i++) {
            // Rebuilds each entry's tag from its type. For example, type 5 gives
            // "layout/item_address_label_0", and a match returns the single id mapped to type 5. A
            // null or unmatched tag matches no entry.
            if (("layout/" + LAYOUT_NAMES[layoutIdToType.valueAt(i)] + "_0").equals(tag)) {
                return layoutIdToType.keyAt(i);
            }
        }
        // 0 means no layout matched, the same value the table uses for an absent key.
        return 0;
    }

    /**
     * Any id other than 0 or 1 maps to null.
     */
    @Override
    public final String convertBrIdToString(int id) {
        // The variables the bindings take (AddressLabelItemBindingImpl: 1 is addressLabel); 0 is every one.
        return id == 0 ? "_all" : id == 1 ? "addressLabel" : null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The returned list holds exactly one dependency, the base adapters mapper.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The payment SDK's module mapper (com.beldedor.android.sdk) is not in the tree: its sheet is a stand-in
        // (stubs/beldedor) with no data binding layouts.
        return arrayList;
    }
}
