/*
 * Declares a ViewModel for the menu that holds no state and defines no methods.
 */
package com.ixravel.menu

import androidx.lifecycle.ViewModel

class MenuViewModel : ViewModel() {
}
