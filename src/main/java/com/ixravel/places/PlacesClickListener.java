/*
 * Click handler for two PlacesActivity buttons, told apart by kind: 0 empties the search box and
 * focuses it, and any other value runs a text search through the presenter.
 * PlacesActivity.setupViews attaches kind 0 to the clear button and kind 1 to selectLocation.
 */
package com.ixravel.places;

import android.view.View;

public final class PlacesClickListener implements View.OnClickListener {
    public final int kind;
    public final PlacesActivity activity;

    public PlacesClickListener(PlacesActivity _activity, int _kind) {
        this.kind = _kind;
        this.activity = _activity;
    }

    @Override
    public final void onClick(View view0) {
        switch (kind) {
            case 0: {
                back(activity, view0);
                break;
            }
            // Every kind other than 0 lands here, not just 1.
            default: {
                selectLocation(activity, view0);
                break;
            }
        }
    }

    void back(PlacesActivity _activity, View view0) {
        _activity.search.setText("");
        _activity.search.requestFocus();
    }

    void selectLocation(PlacesActivity _activity, View view0) {
        // Empty text skips the search; otherwise the whole box text goes to the presenter with
        // both remaining arguments null.
        if (_activity.search.getText().length() > 0)
            _activity.presenter.search(_activity.search.getText().toString(), null, null);
    }
}
