package app.core

import android.content.Context
import androidx.core.content.ContextCompat
import app.qr.ImageRequest
import kotlin.jvm.internal.Lambda

class QrStyleLambda(val context : ImageRequest, val caseIndex:Int) : Lambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(p1: Any?)
    {
        when(caseIndex)
        {
            0 ->
            {
                // Case 0 replaces only the drawable and keeps the other two background fields from
                // the builder.
                val drawable = ContextCompat.getDrawable(this.context.appContext as Context, 2131230876)
                val builder = (p1 as G2.a_2).a
                val background = builder.g
                builder.g = H2.a_2(drawable, background.b, background.c)
            }
            1 ->
            {
                val drawable = ContextCompat.getDrawable(this.context.appContext as Context, 2131755008)
                val builder = (p1 as G2.c_2).a
                // The four copies are nested, so each one applies to the result of the previous
                // copy.
                builder.f = H2.n_2.a(H2.n_2.a(H2.n_2.a(H2.n_2.a(builder.f, drawable, null, 62), null,
                    null, 61), null, H2.p_2(), 59), null, null, 55)
            }
            2 ->
            {
                val builder = (p1 as G2.b_2).a
                // The same color is set in two steps: the first copy sets the first field, the
                // second copy sets the next one.
                builder.e = H2.j_2.a(builder.e, H2.f_2(ContextCompat.getColor(this.context.appContext as Context, 2131099691)), null, 14)
                builder.e = H2.j_2.a(builder.e, null, H2.f_2(ContextCompat.getColor(this.context.appContext as Context, 2131099691)), 11)
            }
            else ->
            {
                with((p1 as G2.d_2).a) {
                    // The shared builder is set to 0.125 first. Cases 0, 1 and 2 then write into
                    // this same builder.
                    this.a = 0.125f
                    QrStyleLambda(context, 0).invoke(G2.a_2(this))
                    QrStyleLambda(context, 1).invoke(G2.c_2(this))
                    QrStyleLambda(context, 2).invoke(G2.b_2(this))
                    this.c = H2.u_2.a(this.c, null, null, null, 15)
                    this.c = H2.u_2.a(this.c, H2.r_2(), null, null, 30)
                    this.c = H2.u_2.a(this.c, null, H2.d_2(), null, 27)
                    this.c = H2.u_2.a(this.c, null, null, H2.l_2(), 23)
                }
            }
        }
    }
}
