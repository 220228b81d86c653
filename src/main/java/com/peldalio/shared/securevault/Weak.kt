/*
 * Holds a value weakly, so get returns null once it is garbage collected.
 */
package com.peldalio.shared.securevault

import java.lang.ref.WeakReference

class Weak<T : Any>(referred: T) {
    private val weakRef = WeakReference(referred)
    fun get(): T? = weakRef.get()
}
