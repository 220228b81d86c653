// Not built (on not-built.txt): the kinds of listeners.FocusChangeListener that copy the tap SDK's card form (its
// text field holder, view controller and CardCredentialsViewHolder focus handling); that SDK's own classes do this
// work, and TextFieldHolder and ViewController are not in the tree. FocusChangeListener keeps kinds 2 and 3 (the
// search field's keyboard on NewMenuFragment and NewMenuHomePageFragment).

    // FocusChangeListener (imports)
import company.tap.gosellapi.internal.viewholders.CardCredentialsViewHolder

    // FocusChangeListener kind 0
            0 -> {
                // Kind 0 expects a TextFieldHolder and lets the holder work out its own visibility
                // whenever focus moves.
                field as TextFieldHolder
                field.updateVisibility(field.shouldBeVisible())
            }

    // FocusChangeListener kind 1
            1 -> {
                // Kind 1 stores the new focus on the ViewController first and refreshes its state
                // afterwards, whether focus is gained or lost.
                field as ViewController
                field.focused = hasFocus
                field.refreshState()
                // Losing focus also makes the controller inactive and clears its needsRefresh
                // flag; gaining focus leaves both as they were.
                if (!hasFocus) {
                    field.setActive(false)
                    field.needsRefresh = false
                }

            }

    // FocusChangeListener kind else
            else -> {

                // Any type other than 0 to 3 falls here and requires a CardCredentialsViewHolder.
                CardCredentialsViewHolder.y(field as CardCredentialsViewHolder, v, hasFocus)


            }
