package app.loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.Comparator;

/**
 * The sort orders of the app's lists, chosen by kind. Kind 0: loyalty tiers by their start point,
 * lowest first, so the first tier whose end point reaches a balance is that balance's tier. The
 * other kinds (menu, combo and order lists) are written by the parts whose lists they sort.
 */
public final class CategoryComparator implements Comparator<Object> {
    public final int kind;

    public CategoryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return Integer.compare(((Tier) a).getStartPoint(), ((Tier) b).getStartPoint());
            default:
                throw new IllegalArgumentException("no sort order of kind " + kind);
        }
    }
}
