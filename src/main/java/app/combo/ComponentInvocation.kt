/*
 * Calls the stored callback with the stored components when invoked from a coroutine.
 */
package app.combo

import com.ixravel.solosdk.api.models.objects.MenuItemComponents

class ComponentInvocation(
    private val callback: FavoriteMenuItemType,
    private val components: MenuItemComponents
) {
    suspend operator fun invoke() {
        callback(components)
    }
}
