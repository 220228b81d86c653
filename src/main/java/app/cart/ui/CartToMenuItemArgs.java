/*
 * Holds the arguments for the cart-to-menu-item navigation action and packs them into a Bundle.
 * The menu category id is always empty and from_upsell is always false, so neither has a field.
 * equals, hashCode and toString all use the same four fields.
 */
package app.cart.ui;

import android.os.Bundle;


public final class CartToMenuItemArgs {
    public final int cartMenuItemPosition;
    public final String menuItemId;
    public final boolean isEdit;
    public final boolean isPromo;

    public CartToMenuItemArgs(String menuItemId, int cartMenuItemPosition, boolean isPromo, boolean isEdit) {
        this.menuItemId = menuItemId;
        this.cartMenuItemPosition = cartMenuItemPosition;
        this.isPromo = isPromo;
        this.isEdit = isEdit;
    }

    /**
     * For example, ("", 2, false, false) gives menu_category_id "", menu_item_id "",
     * cart_menu_item_position 2, is_promo false, is_edit false and from_upsell false.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("menu_category_id", "");
        bundle.putString("menu_item_id", this.menuItemId);
        bundle.putInt("cart_menu_item_position", this.cartMenuItemPosition);
        bundle.putBoolean("is_promo", this.isPromo);
        bundle.putBoolean("is_edit", this.isEdit);
        bundle.putBoolean("from_upsell", false);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CartToMenuItemArgs) {
            CartToMenuItemArgs actionCartToMenuItem = (CartToMenuItemArgs) o;
            // menuItemId must be non-null, because both equals and hashCode call methods on it.
            return this.menuItemId.equals(actionCartToMenuItem.menuItemId) && this.cartMenuItemPosition == actionCartToMenuItem.cartMenuItemPosition && this.isPromo == actionCartToMenuItem.isPromo && this.isEdit == actionCartToMenuItem.isEdit;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built only from the four fields equals compares, so equal instances get
        // equal hashes.
        int hashCodeCombineInt = UiHelpers.hashCombineInt(this.cartMenuItemPosition, this.menuItemId.hashCode() * 31, 31);
        int i = this.isPromo ? 1 : 0;
        int i2 = this.isEdit ? 1 : 0;
        return (((hashCodeCombineInt + (i != 0 ? 1 : i)) * 31) + i2) * 31;
    }

    @Override
    public final String toString() {
        // The text shows menuCategoryId as empty and fromUpsell as false to match toBundle, even
        // though neither is stored.
        StringBuilder sb = new StringBuilder("ActionCartToMenuItem(menuCategoryId=, menuItemId=");
        sb.append(this.menuItemId);
        sb.append(", cartMenuItemPosition=");
        sb.append(this.cartMenuItemPosition);
        sb.append(", isPromo=");
        sb.append(this.isPromo);
        sb.append(", isEdit=");
        return sb.append(this.isEdit).append(", fromUpsell=false)").toString();
    }
}
