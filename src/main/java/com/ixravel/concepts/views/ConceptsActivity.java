/*
 * Shows a list of concepts to pick from and a save button. On each resume it sets up the views and
 * a new adapter, then rebuilds presenter.concepts from the bundled concepts.json. It looks for the
 * concept whose key matches the stored concept key and gives that index to setSelectedPosition.
 * setSelectedPosition pushes the index into the adapter and sets whether save is enabled. The back
 * and save clicks go to ConceptsClickListener with different integer arguments.
 */
package com.ixravel.concepts.views;

import util.ViewUtils;

import app.adapters.MultiTypeAdapter;

import app.ui.ScreenView;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import presenters.ConceptsPresenter;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.util.BooleanTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.ConceptsClickListener;

import app.data.AppFonts;

import app.core.AppPreferences;

import app.core.AppUtils;

public class ConceptsActivity extends BaseActivity implements ScreenView {

    public ConceptsPresenter presenter;

    @BindView(2131362014)
    ImageButton back;
    @BindView(2131363653)
    TextView selectStoreLabel;
    @BindView(2131363793)
    RecyclerView stores;
    @BindView(2131363590)
    MaterialButton save;

    /**
     * Replaced on every resume by setupViews. setSelectedPosition writes its selectedPosition.
     */
    public MultiTypeAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558443);

        ButterKnife.bind(this);

        this.presenter = new ConceptsPresenter(this);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // setupViews must run before the selection step at the end, because setSelectedPosition
        // writes to the adapter that setupViews creates.
        ConceptsActivity activity = presenter.view;
        activity.setupViews();
        activity.setupFonts();
        activity.setupTranslations();

        // Concepts are read from the bundled concepts.json
        JSONObject json = AppUtils.loadJson(this, "concepts.json");
        ArrayList<Concept> concepts = presenter.concepts;
        // Clearing first stops the list from doubling each time the screen resumes.
        concepts.clear();
        try {
            // Expects {"data":[{"id":…,"attributes":{…}}]}. Each concept is built from its
            // "attributes" object, and the id is taken from the enclosing item.
            JSONArray data = json.getJSONArray("data");
            Gson gson = new GsonBuilder().setPrettyPrinting()
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Concept concept = gson.fromJson(item.getJSONObject("attributes").toString(), Concept.class);
                concept.setId(item.getString("id"));
                concepts.add(concept);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Preselect the concept that is currently stored, -1 if none matches
        int selectedPosition = -1;
        for (Concept concept : concepts) {
            // A null stored key never matches, so the position stays -1. A concept with a null key
            // throws NullPointerException here.
            if (concept.getKey().equals(AppPreferences.getInstance().getConceptKey())) {
                // For example, if the stored key belongs to the third parsed concept,
                // selectedPosition becomes 2.
                selectedPosition = concepts.indexOf(concept);
                break;
            }
        }
        // Passing false means save starts disabled on every resume, even when a stored concept was
        // found.
        presenter.view.setSelectedPosition(selectedPosition, false);
    }

    @Override
    public final void setupViews() {
        back.setOnClickListener(new ConceptsClickListener(this, 0));
        stores.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is given both this activity and the presenter.
        adapter = new MultiTypeAdapter(this, this.presenter);
        stores.setAdapter(adapter);
        save.setOnClickListener(new ConceptsClickListener(this, 1));
    }

    @Override
    public final void setupFonts() {
        selectStoreLabel.setTypeface(AppFonts.instance.headingFont);
    }

    @Override
    public final void setupTranslations() {
        ViewUtils.applyTranslation(selectStoreLabel, "select_franchise");
        ViewUtils.translateButton("save_changes", save);

    }

    @Override
    public final void setPresenter(Object p) {
        this.presenter = (ConceptsPresenter) p;
    }

    public final void showError(String message) {
        // Any open dialogs are dismissed before the toast is shown.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, (2, true) marks row 2 and enables save at full opacity; (-1, false) marks no
     * row and leaves save dimmed to 0.7 and disabled. notifyDataSetChanged redraws every row, so
     * the old selection loses its highlight.
     */
    public final void setSelectedPosition(int selectedPosition, boolean isConceptSaved) {
        adapter.selectedPosition = selectedPosition;
        adapter.notifyDataSetChanged();

        if(isConceptSaved){
            save.setAlpha(1f);
        }else{
            save.setAlpha(0.7f);
        }

        // The enabled state always follows the same flag as the alpha, so a dimmed button cannot
        // be clicked.
        save.setEnabled(isConceptSaved);
    }
}
