// Not built (on not-built.txt): the roles of app.menu.AdapterListener that copy library code, with the imports and
// constructors AdapterListener no longer uses: kind 5 kotlinx-serialization's JsonTreeReader (read, readArray,
// readValue and the deep-recursive object reader, on app.json/app.jsonreader), kinds 4 and 6 the
// ViewPropertyAnimatorListeners of appcompat's ActionBarContextView and material's FloatingActionButton, and kind 2 a
// MessageDigest use. The libraries' own classes do that work, and no built file constructs these kinds.
// AdapterListener keeps kind 0 (the favorites pages, MenuPresenter.updateItemQuantity) and the address delete.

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

class AdapterListenerLibraryKinds : ViewPropertyAnimatorListener {
    /**
     * kind records which constructor built the instance. Kind 5 reads JSON from a lexer, kinds 4
     * and 6 hold a view, and kind 2 holds a MessageDigest. The type of payload follows from it.
     */
    val kind: Int
    /**
     * Each method casts payload to the type its role stores. flag means lenient parsing for the
     * JSON reader but a cancelled animation for the listener.
     */
    val payload: Any?
    var flag: Boolean = false
    /**
     * count is the object nesting depth while reading JSON, and it is the value passed to
     * ActionBarContextView.b when an animation ends.
     */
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
     * Leniency is fixed at construction from the settings, so one reader cannot switch modes
     * partway through.
     */
    constructor(settings: JsonSettings, lexer: JsonLexer) : this(0, 5, lexer, settings.lenient)

    constructor(d: MessageDigest, c: Int) : this(c, 2, d, false) {
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * This matches the object branch of read, but nested values come through callRecursive, so
     * deep nesting is held on the heap instead of the call stack.
     */
    suspend fun DeepRecursiveScope<Unit, JsonNode>.readObjectRecursive(): JsonNode {
        val lexer = payload as JsonLexer
        // token is reassigned inside the loop, so the checks after the loop act on the last token
        // read, not the opening one.
        var token = lexer.consume(6)
        if (lexer.peek().toInt() == 4) {
            lexer.fail("Unexpected leading comma")
        }
        val result = LinkedHashMap<String, JsonNode>()
        while (lexer.hasNext()) {
            // flag picks the key reader for each key, the same choice that read makes for its own
            // objects.
            val key = if (flag) lexer.readLenientString() else lexer.readString()
            lexer.consume(5)
            // callRecursive re-enters the surrounding DeepRecursiveFunction. A nested object
            // continues in readObjectRecursive, and any other value goes through read.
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

    /**
     * Only the peeked token decides the branch, and nothing is consumed before the chosen reader
     * runs.
     */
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
                    // Example: {"a":[{"b":{}}]} raises count to 3 at the innermost object, because
                    // arrays do not add a level.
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
                    // The lexer is taken from payload again inside the lambda, and the same lexer
                    // object continues from where read left off.
                    if ((payload as JsonLexer).peek().toInt() == 6) readObjectRecursive() else read()
                }.invoke(Unit)
            }
            // The decrement pairs with the increment above, so once a whole object has been
            // returned the depth is back where it was.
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
        // f keeps the latest token from next, so the checks after the loop test the last one read.
        var f = d.next()
        if (d.peek().toInt() == 4) {
            d.fail("Unexpected leading comma")
        }
        val list = ArrayList<JsonNode>()
        while (d.hasNext()) {
            // Elements go through read, so an array inside an array never raises count. Only
            // objects do.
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
        // Example: an unquoted null gives JsonNullNode, while a quoted "null" gives
        // JsonLiteralNode("null", true).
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
                // For the ActionBarContextView constructor count is 0, and nothing on the listener
                // path changes it.
                ActionBarContextView.b(d,count)
            }
        }
    }
    override fun onAnimationStart(view: View) {
        val d = payload as ActionBarContextView
        ActionBarContextView.a(d)
        // flag is cleared after a(d) runs, so a cancel from an earlier run no longer suppresses
        // the end of this one.
        flag = false

    }

    override fun onAnimationCancel(view: View) {
        flag = true
    }
}
