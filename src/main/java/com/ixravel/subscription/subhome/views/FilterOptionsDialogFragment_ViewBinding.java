/*
 * Binder for FilterOptionsDialogFragment. ButterKnife.bind finds this class by the fragment's
 * class name plus the _ViewBinding suffix and calls its constructor. The constructor looks up each
 * of the seven @BindView views in the given root view and assigns them to the fragment's fields.
 * Each lookup is required, so an id missing from the inflated layout fails with an exception that
 * names the field.
 */
package com.ixravel.subscription.subhome.views;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FilterOptionsDialogFragment_ViewBinding implements Unbinder {

    public FilterOptionsDialogFragment_ViewBinding(FilterOptionsDialogFragment mainActivity, View view) {

        // container uses the single-call find-and-cast; the six other fields are found first and
        // then cast to their declared types, which gives the same result.
        mainActivity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", ConstraintLayout.class);
        mainActivity.card = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'card'"), R.id.card_view, "field 'card'", CardView.class);
        mainActivity.apply = Utils.castView(Utils.findRequiredView(view, R.id.apply, "field 'apply'"), R.id.apply, "field 'apply'", AppCompatTextView.class);
        mainActivity.filtersList = Utils.castView(Utils.findRequiredView(view, R.id.filters_list, "field 'filtersList'"), R.id.filters_list, "field 'filtersList'", RecyclerView.class);
        mainActivity.showFollowing = Utils.castView(Utils.findRequiredView(view, R.id.show_following, "field 'showFollowing'"), R.id.show_following, "field 'showFollowing'", AppCompatTextView.class);
        mainActivity.listLayout = Utils.castView(Utils.findRequiredView(view, R.id.list_layout, "field 'listLayout'"), R.id.list_layout, "field 'listLayout'", CardView.class);
        mainActivity.polygon = Utils.castView(Utils.findRequiredView(view, R.id.polygon, "field 'polygon'"), R.id.polygon, "field 'polygon'", ImageView.class);
    }

    /**
     * Left empty, so the fragment's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {

    }
}
