/*
 * Passes the components stored under tagId in the view state's componentsByIndex to the callback,
 * and does nothing when none are stored.
 */
package app.combo

import app.callbacks.ComboSelectionManager

class MenuComponentsLoader(
    private val viewState: ComboSelectionManager,
    private val tagId: Int,
    private val menuComponentLoadedCallback: FavoriteMenuItemType,
) {
    suspend fun load() {
        viewState.componentsByIndex[tagId]?.let {
            menuComponentLoadedCallback(it)
        }
    }
}
