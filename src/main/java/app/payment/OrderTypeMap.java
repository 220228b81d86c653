/*
 * Holds a lookup from OrderType ordinals to fixed case numbers 1 to 4, so a switch can branch on
 * them whatever the enum's ordinal order.
 */
package app.payment;

import com.ixravel.solosdk.api.models.objects.OrderType;

/**
 * Switch map for OrderType.
 */
public abstract class OrderTypeMap {
    /**
     * Sized to the enum's constant count. Any ordinal not set below stays 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];

    static {
        // Each assignment is caught on its own, so a constant missing at run time leaves its slot
        // at 0 and the class still initializes.
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        }

        catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 2;
        }

        catch (NoSuchFieldError e2) {
        }

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 3;
        }

        catch (NoSuchFieldError e3) {
        }

        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.ELVETRO.ordinal()] = 4;
        }

        catch (NoSuchFieldError e4) {
        }

    }
}
