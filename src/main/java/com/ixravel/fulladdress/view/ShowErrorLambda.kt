/*
 * Dismisses the fragment's dialogs, then shows errorMessage in an alert dialog with an empty
 * title.
 */
package com.ixravel.fulladdress.view

import com.ixravel.base.BaseActivity

class ShowErrorLambda (val fragment: FullAddressFragment, val errorMessage: String): Function1<Any, Unit> {


    override operator fun invoke(activity: Any) {
        (activity as BaseActivity)
        fragment.dismissDialogs()
        fragment.showAlertDialog("", errorMessage)
    }
}
