/*
 * Assigns each of CartMenuItemViewHolder's fourteen bound views from the row view by resource id.
 * Every lookup goes through ButterKnife's required-view helpers, which throw with the quoted field
 * description when an id is missing. castView checks the found view against the expected class.
 * unbind is empty, so this binding never clears the holder's fields.
 */
package com.ixravel.cart.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import com.ixravel.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public CartMenuItemViewHolder_ViewBinding(CartMenuItemViewHolder target, View source) {
        // image alone uses findRequiredViewAsType, which does the lookup and the type check in one
        // call.
        target.image = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'image'", ImageView.class);
        // The quoted description strings appear only in exception messages, so they affect
        // diagnostics and not behaviour.
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'quantity'"), R.id.amount, "field 'quantity'", AppCompatTextView.class);
        target.totalPrice = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.product_name, "field 'name'"), R.id.product_name, "field 'name'", AppCompatTextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifiers, "field 'modifierItems'"), R.id.modifiers, "field 'modifierItems'", AppCompatTextView.class);
        target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients_to_remove, "field 'ingredients'"), R.id.ingredients_to_remove, "field 'ingredients'", AppCompatTextView.class);
        // plus and minus are looked up as FrameLayout, matching the holder's field types. If the
        // row layout used another view class for these ids, the cast would fail when binding.
        target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FrameLayout.class);
        target.delete = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", AppCompatImageButton.class);
        // The edit id must resolve to a FloatingActionButton, because the holder toggles its
        // visibility and attaches a click listener to it.
        target.edit = Utils.castView(Utils.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'", FloatingActionButton.class);
        target.notesContainer = Utils.castView(Utils.findRequiredView(source, R.id.notes_container, "field 'notesContainer'"), R.id.notes_container, "field 'notesContainer'", LinearLayout.class);
        // notes must be an EditText, since the holder sets a hint, text and a text watcher on it.
        target.notes = Utils.castView(Utils.findRequiredView(source, R.id.notes, "field 'notes'"), R.id.notes, "field 'notes'", EditText.class);
        target.oldPriceView = Utils.castView(Utils.findRequiredView(source, R.id.old_price_view, "field 'oldPriceView'"), R.id.old_price_view, "field 'oldPriceView'", AppCompatTextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", AppCompatTextView.class);
    }
}
