/*
 * The constructor registers the presenter with its activity at once. concepts is filled from
 * outside, and saveConcept reads it by position. Saving writes the concept key and replaces the
 * whole task with the splash screen.
 */
package presenters;

import android.content.Intent;

import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;

import app.core.AppPreferences;

/**
 * Presenter of the concept picker: the concepts of the bundled list, and the save of the one the
 * user picked, which restarts the app on that concept.
 */
public final class ConceptsPresenter {
    public final ConceptsActivity view;
    public final ArrayList<Concept> concepts = new ArrayList<>();

    public ConceptsPresenter(ConceptsActivity view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Stores the concept at position as the app's concept and restarts from the splash, which
     * loads it. A position outside the list saves nothing.
     */
    public void saveConcept(int position) {
        // With three concepts, positions 0 to 2 save and position 3 returns; with an empty list,
        // no position saves anything.
        if (position < 0 || position >= concepts.size()) {
            return;
        }
        Concept concept = concepts.get(position);
        AppPreferences.getInstance().prefs.edit().putString("Concept_Key", concept.getKey()).apply();
        Intent intent = new Intent(view, SplashActivity.class);
        intent.putExtra("concepts", true);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so the splash
        // starts alone with the "concepts" extra set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.startActivity(intent);
        view.finish();
    }
}
