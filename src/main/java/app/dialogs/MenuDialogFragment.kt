/*
 * Builds a bottom sheet of contact actions from resources: one tappable row per entry of the phone
 * string array, an email row and a footer. Phone rows open the dialer with the number filled in,
 * and the email row opens a chooser for a mailto intent that carries a subject.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixravel.R

/**
 * The drawer's "Contact Support" sheet: a line for each support phone number (a tap calls it), the
 * support email (a tap writes to it) and who made the app.
 */
class MenuDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.bottom_sheet_dialog_contact_support, container, false)
        root.findViewById<TextView>(R.id.contact_support_title)!!.text =
            AppPreferences.getInstance().translateOrDefault("contact_support", "Contact Support")
        val phones = root.findViewById<LinearLayout>(R.id.contact_support_phones)!!
        // Rows follow the array's order, and an empty array leaves the phone container empty. Each
        // row is inflated with phones as parent but not attached, then added explicitly.
        for (number in resources.getStringArray(R.array.contact_support_phone)) {
            val line = inflater.inflate(R.layout.item_contact_support, phones, false) as TextView
            line.text = number
            // ACTION_DIAL only fills in the dialer and does not place the call. Each listener
            // captures its own number from the loop.
            line.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))) }
            phones.addView(line)
        }
        val email = root.findViewById<TextView>(R.id.contact_support_email_text)!!
        email.text = getString(R.string.contact_support_email)
        email.setOnClickListener {
            // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme. The
            // chooser's title reuses the address string.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_support_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support_email_subject))
            startActivity(Intent.createChooser(intent, getString(R.string.contact_support_email)))
        }
        root.findViewById<TextView>(R.id.contact_support_footer)!!.text = getString(R.string.contact_support_developed_by)
        return root
    }
}
