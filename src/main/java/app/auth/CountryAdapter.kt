/*
 * Turns each dial code into a spinner label: a code already starting with "+" is kept, and any
 * other gets one prepended, so "966" and "+966" both show as "+966".
 */
package app.auth

import android.content.Context
import android.widget.ArrayAdapter
import com.ixravel.solosdk.api.models.objects.AllowedCountries

/**
 * Spinner adapter of the concept's allowed countries, each shown by its dial code ("+966"); the
 * positions follow the host's list, which the country spinner listeners index.
 */
class CountryAdapter(context: Context, countries: List<AllowedCountries>) :
    ArrayAdapter<String>(
        context,
        android.R.layout.simple_spinner_item,
        countries.map { if (it.dialCode.startsWith("+")) it.dialCode else "+" + it.dialCode },
    ) {
    init {
        // Without this, the open list reuses the closed spinner's row layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
