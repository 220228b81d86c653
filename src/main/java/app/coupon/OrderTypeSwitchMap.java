/*
 * Maps each OrderType ordinal to a fixed case number from 1 to 5, in the order PICKUP, DINE_IN,
 * DELIVERY, ELVETRO, NONE. Each entry is set in its own try block. If a constant is absent at run
 * time, its NoSuchFieldError is swallowed and the other entries are still filled. Ordinals that
 * are not set keep the array default of 0.
 */
package app.coupon;

import com.ixravel.solosdk.api.models.objects.OrderType;

public abstract class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];

    static {
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.ELVETRO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
