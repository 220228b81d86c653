/*
 * Abstract subclass of n_2 that hands its module, e.g() and fixed constants to the base, and
 * prints a label built once at construction.
 */
package Yb

abstract class C_2(
        module: Vb.C_2,
        val e: tc.c_2
) : n_2(
        module, Wb.g_2.a, e.g(), Vb.Q_2.n
), Vb.H_2 {
    val f: String = "package $e of $module"

    final override fun g_3(): Vb.C_2 = super.g_3() as Vb.C_2

    final override fun <R, D> U(visitor: Vb.n_2<R, D>, data: D): R = visitor.r(this, data)

    override val source: Vb.Q_2
        get() = Vb.Q_2.n

    override fun toString(): String = f
}
