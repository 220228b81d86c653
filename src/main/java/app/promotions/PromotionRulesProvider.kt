package app.promotions

import com.ixravel.solosdk.api.models.objects.PromotionRules
import kotlin.jvm.internal.Lambda
import promotionrules.RulesHolder

class PromotionRulesProvider(arity: Int) : Lambda<RulesHolder>(arity), () -> RulesHolder {

    /**
     * Each call returns a new holder with an empty rules array.
     */
    override fun invoke(): RulesHolder {
        val rules = emptyArray<PromotionRules>()
        val holder = RulesHolder()
        holder.rules = rules
        return holder
    }

    companion object {
        @JvmField
        val INSTANCE = PromotionRulesProvider(0)
    }

}
