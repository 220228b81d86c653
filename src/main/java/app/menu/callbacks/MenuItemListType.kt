/*
 * Gson type token for a nullable list of nullable MenuItem values.
 */
package app.menu.callbacks

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuItemListType : TypeToken<List<MenuItem?>?>()
