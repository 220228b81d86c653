/*
 * ResponseHandler casts an AppHelper loader's value to this type and passes it the parsed slide
 * list.
 */
package app.home

import java.util.ArrayList

/** A screen that shows the home slider and the mid-page slider. */
interface SliderHost {
    fun showSliders(sliders: ArrayList<*>)

    fun showMidSliders(sliders: ArrayList<*>)
}
