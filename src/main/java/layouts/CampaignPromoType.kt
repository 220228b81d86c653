package layouts

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/** The views of the promotions list (fragment_promotions) that PromotionsFragment looks up. */
class CampaignPromoType(
    val root: ConstraintLayout,
    val loadingView: View,
    val emptyLayout: LinearLayout,
    val emptyTitle: AppCompatTextView,
    val emptyDescription: AppCompatTextView,
    val shimmerLayout: ShimmerFrameLayout,
    val recyclerView: RecyclerView,
)
