/*
 * Gson type token that keeps the List<MenuItem> element type, so JSON lists deserialize into
 * MenuItem objects.
 */
package app.payment

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuItemListToken : TypeToken<List<MenuItem>>()
