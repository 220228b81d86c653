@file:JvmName("GsonFinal")

package util

import app.util.GsonProvider
import com.google.gson.Gson

/**
 * The app's Gson, for the concept model's lists.
 */
fun gsonFinal(): Gson = GsonProvider.gsonFinal()
