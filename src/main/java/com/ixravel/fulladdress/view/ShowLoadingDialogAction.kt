/*
 * Shows the loading dialog on an argument that must be a BaseActivity. Other types throw
 * ClassCastException.
 */
package com.ixravel.fulladdress.view

import com.ixravel.base.BaseActivity

class ShowLoadingDialogAction : Function1<Any, Unit> {
    override fun invoke(it: Any) = (it as BaseActivity).showLoadingDialog()
}
