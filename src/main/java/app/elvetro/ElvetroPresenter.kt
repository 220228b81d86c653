/*
 * Holds state shared by the car screen's callbacks. fragment must be set before view is read,
 * because view returns the lateinit fragment and throws until it is assigned.
 */
package app.elvetro

import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker

/**
 * Presenter of the curbside car screen: the car colours and makers the pickers list, loaded once
 * and kept here; view is the screen.
 */
class ElvetroPresenter {
    lateinit var fragment: ElvetroFragment
    var colors: MutableList<String> = ArrayList()
    var makers: MutableList<CarMaker> = ArrayList()

    val view: ElvetroFragment get() = fragment
}
