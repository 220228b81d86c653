package app.data

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one promotion rule row (item_requirements): met/unmet icon and the rule's text. */
class AddressHolder(val root: ConstraintLayout, val iconView: ImageView, val textView: TextView)
