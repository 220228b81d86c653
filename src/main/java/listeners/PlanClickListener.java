/*
 * Handles the plan header by kind: kind 0 goes back, and any other kind opens a
 * NutritionFactsDialogFragment that carries the tapped view's text under "calories".
 */
package listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;

/** The plan step's header: 0 back, 1 the plan's calories, which open its nutrition facts. */
public final class PlanClickListener implements View.OnClickListener {
    public final PreMadeStep1Activity activity;
    public final int kind;

    public PlanClickListener(PreMadeStep1Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        NutritionFactsDialogFragment dialog = new NutritionFactsDialogFragment();
        Bundle args = new Bundle();
        // The tapped view must be a TextView; its text is passed exactly as displayed, without
        // parsing.
        args.putString("calories", ((TextView) view).getText().toString());
        dialog.setArguments(args);
        // The tag lets the fragment manager find this dialog by name; every tap shows a new
        // instance.
        dialog.show(activity.getSupportFragmentManager(), "NutritionFactsDialogFragment");
    }
}
