package app.menu.callbacks

/** The menu list's favorite toggle (category, item, row view): CampaignToAddType of the menu screen. */
typealias MenuItemSelectionCallback = (Any?, Any?, Any?) -> Any

/** The menu list's add to cart (category, item, image, price): CampaignPromotionMenuItemType of the menu screen. */
typealias MenuImageBinder = (Any?, Any?, Any?, Any?) -> Any
