package app.handlers

import app.auth.SignInFragment
import app.binding.MainContentBinding
import app.core.AppHelper
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.ixravel.auth.views.AuthFragment
import widgets.LanguageSelectorBinding

/**
 * The sign-in page's language switch: a picked segment other than the current language changes
 * the app language through the hosting AuthFragment.
 */
class PositionChangedHandler(
    private val fragment: SignInFragment,
    private val group: SegmentedButtonGroup,
    private val binding: MainContentBinding?,
) : SegmentedButtonGroup.OnPositionChangedListener {
    override fun onPositionChanged(position: Int) {
        val selector = binding?.statusContent as LanguageSelectorBinding? ?: return
        val button = group.buttons[position]
        val auth = fragment.parentFragment as AuthFragment? ?: return
        when {
            button === selector.frenchButton -> if (!AppHelper.getInstance().isFrench) auth.changeLanguage("fr")
            button === selector.englishButton -> if (!AppHelper.getInstance().isEnglish) auth.changeLanguage("en")
            button === selector.arabicButton -> if (!AppHelper.getInstance().isArabic) auth.changeLanguage("ar")
        }
    }
}
