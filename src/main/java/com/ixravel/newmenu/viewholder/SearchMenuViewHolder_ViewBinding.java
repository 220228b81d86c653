/*
 * Connects the search row's fields to views by resource id, casting them to AppCompat and layout
 * classes. Most ids match those of the menu holder bindings. addToBag is looked up under a
 * different id from the other bindings, and itemDescription uses an id none of them have. A
 * missing id or mismatched class throws during construction.
 */
package com.ixravel.newmenu.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class SearchMenuViewHolder_ViewBinding implements Unbinder {
    public SearchMenuViewHolder_ViewBinding(SearchMenuViewHolder holder, View view) {
        // Uses the same id as image in the other holders. ImageLoadListener's fallback branch
        // makes this view INVISIBLE on failure and VISIBLE on success.
        holder.itemImage = Utils.findRequiredViewAsType(view, 2131362784, "field 'itemImage'", ImageView.class);
        holder.favoriteCard = Utils.castView(Utils.findRequiredView(view, 2131362620, "field 'favoriteCard'"), 2131362620, "field 'favoriteCard'", FrameLayout.class);
        holder.favoriteContainer = Utils.castView(Utils.findRequiredView(view, 2131362621, "field 'favoriteContainer'"), 2131362621, "field 'favoriteContainer'", RelativeLayout.class);
        holder.favoriteIcon = Utils.castView(Utils.findRequiredView(view, 2131362622, "field 'favoriteIcon'"), 2131362622, "field 'favoriteIcon'", ImageView.class);
        holder.itemName = Utils.castView(Utils.findRequiredView(view, 2131362847, "field 'itemName'"), 2131362847, "field 'itemName'", AppCompatTextView.class);
        // The view is cast to AppCompatButton here, while the same field name in the popular and
        // recent bindings is a TextView.
        holder.addToBag = Utils.castView(Utils.findRequiredView(view, 2131361945, "field 'addToBag'"), 2131361945, "field 'addToBag'", AppCompatButton.class);
        holder.itemPrice = Utils.castView(Utils.findRequiredView(view, 2131362849, "field 'itemPrice'"), 2131362849, "field 'itemPrice'", AppCompatTextView.class);
        holder.itemDescription = Utils.castView(Utils.findRequiredView(view, 2131362843, "field 'itemDescription'"), 2131362843, "field 'itemDescription'", AppCompatTextView.class);
        holder.container = Utils.castView(Utils.findRequiredView(view, 2131362330, "field 'container'"), 2131362330, "field 'container'", ConstraintLayout.class);
    }

    /**
     * Empty, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
