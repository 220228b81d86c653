package app.menu

import android.view.View
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewPropertyAnimatorListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.account.AccountPresenter
import com.ixravel.solosdk.api.models.Pagination
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.util.handler.ErrorHandler
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.ArrayList
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import app.account.AccountView
import app.session.ResponseCallback
import app.json.JsonArrayNode
import app.json.JsonLiteralNode
import app.json.JsonNode
import app.json.JsonNullNode
import app.json.JsonObjectNode
import app.json.JsonPrimitiveNode
import app.json.JsonSettings
import app.jsonreader.JsonLexer
import app.jsonreader.failTrailingComma
import app.jsonreader.tokenDescription

/**
 * `kind` picks the behaviour and `payload` holds that kind's object. `count` is a page number, a
 * list position or the JSON nesting depth.
 */
class AdapterListener : ResponseCallback, ViewPropertyAnimatorListener {
    val kind: Int
    val payload: Any?
    var flag: Boolean = false
    var count: Int = 0

    constructor(count: Int, kind: Int, payload: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.count = count
        this.flag = flag
    }

    constructor(d: FloatingActionButton) : this(0, 6, d, false)

    constructor(d: ActionBarContextView) : this(0, 4, d, false)

    /**
     * Here `flag` is the lenient setting, which lets keys and values be read leniently.
     */
    constructor(settings: JsonSettings, lexer: JsonLexer) : this(0, 5, lexer, settings.lenient)

    constructor(d: AccountPresenter, b: Boolean, c: Int) : this(c, 1, d, b)

    constructor(d: MessageDigest, c: Int) : this(c, 2, d, false) {
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * This matches the object branch of read, but nested values come through callRecursive, so
     * deep nesting is held on the heap instead of the call stack.
     */
    suspend fun DeepRecursiveScope<Unit, JsonNode>.readObjectRecursive(): JsonNode {
        val lexer = payload as JsonLexer
        var token = lexer.consume(6)
        if (lexer.peek().toInt() == 4) {
            lexer.fail("Unexpected leading comma")
        }
        val result = LinkedHashMap<String, JsonNode>()
        while (lexer.hasNext()) {
            val key = if (flag) lexer.readLenientString() else lexer.readString()
            lexer.consume(5)
            result[key] = callRecursive(Unit)
            token = lexer.next()
            if (token.toInt() == 4) {
                continue
            }
            if (token.toInt() != 7) {
                lexer.fail("Expected end of the object or comma")
            }
            break
        }
        if (token.toInt() == 6) {
            lexer.consume(7)
        } else if (token.toInt() == 4) {
            failTrailingComma(lexer, "object")
        }
        return JsonObjectNode(result)
    }

    fun read(): JsonNode {
        val d = payload as JsonLexer
        val w = d.peek()
        if (w.toInt() == 1) {
            return readValue(true)
        }
        if (w.toInt() == 0) {
            return readValue(false)
        }
        if (w.toInt() == 6) {
            val node: JsonNode
            // `count` is raised before the check and lowered after the object is built. Depths
            // below 200 use plain recursion; an object reached at depth 200 switches to the
            // recursive reader.
            if (++count != 200) {
                var g = d.consume(6)
                if (d.peek().toInt() == 4) {
                    d.fail("Unexpected leading comma")
                }
                val map = LinkedHashMap<String, JsonNode>()
                while (d.hasNext()) {
                    val s = if (flag) d.readLenientString() else d.readString()
                    d.consume(5)
                    map[s] = read()
                    g = d.next()
                    if (g.toInt() == 4) {
                        continue
                    }
                    if (g.toInt() != 7) {
                        d.fail("Expected end of the object or comma")
                    }
                    break
                }
                if (g.toInt() == 6) {
                    d.consume(7)
                } else if (g.toInt() == 4) {
                    failTrailingComma(d, "object")
                }
                node = JsonObjectNode(map)
            } else {
                // At nesting depth 200 the object is read without growing the call stack
                node = DeepRecursiveFunction<Unit, JsonNode> {
                    if ((payload as JsonLexer).peek().toInt() == 6) readObjectRecursive() else read()
                }.invoke(Unit)
            }
            count--
            return node
        }
        if (w.toInt() != 8) {
            d.fail("Cannot read Json element because of unexpected " + tokenDescription(w))
        }
        return readArray()
    }

    fun readArray(): JsonArrayNode {
        val d = payload as JsonLexer
        var f = d.next()
        if (d.peek().toInt() == 4) {
            d.fail("Unexpected leading comma")
        }
        val list = ArrayList<JsonNode>()
        while (d.hasNext()) {
            list.add(read())
            f = d.next()
            if (f.toInt() != 4) {
                val endOfArray = f.toInt() == 9
                val position = d.position
                if (!endOfArray) {
                    d.fail("Expected end of the array or comma", position)
                }
            }
        }
        if (f.toInt() == 8) {
            d.consume(9)
        } else if (f.toInt() == 4) {
            failTrailingComma(d, "array")
        }
        return JsonArrayNode(list)
    }

    fun readValue(isString: Boolean): JsonPrimitiveNode {
        val d = payload as JsonLexer
        // In lenient mode quoted values are also read leniently. Only an unquoted null becomes
        // JsonNullNode; a quoted "null" stays a string.
        val s = if (!flag && isString) d.readString() else d.readLenientString()
        if (!isString && s == "null") {
            return JsonNullNode
        }
        return JsonLiteralNode(s, isString)
    }


    /**
     * A cancelled animation sets `flag`, so the end work is skipped. The next start clears it
     * again.
     */
    override fun onAnimationEnd(view: View) {
        when {
            flag -> return
            else -> {
                val d = payload as ActionBarContextView
                d.f = null
                ActionBarContextView.b(d,count)
            }
        }
    }
    override fun onAnimationStart(view: View) {
        val d = payload as ActionBarContextView
        ActionBarContextView.a(d)
        flag = false

    }

    override fun onAnimationCancel(view: View) {
        flag = true
    }
    /**
     * On failure the favorites already held are shown, filtered when a filter is stored.
     */
    override fun onError(o: Any?) {
        when (kind) {
            0 -> {
                AppUtils.log(o)
                val filter = AppPreferences.getFavoritesFilter()
                val d = payload as MenuPresenter

                when {
                    filter == null -> d.view.showFavorites(d.favorites,flag)
                    else -> d.view.showFavorites(d.filterFavorites(),flag)
                }
            }
            else -> {
                AppUtils.log(o)
                val mView = (payload as AccountPresenter).view as AccountView
                mView.showError(
                    ErrorHandler.getErrorMessage(o,  "", AppPreferences.getInstance().getLabel("deleting_address_error"))
                )
            }
        }
    }
    /**
     * For kind 0, `count` is the page just loaded. Page 1 empties favorites. Each page adds to
     * pendingFavorites, and these replace favorites only on the last page, so the view never shows
     * a partial list.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            0 -> {
                val body: JSONObject
                val pagination: Pagination

                try {
                    body = JSONObject(o!!.toString())
                    pagination = Pagination.parse(body)
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                    return
                }

                val currentPage = count
                val d1 = payload as MenuPresenter
                val totalPages: Int

                try {
                    if (currentPage == 1) {
                        d1.favorites.clear()
                    }

                    val dataParser = body.getJSONArray("data")
                    val ids = AppPreferences.getInstance().getFavoriteItemIds()
                    for (i in 0 until dataParser.length()) {
                        val favorite = Favorite.parseFavorites(dataParser.getJSONObject(i))
                        d1.pendingFavorites.add(favorite)
                        // Favorite item ids are added to the stored set on every page, not only
                        // the last one.
                        ids.add(favorite.attributes.itemId)
                    }
                    AppPreferences.getInstance().setFavoriteItemIds(ids)
                    totalPages = pagination.totalPages
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                    return
                }

                val flag = flag

                try {

                    when {
                        currentPage == totalPages -> {
                            d1.favorites.clear()
                            d1.favorites.addAll(d1.pendingFavorites)
                            d1.pendingFavorites.clear()
                            d1.filterFavorites()
                            when {
                                AppPreferences.getFavoritesFilter() == null-> d1.view.showFavorites(d1.favorites,flag)
                                else -> d1.view.showFavorites(d1.filterFavorites(),flag)
                            }

                        }
                        else -> d1.loadFavorites(currentPage + 1,flag)
                    }
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                }
            }
            else -> {

                // Other kinds handle an address deletion. `count` is the index removed from
                // addresses and from either defaultAddresses or otherAddresses, as `flag` selects.
                // It must therefore be valid in both lists, or removeAt throws.
                val flag = flag
                val position = count
                val d = payload as AccountPresenter

                when {
                    flag -> d.defaultAddresses.removeAt(position)
                    else -> d.otherAddresses.removeAt(position)
                }

                d.addresses.removeAt(position)
                val mView = d.view as AccountView
                mView.showAddresses(d.addresses)
                mView.showMessage(AppPreferences.getInstance().getLabelOrDefault("address_deleted", "Address successfully deleted"))

            }
        }
    }
}
