/*
 * Stand-in for custom-qr-generator's options DSL (the QR image library is not served): the scopes the app's QR styling
 * sets, each writing into the options builder.
 */
package com.github.alexzhirkevich.customqrgenerator.vector.dsl

import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

class QrVectorOptionsBuilderScope(private val builder: QrVectorOptions.Builder) {
    var padding: Float
        get() = builder.padding
        set(value) { builder.padding = value }

    fun background(block: QrVectorBackgroundBuilderScope.() -> Unit) = QrVectorBackgroundBuilderScope(builder).block()
    fun logo(block: QrVectorLogoBuilderScope.() -> Unit) = QrVectorLogoBuilderScope(builder).block()
    fun colors(block: QrVectorColorsBuilderScope.() -> Unit) = QrVectorColorsBuilderScope(builder).block()
    fun shapes(block: QrVectorShapesBuilderScope.() -> Unit) = QrVectorShapesBuilderScope(builder).block()
}

class QrVectorBackgroundBuilderScope(private val builder: QrVectorOptions.Builder) {
    var drawable: Drawable?
        get() = builder.background
        set(value) { builder.background = value }
}

class QrVectorLogoBuilderScope(private val builder: QrVectorOptions.Builder) {
    var drawable: Drawable?
        get() = builder.logo
        set(value) { builder.logo = value }
}

class QrVectorColorsBuilderScope(private val builder: QrVectorOptions.Builder) {
    var dark: QrVectorColor
        get() = builder.colors.dark
        set(value) { builder.colors = builder.colors.copy(dark = value) }
    var ball: QrVectorColor?
        get() = builder.colors.ball
        set(value) { builder.colors = builder.colors.copy(ball = value) }
}

class QrVectorShapesBuilderScope(private val builder: QrVectorOptions.Builder) {
    var darkPixel: QrVectorPixelShape
        get() = builder.shapes.darkPixel
        set(value) { builder.shapes = builder.shapes.copy(darkPixel = value) }
    var ball: QrVectorBallShape
        get() = builder.shapes.ball
        set(value) { builder.shapes = builder.shapes.copy(ball = value) }
    var frame: QrVectorFrameShape
        get() = builder.shapes.frame
        set(value) { builder.shapes = builder.shapes.copy(frame = value) }
}
