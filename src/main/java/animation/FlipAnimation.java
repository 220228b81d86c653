package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D flip around the Y axis with a depth push toward or away from the viewer.
 */
public final class FlipAnimation extends Animation {
    public final float depth = 400f;
    public final float fromDegrees, toDegrees;
    public final float pivotX, pivotY;
    public final boolean reverse;
    public Camera camera;

    /**
     * Creates a 3D flip animation between `fromDegrees` and `toDegrees`.
     *
     * @param fromDegrees The start angle of the 3D rotation
     * @param toDegrees The end angle of the 3D rotation
     * @param pivotX The X center of the 3D rotation
     * @param pivotY The Y center of the 3D rotation
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY,
                         boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A fresh Camera per initialize, so applyTransformation must not run before initialize.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear angle: from 0 to 180 at time 0.25 gives 45 degrees.
        float startDegree = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        camera.save();

        // Reverse moves depth from 0 to 400 over the run; forward moves it from 400 down to 0,
        // ending flat.
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1 - interpolatedTime));
        }

        camera.rotateY(startDegree);
        camera.getMatrix(matrix);
        // Restore pairs with save so camera state does not build up across frames.
        camera.restore();

        // Shifts the pivot to the origin before the rotation and back after, so the flip turns
        // about pivotX, pivotY.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
