/*
 * Supplies fragments to a ViewPager2 from the fragments list, in one of three modes chosen by the
 * constructor. Mode 0 builds one SliderFragment per slide, mode 1 starts with no list, and mode 2
 * takes FragmentHolder entries and unwraps each one's fragment. createFragment and getItemCount
 * both read fragments, so it must be non-null before the pager asks for items.
 */
package app.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixravel.newmenu.views.SliderFragment
import com.ixravel.solosdk.api.models.objects.Slide

import app.core.AppHelper
import app.fragments.FragmentHolder

import java.util.AbstractList
import java.util.ArrayList
import java.util.LinkedList

class SliderPagerAdapter : FragmentStateAdapter {
    var fragments: AbstractList<*>? = null
    val mode: Int

    constructor(fragmentActivity: FragmentActivity, appHelper: AppHelper, slides: ArrayList<Slide?>) : super(
        fragmentActivity
    ) {
        mode = 0
        val fragmentList: ArrayList<SliderFragment> = ArrayList<SliderFragment>()

        fragments = fragmentList

        for (slide in slides) {
            val fragment = SliderFragment()
            fragment.presenter = appHelper
            // A null slide still gets a fragment with its presenter set but no slide, so fragment
            // positions match slide positions.
            if (slide != null) {
                fragment.slide = slide
            }
            fragmentList.add(fragment)
        }
    }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        // fragments stays null here and must be assigned through the public property first, or
        // getItemCount throws.
        mode = 1
    }

    constructor(
        fragmentList: LinkedList<FragmentHolder>,
        fragmentActivity: FragmentActivity,
    ) : super(
        fragmentActivity
    ) {
        mode = 2
        fragments = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        when (mode) {
            0 -> return fragments!![position] as Fragment
            1 -> return fragments!![position] as Fragment
            else -> {
                val holder = fragments!![position] as FragmentHolder
                return holder.fragment
            }
        }
    }

    override fun getItemCount(): Int {
        when (mode) {
            0 -> return fragments!!.size
            1 -> return fragments!!.size
            else -> return fragments!!.size
        }
    }
}
