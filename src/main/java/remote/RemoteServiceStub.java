/*
 * Abstract RemoteService base over BinderStub, constructed with null and 0; DEFAULT_FLAGS is fixed
 * at 0.
 */
package remote;

import binder.BinderStub;

public abstract class RemoteServiceStub extends BinderStub implements RemoteService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected RemoteServiceStub() {
        super(null, 0);
    }
}
