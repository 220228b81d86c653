/*
 * Fills the sheet's title, close, recyclerView and submit fields from the inflated view by id.
 * findRequiredView throws an IllegalStateException naming the field when an id is missing, and
 * castView throws on a view of another type, so ButterKnife.bind in onCreateView fails at once on
 * a mismatched layout. unbind leaves every reference set.
 */
package com.ixravel.ratings.views;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class RatingsBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public RatingsBottomSheetDialogFragment_ViewBinding(RatingsBottomSheetDialogFragment ratingsBottomSheetDialogFragment, View view) {
        // The title lookup casts in the same call; the other three look up and cast in separate
        // steps.
        ratingsBottomSheetDialogFragment.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        ratingsBottomSheetDialogFragment.close = (ImageButton) Utils.castView(Utils.findRequiredView(view, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
        ratingsBottomSheetDialogFragment.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        ratingsBottomSheetDialogFragment.submit = (Button) Utils.castView(Utils.findRequiredView(view, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {}
}
