package app.actions

import app.swipe.MenuScrollController

/**
 * A tap on one of a swiped row's back options (viewId) at an adapter position, handled once the row
 * has closed again (see app.swipe.NotificationAnimatorListener).
 */
class AddressView(val viewId: Int, val position: Int, val kind: Int, val controller: MenuScrollController)
