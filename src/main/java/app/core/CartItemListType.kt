/*
 * Carries the generic type ArrayList<MenuItem?> so Gson can rebuild the stored cart list from
 * JSON.
 */
package app.core

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem

class CartItemListType : TypeToken<ArrayList<MenuItem?>?>()
