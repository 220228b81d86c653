/*
 * Lookup table from OrderType ordinals to case numbers: PICKUP 1, DINE_IN 2, DELIVERY 3 and NONE
 * 4.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.OrderType;

public abstract class OrderTypeSwitchMap {
    /**
     * Sized from the enum at run time, so every ordinal has a slot; slots not set below stay 0.
     */
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];
    static {
        // Each entry is set in its own try, so a constant that is missing at run time leaves only
        // its own slot at 0 instead of failing the whole initializer.
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
