package app.loyalty;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixravel.verification.views.CodeActivity;


/**
 * One class serving several callback interfaces; kind picks the behaviour for each.
 */
public final class FeatureInitializer implements OnSuccessListener<Object>, OnFailureListener {
    public final int kind;

    public FeatureInitializer(int n) {
        this.kind = n;
    }

    @Override
    public void onFailure(Exception exception) {
        // Failures are read and discarded; nothing reaches the caller.
        int n = CodeActivity.DEFAULT_FLAGS;
        exception.getMessage();
    }

    @Override
    public void onSuccess(Object object) {
        int n = CodeActivity.DEFAULT_FLAGS;
    }
}
