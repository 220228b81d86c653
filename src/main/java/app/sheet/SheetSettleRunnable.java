/*
 * Holds settle state for a side sheet (type 0) or a bottom sheet (type 1). In its no-argument form
 * (type 2), its fields are used to build a RemoteTaskCall instead. settle records the requested
 * state and posts the stored runnable on the sheet's view for the next animation frame. Because of
 * the posted flag, calls made while it is true only replace targetState.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.checks.Checks;
import app.feature.ApiFeature;
import app.loyalty.DelayedAction;
import app.remote.RemoteInvoker;
import app.remote.RemoteTaskCall;
import app.workers.TaskRunner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetSettleRunnable {
    public final int type;
    public boolean posted;
    public int targetState;
    public Object behavior;
    public Object settleRunnable;

    /**
     * Checks that settleRunnable is set, then passes this object, behavior as an ApiFeature array,
     * posted and targetState to RemoteTaskCall. settleRunnable must be a RemoteInvoker or null, or
     * the cast throws.
     */
    public RemoteTaskCall build() {
        Checks.require(
                "execute parameter required",
                (RemoteInvoker) this.settleRunnable != null);

        return new RemoteTaskCall(
                this, (ApiFeature[]) this.behavior, this.posted, this.targetState);
    }

    public void settle(int i) {
        switch (type) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                Reference reference = sideSheetBehavior.B;
                // The state is recorded only while B's referent exists, because that object is the
                // View the runnable is posted to. For example, settle(3) and then settle(4) before
                // the frame gives one post with targetState 4.
                if (reference != null && reference.get() != null) {
                    targetState = i;
                    if (!posted) {
                        ViewCompat.postOnAnimation(
                                (View) sideSheetBehavior.B.get(), (DelayedAction) settleRunnable);
                        posted = true;
                    }
                }

                break;

            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                Reference reference2 = bottomSheetBehavior.k0;
                if (reference2 != null && reference2.get() != null) {
                    targetState = i;
                    if (!posted) {
                        ViewCompat.postOnAnimation(
                                (View) bottomSheetBehavior.k0.get(), (TaskRunner) settleRunnable);
                        posted = true;
                    }
                }

                break;
        }
    }

    public SheetSettleRunnable(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 1;
        this.behavior = bottomSheetBehavior;
        this.settleRunnable =
                new TaskRunner(this, 24);
    }

    public SheetSettleRunnable() {
        this.type = 2;
    }

    public SheetSettleRunnable(SideSheetBehavior sideSheetBehavior) {
        this.type = 0;
        this.behavior = sideSheetBehavior;
        this.settleRunnable = new DelayedAction(this, 3);
    }
}
