/*
 * One function object serves two unrelated jobs, chosen by _flag. Flags 0 and 1 show or hide the
 * toolbar edit button of a MainActivity or NavigationActivity, wiring it to an
 * EditButtonClickListener for the fragment. Flag 2 appends one byte to a StringBuilder,
 * percent-encoded where needed. invoke casts both target and arg to the types its branch expects,
 * so each flag must be paired with the matching target and argument, or a ClassCastException
 * follows.
 */
package app.elvetro

import app.core.AppPreferences
import app.url.UrlEncoder
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import java.util.Locale

/**
 * For the encoding branch, _flag2 means "write a space as '+'" and target is the StringBuilder
 * being filled.
 */
class EditToggleLambda private constructor(
    private val _flag: Int,  // 0, 1, or 2 (default)
    private val _flag2: Boolean,
    private val target: Any
) : Function1<Any, Unit> {
    
    /**
     * Here _flag2 says whether the edit button is shown and enabled, and target must be a
     * ElvetroFragment.
     */
    constructor(editVisible: Boolean, fragment: ElvetroFragment, flag: Int) : this(
        flag, editVisible, fragment
    )
    
    /**
     * Always selects the encoding branch, whatever the caller wants, and stores allowSpaceAsPlus
     * as _flag2.
     */
    constructor(builder: StringBuilder, allowSpaceAsPlus: Boolean) : this(
        2, allowSpaceAsPlus, builder
    )
    
    /**
     * arg must be a MainActivity for flag 0, a NavigationActivity for flag 1, and a Number for any
     * other flag.
     */
    override fun invoke(arg: Any) {
        when (_flag) {
            0 -> { // MainActivity - Toolbar
                val act = arg as MainActivity
                if (_flag2) {
                    act.isTitleVisible = true
                    // The translated label is upper-cased using the device locale before it
                    // becomes the title.
                    val editText = AppPreferences.getInstance().getTranslations("edit", "EDIT").uppercase(Locale.getDefault())
                    act.setTitleText(editText)
                    act.binding.toolbarBinding.primaryButton.setOnClickListener(
                        EditButtonClickListener(target as ElvetroFragment, 0)
                    )
                    act.binding.toolbarBinding.primaryButton.isEnabled = true
                    return
                }
                // Hiding also detaches the click listener and disables the button, so no earlier
                // EditButtonClickListener stays attached.
                act.isTitleVisible = false
                act.binding.toolbarBinding.primaryButton.setOnClickListener(null)
                act.binding.toolbarBinding.primaryButton.isEnabled = false
                return
            }
            
            // Mirrors flag 0, but uses the header fields of NavigationActivity and passes 1 to the
            // click listener.
            1 -> { // NavigationActivity - Header
                val act = arg as NavigationActivity
                if (_flag2) {
                    act.isHeaderVisible = true
                    val editText = AppPreferences.getInstance().getTranslations("edit", "EDIT").uppercase(Locale.getDefault())
                    act.headerText = editText
                    act.binding.toolbarBinding.primaryButton.setOnClickListener(
                        EditButtonClickListener(target as ElvetroFragment, 1)
                    )
                    act.binding.toolbarBinding.primaryButton.isEnabled = true
                    return
                }
                act.isHeaderVisible = false
                act.binding.toolbarBinding.primaryButton.setOnClickListener(null)
                act.binding.toolbarBinding.primaryButton.isEnabled = false
                return
            }
            
            else -> { // Percent-encodes one byte into the builder
                // toByte keeps only the low 8 bits, so an Int of 200 becomes the byte -56.
                val byteVal = (arg as Number).toByte()
                val stringBuilder = target as StringBuilder
                if (UrlEncoder.unreserved.contains(byteVal) || UrlEncoder.safe.contains(byteVal)) {
                    // Bytes found in either set are copied through as single characters without
                    // escaping.
                    stringBuilder.append(byteVal.toInt().toChar())
                } else if (_flag2 && byteVal == ' '.code.toByte()) { // allowSpaceAsPlus logic
                    stringBuilder.append('+')
                } else {
                    stringBuilder.append(UrlEncoder.encodeByte(byteVal))
                }
            }
        }
    }
}
