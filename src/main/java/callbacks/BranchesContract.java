/*
 * Callback through which each new device location fix is passed on.
 */
package callbacks;

import android.location.Location;

public interface BranchesContract {
    void onLocationChanged(Location location);
}
