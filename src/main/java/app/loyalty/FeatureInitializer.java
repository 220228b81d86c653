/*
 * Play services task listener: success is ignored and failure only reads the exception message, so
 * neither outcome changes any state.
 */
package app.loyalty;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;


public final class FeatureInitializer implements OnSuccessListener<Object>, OnFailureListener {
    public final int kind;

    public FeatureInitializer(int n) {
        this.kind = n;
    }

    @Override
    public void onFailure(Exception exception) {
        exception.getMessage();
    }

    @Override
    public void onSuccess(Object object) {
    }
}
