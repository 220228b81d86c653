/*
 * Dismisses the dialogs of the given argument, cast to BaseActivity; any other type throws
 * ClassCastException.
 */
package com.ixravel.fulladdress.view

import com.ixravel.base.BaseActivity

class StreetsDismissLambda: Function1<Any, Unit> {


    override operator fun invoke(activity: Any) {
        (activity as BaseActivity).dismissDialogs()
    }
}
