package app.combo

import com.ixravel.solosdk.api.models.objects.MenuItemComponents

/** What a combo step's loader hands its filled component to (the page that shows it). */
typealias FavoriteMenuItemType = (MenuItemComponents) -> Unit
