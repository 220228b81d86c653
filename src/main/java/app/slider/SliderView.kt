package app.slider

import app.home.SliderHost

/** The view side of the slider loader (AppHelper's slider role). */
interface SliderView : SliderHost
