/*
 * Sends a concept picker button to the activity by its mode: mode 0 goes back, and any other mode
 * asks the presenter to save the position the adapter holds as selected at the moment of the tap.
 */
package listeners;

import android.view.View;

import com.ixravel.concepts.views.ConceptsActivity;

/**
 * Concept picker buttons: mode 0 is back (leaves without saving), mode 1 saves the selected
 * concept.
 */
public final class ConceptsClickListener implements View.OnClickListener {
    public final ConceptsActivity activity;
    public final int mode;

    public ConceptsClickListener(ConceptsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.onBackPressed();
        } else {
            activity.presenter.saveConcept(activity.adapter.selectedPosition);
        }
    }
}
