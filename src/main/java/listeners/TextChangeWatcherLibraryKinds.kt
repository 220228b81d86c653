// Not built (on not-built.txt): the kinds of listeners.TextChangeWatcher that are copies of library code, the
// text watchers that material's TextInputLayout and appcompat's SearchView (and a search view's query listener)
// install on their own fields. No caller in the app builds these kinds; the libraries' own classes do this work.
// Kept here as they stood, out of the built hub.

    // TextChangeWatcher kind (was line 45)
                field as TextInputLayout
                // The error flag is refreshed on every edit before the optional counter and helper
                // updates.
                field.u(!field.P0, false)

                /**
                 * Each of the two follow-up calls runs only while its own flag on the layout is
                 * set, and both receive the new text.
                 */
                if (field.k_2) {
                    field.n(s)
                }

                if (field.I) {
                    field.v(s)
                }

    // TextChangeWatcher kind (was line 276)
                field as QueryView
                /**
                 * The field is cast twice: it must be both a QueryView and a QueryListener, and
                 * the listener side gets the new text.
                 */
                field as QueryListener
                field.onQueryTextChanged(s)

    // TextChangeWatcher kind (was line 312)
                field as SearchView
                /**
                 * q0 is read back from B's text rather than taken from s, and the emptiness test
                 * below uses that stored copy.
                 */
                field.q0 = field.B.text
                val isEmpty = TextUtils.isEmpty(field.q0)
                field.w(!isEmpty)
                // The extra view is shown only when o0 is set, h0 is clear and the query is empty;
                // in every other case it is hidden.
                val visibility = if (!field.o0 || field.h0 || !isEmpty) View.GONE else View.VISIBLE
                /**
                 * When the extra view becomes visible, K is hidden first, so this path never shows
                 * the two together.
                 */
                if (visibility == View.VISIBLE) {
                    field.K.visibility = View.GONE
                }
                field.M.visibility = visibility
                field.s()
                field.v()


                // p0 keeps the last text sent, so the listener is called only when the text really
                // changed.
                if (field.d0 != null && !TextUtils.equals(s, field.p0)) {
                    field.d0!!.onQueryTextChange(s.toString())
                }
                /**
                 * p0 is updated even when no listener is set, so a listener set later is compared
                 * against the latest text.
                 */
                field.p0 = s.toString()

