/*
 * Returns the second entry's b when Z() holds for the a of both the first and second entries, else
 * null.
 */
package app.validation

import Vc.Z
import rb.m_2

class NonBlankPairFilter : Function1<List<m_2<String, Int>>, Int?> {
    /**
     * The list needs at least two entries or indexing throws; later entries are ignored.
     */
    override fun invoke(countries: List<m_2<String, Int>>): Int? {
        val a = countries[0].a
        val b = countries[1].a
        val stringId = countries[1].b
        return if (a.Z() && b.Z()) stringId else null
    }

    companion object {
        val instance = NonBlankPairFilter()
    }
}
