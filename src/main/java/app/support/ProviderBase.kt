/*
 * Shared base whose three untyped slots, cache, state and source, change meaning with the
 * constructor used, and that constructor is recorded in kind. Kind 2 indexes primitive factories
 * by class for getPrimitive. Kind 3 keeps one reusable compiled statement guarded by a flag:
 * acquireStatement hands it out and releaseStatement gives it back. Kind 4 holds a Context and
 * builds wrapper caches for menus on demand. Methods cast the slots, so each method must be called
 * on an instance built by the matching constructor.
 */
package app.support

import android.content.Context
import android.view.MenuItem
import android.view.SubMenu
import androidx.core.internal.view.SupportMenuItem
import androidx.core.internal.view.SupportSubMenu
import channels.ChannelMap
import codec.Codec
import collection.ArrayMap
import com.google.crypto.tink.shaded.protobuf.G_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.ixravel.database.AppDatabase
import elements.SourceElement
import fips.FipsCompatibility
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import menu.MenuItemWrapper
import menu.SubMenuWrapper
import resolver.NameResolver
import sqlite.SqlStatement
import templates.Template
import tink.keys.PrimitiveFactory
import types.TypeTable

abstract class ProviderBase {
    /**
     * Defaults to non-FIPS, and subclasses may override it.
     */
    open fun getAlgorithmMode(): FipsCompatibility {
        return FipsCompatibility.ALGORITHM_NOT_FIPS
    }

    // Tells which constructor built this instance; toString depends on it.
    @JvmField
    val kind: Int

    /**
     * Holds the type table (1), the factory map (2), the in-use flag (3) or a float array (0); for
     * kind 4 it holds the menu-item wrapper map once that map is first needed.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Holds the element (1), the first primitive class (2), the lazy statement (3) or an int array
     * (0); for kind 4 it holds the sub-menu wrapper map.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the resolver (1), the primitive class (2), the database (3) or the Context (4), and
     * stays null for kind 0.
     */
    @JvmField
    var source: Any? = null

    abstract fun getQuery(): String

    abstract fun getDao(): ChannelMap

    abstract fun getCodec(): Codec

    abstract fun getName(): String

    abstract fun getTemplate(): Template

    @Throws(G_2::class)
    abstract fun parseKey(byteString: h_2): a_2

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: a_2)

    @Throws(GeneralSecurityException::class)
    fun getPrimitive(
        key: a_2,
        cls: Class<*>,
    ): Any? {
        // When no factory is registered for cls, requireNotNull throws IllegalArgumentException
        // before the key is touched.
        return requireNotNull((cache as Map<Class<*>, PrimitiveFactory>)[cls]) {
            "Requested primitive class ${cls.getCanonicalName()} not supported."
        }.getPrimitive(key)
    }

    /**
     * Wraps a support menu item, reusing one wrapper per item.
     */
    fun wrapMenuItem(e: MenuItem): MenuItem {
        if (e is SupportMenuItem) {
            var wrapped: MenuItem? = null
            // The map is created on the first call, so a kind 4 instance starts out with no
            // wrappers.
            if (cache == null) cache = ArrayMap<SupportMenuItem, MenuItem>(0)
            wrapped = (cache as ArrayMap<SupportMenuItem, MenuItem>).get(e)
            // On a miss it builds the wrapper and stores it, so repeat calls with the same item
            // return the same wrapper object.
            if (wrapped == null) {
                wrapped = MenuItemWrapper(source as Context, e)
                (cache as ArrayMap<SupportMenuItem, MenuItem>).put(e, wrapped)
            }
            return wrapped
        }
        // Plain items pass through unwrapped and are not cached.
        return e
    }

    /**
     * Wraps a support sub menu, reusing one wrapper per sub menu.
     */
    fun wrapSubMenu(e: SubMenu): SubMenu {
        if (e is SupportSubMenu) {
            var wrapped: SubMenu? = null
            if (state == null) state = ArrayMap<SupportSubMenu, SubMenu>(0)
            wrapped = (state as ArrayMap<SupportSubMenu, SubMenu>).get(e)
            if (wrapped == null) {
                wrapped = SubMenuWrapper(source as Context, e)
                (state as ArrayMap<SupportSubMenu, SubMenu>).put(e, wrapped)
            }
            return wrapped
        }
        return e
    }

    /**
     * Hands out the shared statement when it is free, otherwise compiles a new one.
     */
    fun acquireStatement(): SqlStatement {
        (source as AppDatabase).assertNotMainThread()
        // Only one caller can flip the flag from false to true, and that caller gets the shared
        // statement. Any caller that arrives while the statement is held gets a freshly compiled
        // statement of its own.
        return if ((cache as AtomicBoolean).compareAndSet(
                false,
                true,
            )
        ) {
            (state as Lazy<SqlStatement>).value
        } else {
            prepareStatement()
        }
    }

    fun prepareStatement(): SqlStatement {
        // Compiling needs the writable database, so the thread and transaction checks run before
        // compileStatement.
        val query = getQuery()
        return (source as AppDatabase).let {
            it.assertNotMainThread()
            it.assertNotSuspendingTransaction()
            it.openHelper.writableDatabase.compileStatement(query)
        }
    }

    fun releaseStatement(statement: SqlStatement) {
        // Only the shared statement clears the flag, and releasing a fresh one leaves the flag
        // unchanged. Reading value here compiles the shared statement if it was never built.
        if (statement === (state as Lazy<SqlStatement>).value) {
            (cache as AtomicBoolean).set(false)
        }
    }

    constructor(
        resolver: NameResolver,
        typeTable: TypeTable,
        element: SourceElement,
    ) {
        kind = 1
        source = resolver
        cache = typeTable
        state = element
    }

    constructor(
        t: Context
    ) {
        kind = 4
        source = t
    }

    constructor(
        database: AppDatabase
    ) {
        kind = 3
        source = database
        // The flag starts false so the first acquire gets the shared statement, and the lazy
        // holder delays compiling until that first use.
        cache = AtomicBoolean(false)
        state = lazy { prepareStatement() }
    }

    constructor() {
        kind = 0
        cache = FloatArray(2)
        state = IntArray(1)
    }

    /**
     * Indexes the factories by their primitive class.
     * @throws IllegalArgumentException if two factories share a primitive class.
     */
    constructor(
        cls: Class<*>,
        factories: Array<out PrimitiveFactory>,
    ) {
        kind = 2
        source = cls
        val map: MutableMap<Class<*>, PrimitiveFactory> = HashMap<Class<*>, PrimitiveFactory>()
        for (factory in factories) {
            // Checking before insertion means the first repeated class aborts construction; for
            // example, factories for A, B, A throw on the third one.
            if (map.containsKey(factory.primitiveClass)) {
                throw IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ${factory.primitiveClass.getCanonicalName()}")
            }
            map.put(factory.primitiveClass, factory)
        }
        // Records the first factory's class, or Void's class when the array is empty.
        state = if (factories.size > 0) factories[0].primitiveClass else Void::class.java
        cache = Collections.unmodifiableMap(map)
    }

    override fun toString(): String {
        // Only kind 1 prints its class name and template, and every other kind uses the default
        // Any text.
        if (kind != 1) return super.toString()
        return this::class.java.getSimpleName() + ": " + getTemplate()
    }
}
