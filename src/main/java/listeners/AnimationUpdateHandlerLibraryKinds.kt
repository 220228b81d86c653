// Not built (on not-built.txt): the kinds of listeners.AnimationUpdateHandler that copy library code: kind 0 fades
// the tap SDK's card form view (ViewController), kind 3 a scrim holder's paint and the last kind DrawerLayout's scrim
// colour; those libraries' own classes do this work, and ViewController and ScrimAnimatorHolder are not in the tree.
// AnimationUpdateHandler keeps kinds 1 and 2 (the menu cards' width on NewMenuFragment and NewMenuHomePageFragment).

    // AnimationUpdateHandler (imports)
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import animation.Interpolation
import defaults.ScrimDefaults
import graphics.ScrimAnimatorHolder

    // AnimationUpdateHandler kind 0
            0 -> {
                // Kind 0 expects its field to be a ViewController; the smart cast after this line
                // reaches fadeView directly, and any other type throws ClassCastException.
                field as ViewController
                // The animator must produce Float values, or this cast fails; the value goes
                // straight to the fade view as its alpha.
                val alpha = animation.animatedValue as Float
                field.fadeView.setAlpha(alpha)
            }

    // AnimationUpdateHandler kind 3
            3 -> {
                // Kind 3 needs a ScrimAnimatorHolder; on every frame, the paint alpha and the
                // stored fraction both come from the same value.
                field as ScrimAnimatorHolder
                val value = animation.animatedValue as Float
                // Paint alpha runs 0 to 255, so a fraction of 0.5 becomes 127 after truncation.
                field.paint.setAlpha((value * 255).toInt())
                // The raw fraction is kept next to the paint alpha, so a reader gets 0.5 rather
                // than the truncated 127.
                field.alphaFraction = value
            }

    // AnimationUpdateHandler kind else
            else -> {
                // Uses the animation fraction rather than the animated value, so the scrim alpha
                // moves from START_ALPHA down to 0 whatever values the animator was given.
                val fraction = animation.animatedFraction
                (field as DrawerLayout).setScrimColor(
                    ColorUtils.setAlphaComponent(-0x67000000,
                        Interpolation.lerp(ScrimDefaults.START_ALPHA, 0, fraction)))


            }
