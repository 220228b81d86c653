package com.ixravel.components

import android.view.View
import android.widget.TextView

/** The views of an AmountTextView: the amount and the currency text on either side. */
class AmountViewBinding(
    val endContainer: View,
    val endText: TextView,
    val amountText: TextView,
    val startContainer: View,
    val startText: TextView,
    val kind: Int
)
