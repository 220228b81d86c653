/*
 * Spinner selection listener that turns the selected item's text black when its view is a
 * TextView. Null views and other view types are left unchanged, and clearing the selection does
 * nothing.
 */
package app.account.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerTextColorListener implements AdapterView.OnItemSelectedListener {
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        View view2 = view;
        if (view2 != null) {
            if (view2 instanceof TextView) {
                ((TextView) view2).setTextColor(Color.BLACK);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
