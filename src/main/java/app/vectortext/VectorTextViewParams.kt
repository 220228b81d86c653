/*
 * Holds optional settings for a vector text view: drawables for each side, given either as
 * resource ids or as Drawable objects, plus icon size, compound padding, tint and an RTL flag.
 * Every field except isRtlLayout is nullable and defaults to null.
 */
package app.vectortext

import android.graphics.drawable.Drawable

data class VectorTextViewParams(
        var drawableStartRes: Int? = null,
        var drawableEndRes: Int?= null,
        var drawableBottomRes: Int?= null,
        var drawableTopRes: Int?= null,
        var drawableStart: Drawable? = null,
        var drawableEnd: Drawable? = null,
        var drawableBottom: Drawable? = null,
        var drawableTop: Drawable? = null,
        var isRtlLayout: Boolean = false,
        var compoundDrawablePadding: Int? = null,
        var iconWidth: Int? = null,
        var iconHeight: Int? = null,
        var compoundDrawablePaddingRes: Int?= null,
        var tintColor: Int?= null,
        var widthRes : Int?= null,
        var heightRes: Int?= null,
        var squareSizeRes : Int?= null
)
