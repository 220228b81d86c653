/*
 * Packs a menu category id and a menu item id, together with four values fixed inside the class,
 * into a Bundle of arguments under snake_case keys. Only the two ids come from the caller. The
 * cart position is always -1, the three flags are always false, and nothing can change them.
 * equals, hashCode and toString all cover the same six values in the same order, so two instances
 * are equal exactly when both ids match.
 */
package app.menu.callbacks

import android.os.Bundle

class ActionPopularNowToMenuItem(
    public val menuCategoryId: String,
    public val menuItemId: String
) {
    /**
     * This is not a constructor parameter, so every Bundle carries -1 under
     * cart_menu_item_position.
     */
    private val cartMenuItemPosition: kotlin.Int = -1

    private val isPromo: kotlin.Boolean = false

    private val isEdit: kotlin.Boolean = false

    private val fromUpsell: kotlin.Boolean = false

    /**
     * @return result contains arguments from current class with specified default values
     */
    open fun toBundle(): Bundle  {
        val result = Bundle()
        result.putString("menu_category_id", this.menuCategoryId)
        result.putString("menu_item_id", this.menuItemId)
        result.putInt("cart_menu_item_position", this.cartMenuItemPosition)
        result.putBoolean("is_promo", this.isPromo)
        result.putBoolean("is_edit", this.isEdit)
        result.putBoolean("from_upsell", this.fromUpsell)
        return result
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument also fails here, because null?.javaClass is null and never equals this
        // class.
        if (other?.javaClass != javaClass) return false

        other as ActionPopularNowToMenuItem

        if (menuCategoryId != other.menuCategoryId) return false
        if (menuItemId != other.menuItemId) return false
        if (cartMenuItemPosition != other.cartMenuItemPosition) return false
        if (isPromo != other.isPromo) return false
        if (isEdit != other.isEdit) return false
        if (fromUpsell != other.fromUpsell) return false

        return true
    }

     override fun hashCode(): Int {
        // Fields are folded with multiplier 31 in the order equals checks them, so equal instances
        // hash alike. Each false flag adds 0, and the position adds -1 at its step.
        var result = menuCategoryId.hashCode()
        result = 31 * result + menuItemId.hashCode()
        result = 31 * result + cartMenuItemPosition
        result = 31 * result + (if (isPromo) 1 else 0)
        result = 31 * result + (if (isEdit) 1 else 0)
        result = 31 * result + (if (fromUpsell) 1 else 0)
        return result
    }

     override fun toString(): String  {
        val sb = StringBuilder()
        sb.append("ActionPopularNowToMenuItem(")
        sb.append("menuCategoryId=")
        sb.append(menuCategoryId)
        sb.append(", ")
        sb.append("menuItemId=")
        sb.append(menuItemId)
        sb.append(", ")
        sb.append("cartMenuItemPosition=")
        sb.append(cartMenuItemPosition)
        sb.append(", ")
        sb.append("isPromo=")
        sb.append(isPromo)
        sb.append(", ")
        sb.append("isEdit=")
        sb.append(isEdit)
        sb.append(", ")
        sb.append("fromUpsell=")
        sb.append(fromUpsell)
        sb.append(")")
        return sb.toString()
    }
}
