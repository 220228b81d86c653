/*
 * A raw Function over menu items whose result depends on mode. Mode 0 maps an item to its id, and
 * any other mode returns the item itself.
 */
package app.cart2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.function.Function;

public final class MenuItemMapper implements Function {
    public final int mode;

    public MenuItemMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((MenuItem) obj).getId();
            default:
                return (MenuItem) obj;
        }
    }
}
