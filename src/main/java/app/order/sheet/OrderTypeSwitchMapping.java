package app.order.sheet;

import com.ixravel.solosdk.api.models.objects.OrderType;

/**
 * Same idea as the cart map, but the numbering differs (ELVETRO is 2 here), so the two tables
 * cannot be swapped for one another.
 */
public abstract class OrderTypeSwitchMapping {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];

    static {
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.ELVETRO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
