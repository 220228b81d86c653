/*
 * Builds a table at class load that maps each OrderType constant's ordinal to a fixed case number
 * from 1 to 4, for switch statements on OrderType. The array is sized from values() at runtime.
 * Each entry is set inside its own try, so a constant missing from the loaded OrderType only
 * leaves its slot unset instead of failing class loading. Any unset slot or unlisted constant
 * stays at 0.
 */
package app.cart.ui;

import com.ixravel.solosdk.api.models.objects.OrderType;

public abstract class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType;

    static {
        int[] map = new int[OrderType.values().length];
        try {
            map[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[OrderType.DINE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[OrderType.ELVETRO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = map;
    }
}
