/*
 * Maps each OrderType ordinal to a fixed switch index: PICKUP is 1, DINE_IN 2, DELIVERY 3 and
 * ELVETRO 4. Any other constant stays 0, so switch code can branch on stable numbers.
 */
package app.cart2;

import com.ixravel.solosdk.api.models.objects.OrderType;

public abstract class OrderTypeMap {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];

    static {
        // NoSuchFieldError is caught for each entry, so a constant missing at runtime leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.ELVETRO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
