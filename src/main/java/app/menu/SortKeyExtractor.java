/*
 * Gives an int sort key. Mode 0 returns a MenuCategory's display order, any other mode an
 * OrderStatus's sequence. A mismatched object throws ClassCastException.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;

import java.util.function.ToIntFunction;

public final class SortKeyExtractor implements ToIntFunction {
    public final int mode;

    public SortKeyExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final int applyAsInt(Object object) {
        switch (this.mode) {
            case 0:
                return ((MenuCategory) object).getDisplayOrder();
            default:
                return ((OrderStatus) object).getSequence();
        }
    }
}
