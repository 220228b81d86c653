/*
 * Abstract ServiceInterface base over BinderStub, constructed with null and 0; DEFAULT_FLAGS is
 * fixed at 0.
 */
package remote;

import binder.BinderStub;

public abstract class ServiceStub extends BinderStub implements ServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected ServiceStub() {
        super(null, 0);
    }
}
