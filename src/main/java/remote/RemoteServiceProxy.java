/*
 * Implements RemoteService on top of MapDelegateHolder, passing the binder, string and int
 * straight through.
 */
package remote;

import android.os.IBinder;

import binder.MapDelegateHolder;

public final class RemoteServiceProxy extends MapDelegateHolder implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
