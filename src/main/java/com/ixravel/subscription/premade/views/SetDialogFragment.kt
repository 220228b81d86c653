/*
 * Inflates fragment_dialog_set and writes into proper_label the translated "set to" prefix
 * followed by the host activity's selectedBranchName in quotes, for example SET TO "Downtown".
 */
package com.ixravel.subscription.premade.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.AppPreferences
import com.ixravel.R

/**
 * The dialog a meal plan row opens after its branch is picked: it reads the branch the row is set
 * to, as the row does; the screen tells it whether the row's address and time are already set.
 */
class SetDialogFragment : DialogFragment() {
    var addressSet = false
    var timeSet = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_set, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast gives null when the host is not a PreMadeStep1Activity, and the string
        // join then shows the word null inside the quotes.
        val branch = (activity as? PreMadeStep1Activity)?.selectedBranchName
        // The !! throws if the layout has no proper_label view.
        view.findViewById<TextView>(R.id.proper_label)!!.text =
            AppPreferences.getInstance().translateOrDefault("set_to", "SET TO") + " \"" + branch + "\""
    }
}
