package app.fragments

import androidx.fragment.app.Fragment

/** One page of a pager: its fragment and the index the page stands for (a combo component, or the summary). */
class FragmentHolder(val fragment: Fragment, val index: Int)
