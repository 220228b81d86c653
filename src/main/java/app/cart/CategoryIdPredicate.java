/*
 * Matches menu categories whose id equals a fixed id, compared with Objects.equals so a null id
 * matches only a null id; other object types throw ClassCastException.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Objects;
import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate {

    public final String categoryId;

    public CategoryIdPredicate(String categoryId) {
        this.categoryId = categoryId;
    }

    public final boolean test(Object obj) {
        return Objects.equals(((MenuCategory) obj).getId(), this.categoryId);
    }
}
