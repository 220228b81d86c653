/*
 * Stand-in for custom-qr-generator's vector styles (the QR image library is not served): a solid colour and the
 * shapes the app picks, each drawing itself into one cell.
 */
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

interface QrVectorColor {
    val color: Int

    data class Solid(override val color: Int) : QrVectorColor
}

/** A module shape: a square cell, or a circle of [size] of the cell. */
interface QrVectorShapeModifier {
    fun draw(canvas: Canvas, cell: RectF, paint: Paint) = canvas.drawRect(cell, paint)
}

private fun circle(canvas: Canvas, cell: RectF, paint: Paint, size: Float) =
    canvas.drawCircle(cell.centerX(), cell.centerY(), cell.width() * size / 2, paint)

interface QrVectorPixelShape : QrVectorShapeModifier {
    object Default : QrVectorPixelShape
    data class Circle(val size: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, cell: RectF, paint: Paint) = circle(canvas, cell, paint, size)
    }
}

interface QrVectorBallShape : QrVectorShapeModifier {
    object Default : QrVectorBallShape
    data class Circle(val size: Float = 1f) : QrVectorBallShape {
        override fun draw(canvas: Canvas, cell: RectF, paint: Paint) = circle(canvas, cell, paint, size)
    }
}

/** The eye's frame: a ring drawn with a stroke of one module. */
interface QrVectorFrameShape {
    fun draw(canvas: Canvas, frame: RectF, module: Float, paint: Paint) {
        val p = Paint(paint).apply { style = Paint.Style.STROKE; strokeWidth = module }
        canvas.drawRect(frame.left + module / 2, frame.top + module / 2, frame.right - module / 2, frame.bottom - module / 2, p)
    }

    object Default : QrVectorFrameShape
    data class Circle(val width: Float = 1f) : QrVectorFrameShape {
        override fun draw(canvas: Canvas, frame: RectF, module: Float, paint: Paint) {
            val p = Paint(paint).apply { style = Paint.Style.STROKE; strokeWidth = module * width }
            canvas.drawCircle(frame.centerX(), frame.centerY(), (frame.width() - module * width) / 2, p)
        }
    }
}

data class QrVectorShapes(
    val darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default,
    val ball: QrVectorBallShape = QrVectorBallShape.Default,
    val frame: QrVectorFrameShape = QrVectorFrameShape.Default,
)

data class QrVectorColors(
    val dark: QrVectorColor = QrVectorColor.Solid(0xFF000000.toInt()),
    val ball: QrVectorColor? = null,
)
