/*
 * Callbacks for toggling a modifier item's selection and stepping its quantity. Each receives the
 * item's position, its group and the group's position.
 */
package menu.listeners;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public interface ModifierSelectionListener {
    void onModifierToggled(boolean checked, int itemPosition, ModifierGroup listItem, int groupPosition, ModifierItem item);
    void onModifierQuantityChanged(boolean added, int itemPosition, ModifierGroup listItem, int groupPosition, ModifierItem item);
}
