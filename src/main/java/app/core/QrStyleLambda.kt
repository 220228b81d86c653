/*
 * Fills the vector QR builder scopes from one Function1 class whose caseIndex picks the scope p1
 * must be. The default branch configures the whole options scope and hands new instances with
 * indices 0, 1 and 2 to the background, logo and colors builders. Those branches read drawables
 * and a color through context.primary, which must be an Android Context. A mismatched caseIndex
 * and scope throws ClassCastException.
 */
package app.core

import android.content.Context
import androidx.core.content.ContextCompat
import app.crashlytics.util.ImageRequest
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorBackgroundBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorColorsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorLogoBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import kotlin.jvm.internal.Lambda

class QrStyleLambda(val context : ImageRequest, val caseIndex:Int) : Lambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(p1: Any?)
    {
        when(caseIndex)
        {
            0 ->
            {
                val drawable = ContextCompat.getDrawable(this.context.primary as Context, 2131230876)
                (p1 as QrVectorBackgroundBuilderScope).drawable = drawable
            }
            1 ->
            {
                val drawable = ContextCompat.getDrawable(this.context.primary as Context, 2131755008)
                // The logo's size, padding and shape copies that followed name values the
                // decompiler lost; the library's defaults stand.
                (p1 as QrVectorLogoBuilderScope).drawable = drawable
            }
            2 ->
            {
                val builder = p1 as QrVectorColorsBuilderScope
                // Dark modules and the eye balls take the same solid color.
                builder.dark = QrVectorColor.Solid(ContextCompat.getColor(this.context.primary as Context, 2131099691))
                builder.ball = QrVectorColor.Solid(ContextCompat.getColor(this.context.primary as Context, 2131099691))
            }
            else ->
            {
                // Every caseIndex other than 0, 1 and 2, for example 3, lands here.
                with(p1 as QrVectorOptionsBuilderScope) {
                    this.padding = 0.125f
                    background(QrStyleLambda(context, 0))
                    logo(QrStyleLambda(context, 1))
                    colors(QrStyleLambda(context, 2))
                    // Modules, eye balls and eye frames are all drawn as circles.
                    shapes {
                        darkPixel = QrVectorPixelShape.Circle()
                        ball = QrVectorBallShape.Circle()
                        frame = QrVectorFrameShape.Circle()
                    }
                }
            }
        }
    }
}
