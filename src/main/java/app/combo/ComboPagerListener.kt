/*
 * Keeps the segment bar in step with the pager and shows the footer instead of the next button on
 * the last page. Example: with five pages, position 4 gives 4 + 1 >= 5, so the footer appears.
 */
package app.combo

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ComboMealBinding
import com.ixravel.combo.ComboMealActivity

class ComboPagerListener(private val b_binding: ComboMealBinding, private val combo: ComboMealActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        b_binding.segmentBar.setPosition(position)
        if (position+1 >= combo.itemQueue.size) {
            b_binding.footer.visibility = View.VISIBLE
            b_binding.btnNext.visibility = View.GONE
        } else {
            b_binding.footer.visibility = View.GONE
            b_binding.btnNext.visibility = View.VISIBLE
        }
    }

}
