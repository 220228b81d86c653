/*
 * Zero-argument factory that returns a new PromotionRulesAdapter holding an empty rules array on
 * every call. INSTANCE is a shared factory built with arity 0.
 */
package app.promotions

import com.ixravel.solosdk.api.models.objects.PromotionRules
import kotlin.jvm.internal.Lambda
import app.ui3.PromotionRulesAdapter

class PromotionRulesProvider(arity: Int) : Lambda<PromotionRulesAdapter>(arity), () -> PromotionRulesAdapter {

    override fun invoke(): PromotionRulesAdapter {
        val rules = emptyArray<PromotionRules>()
        val holder = PromotionRulesAdapter()
        holder.rules = rules
        return holder
    }

    companion object {
        @JvmField
        val INSTANCE = PromotionRulesProvider(0)
    }

}
