/*
 * Gson TypeToken for a HashMap from String to Pair of MenuCategory and Set<String>, keeping all
 * nested type arguments.
 */
package app.core;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.Set;

class CategoryPairMapTypeToken extends TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>> {
    public CategoryPairMapTypeToken() {}
}
