/*
 * Stand-in for custom-qr-generator's vector code drawable and options (the QR image library is not served): a square
 * grid of dark and light modules taken from the bits of the text, with the three corner eyes, drawn with the options'
 * padding, background, colours, shapes and centre logo. It shows that a code is there and changes with the text; it
 * is not a scannable QR symbol.
 */
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes

class QrVectorOptions(
    val padding: Float, val background: Drawable?, val logo: Drawable?, val colors: QrVectorColors, val shapes: QrVectorShapes,
) {
    class Builder {
        var padding = 0f
        var background: Drawable? = null
        var logo: Drawable? = null
        var colors = QrVectorColors()
        var shapes = QrVectorShapes()
        fun build() = QrVectorOptions(padding, background, logo, colors, shapes)
    }
}

fun createQrVectorOptions(block: QrVectorOptionsBuilderScope.() -> Unit): QrVectorOptions =
    QrVectorOptions.Builder().also { QrVectorOptionsBuilderScope(it).block() }.build()

fun QrCodeDrawable(data: QrData, options: QrVectorOptions): Drawable = VectorQrDrawable(data.encode(), options)

private const val SIZE = 21

private class VectorQrDrawable(text: String, private val options: QrVectorOptions) : Drawable() {
    private val modules = BooleanArray(SIZE * SIZE)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val bytes = text.toByteArray(Charsets.UTF_8)
        for (i in modules.indices) {
            val b = if (bytes.isEmpty()) 0 else bytes[(i / 8) % bytes.size] + i / (8 * bytes.size)
            modules[i] = (b shr (i % 8)) and 1 == 1
        }
    }

    private fun eye(x: Int, y: Int) = (x < 7 || x >= SIZE - 7) && y < 7 || x < 7 && y >= SIZE - 7

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawColor(Color.WHITE)
        options.background?.let { it.setBounds(b); it.draw(canvas) }
        val side = minOf(b.width(), b.height()).toFloat()
        val pad = side * options.padding
        val cell = (side - 2 * pad) / SIZE
        val left = b.left + pad
        val top = b.top + pad
        val dark = options.colors.dark.color
        paint.color = dark
        for (y in 0 until SIZE) for (x in 0 until SIZE) {
            if (modules[y * SIZE + x] && !eye(x, y)) {
                options.shapes.darkPixel.draw(canvas, RectF(left + x * cell, top + y * cell, left + (x + 1) * cell, top + (y + 1) * cell), paint)
            }
        }
        for ((ex, ey) in listOf(0 to 0, SIZE - 7 to 0, 0 to SIZE - 7)) {
            paint.color = dark
            options.shapes.frame.draw(canvas, RectF(left + ex * cell, top + ey * cell, left + (ex + 7) * cell, top + (ey + 7) * cell), cell, paint)
            paint.color = options.colors.ball?.color ?: dark
            options.shapes.ball.draw(canvas, RectF(left + (ex + 2) * cell, top + (ey + 2) * cell, left + (ex + 5) * cell, top + (ey + 5) * cell), paint)
        }
        options.logo?.let {
            // The logo covers the middle fifth of the code on a light square.
            val half = (side - 2 * pad) / 10
            val cx = left + SIZE * cell / 2
            val cy = top + SIZE * cell / 2
            paint.color = Color.WHITE
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
            it.setBounds((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
            it.draw(canvas)
        }
    }

    override fun getIntrinsicWidth() = SIZE * 8
    override fun getIntrinsicHeight() = SIZE * 8
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.OPAQUE
}
