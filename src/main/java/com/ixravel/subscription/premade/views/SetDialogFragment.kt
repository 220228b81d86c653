package com.ixravel.subscription.premade.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixravel.R

/**
 * The dialog a meal plan row opens after its branch is picked; the screen tells it whether the
 * row's address and time are already set.
 */
class SetDialogFragment : DialogFragment() {
    var addressSet = false
    var timeSet = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_set, container, false)
}
