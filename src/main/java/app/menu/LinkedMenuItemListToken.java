/*
 * Captures LinkedList<MenuItem> so Gson builds the linked list that MenuItemsCallback casts to.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

class LinkedMenuItemListToken extends TypeToken<LinkedList<MenuItem>> {
    public LinkedMenuItemListToken() {}
}
