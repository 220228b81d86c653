package app.extensions

import ui.ViewUtils

/** The id analytics uses while no customer is signed in: the stored guest id. */
fun defaultCustomerId(): String = ViewUtils.getGuestId()
