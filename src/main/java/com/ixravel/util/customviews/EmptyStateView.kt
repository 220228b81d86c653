/*
 * Shows an empty-state panel by inflating a fixed layout into this ConstraintLayout and exposing
 * setters for its icon, title and description. The init block inflates first and only then looks
 * up the child views, so the setters it calls can already reach them. Each setter does nothing
 * when its view was not found in the layout.
 */
package com.ixravel.util.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppPreferences
import com.ixravel.R

class EmptyStateView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val iconView: ImageView?
    private val titleView: TextView?
    private val descriptionView: TextView?

    init {
        View.inflate(getContext(), R.layout.layout_empty_state, this)

        iconView = findViewById(R.id.emptyStateIcon)
        titleView = findViewById(R.id.titleTv)
        descriptionView = findViewById(R.id.descriptionTv)

        // Reads the attribute at index 1 of the EmptyStateView styleable, falling back to
        // img_nodata when the XML sets none; recycle in finally releases the array even if setting
        // the icon throws.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyStateView)

        try {
            setEmptyStateIcon(a.getResourceId(1, R.drawable.img_nodata))
        } finally {
            a.recycle()
        }

    }

    fun setDescription(description: String) {
        if (descriptionView == null) {
            return
        }
        descriptionView!!.text = description
    }

    fun setEmptyStateIcon(icon: Int) {
        val color: String? = AppPreferences.getInstance().getColorMain()
        if (iconView != null) {
            iconView!!.setImageResource(icon)
            // tint the icon with the app's main color when one is configured
            if (color != null && color.isNotEmpty())
                iconView!!.setColorFilter(Color.parseColor(color))
        }
        if (iconView == null) {
            return
        }
        iconView!!.setImageResource(icon)
    }

    fun setTitle(title: String) {
        if (titleView == null) {
            return
        }
        titleView!!.text = title
    }

}
