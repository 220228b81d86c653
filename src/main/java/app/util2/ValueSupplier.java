/*
 * A Callable that returns a value picked by kind. Kind 0 builds a fresh ArrayList with capacity 16
 * on every call, kinds 1 to 3 return shared instances, and any other kind returns the
 * FallbackValue instance.
 */
package app.util2;

import app.providers.AddressView;
import app.providers.ConstantValue;
import app.providers.FallbackValue;
import app.providers.Thunk;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ValueSupplier implements Callable {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: return new ArrayList(16);
            case 1: return Thunk.INSTANCE;
            case 2: return AddressView.INSTANCE;
            case 3: return ConstantValue.INSTANCE;
            default: return FallbackValue.INSTANCE;
        }
    }
}
