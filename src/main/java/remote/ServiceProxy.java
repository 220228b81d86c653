/*
 * Implements ServiceInterface on MapDelegateHolder, passing the binder, string and int straight
 * through.
 */
package remote;

import android.os.IBinder;

import binder.MapDelegateHolder;

public final class ServiceProxy extends MapDelegateHolder implements ServiceInterface {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
