/*
 * Implements several Play services task, RxJava and window-insets callback interfaces in one
 * class, with the constructor's kind number choosing the branch each method runs. As a mapper it
 * turns an Int into text, a List into an Observable, or a ModifierItem into its id. As a predicate
 * it tests item selection, and kind 14 uses a kind-15 instance to check a whole group.
 */
package app.bridge2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour each method runs.
 */
class ModifierMapper(@JvmField val kind: Int) :
    OnSuccessListener<Void?>,
    OnFailureListener,
    Function<Any?, Any?>,
    OnApplyWindowInsetsListener,
    Consumer<Throwable>,
    Predicate<Any?>,
    Continuation<Any?, Int> {

  /**
   * Executes the mapping logic on the supplied input value.
   */
  override fun apply(o: Any): Any? {
    // Kind 20 maps 7 to "7"; any kind besides 20 and 21 casts the input to ModifierItem, so other
    // types throw ClassCastException.
    return when (kind) {
      20 -> java.lang.String.valueOf(o as Int)
      21 -> Observable.fromIterable(o as List<*>)
      else -> {
        o as ModifierItem
        o.id
      }
    }
  }

  override fun test(o: Any): Boolean {
    return when (kind) {
      13 -> {
        o as ModifierItem
        // The non-null assertion throws NullPointerException for an item without attributes.
        o.attributes!!.isSelected
      }
      14 -> {
        o as ModifierGroup
        val itemStream =
            Observable.fromIterable(o.modifierItems)
        val selectionTest = ModifierMapper(15)
        // Blocks the calling thread until a selected item is found or the items run out; a group
        // with no items yields false.
        itemStream.any(selectionTest).blockingGet() as Boolean
      }
      15 -> {
        o as ModifierItem
        o.attributes!!.isSelected
      }
      else -> {
        o as ModifierItem
        o.attributes!!.isSelected
      }
    }

  }

  /**
   * Kind 28 yields 403 without reading the task; every other kind yields -1.
   */
  override fun then(task: Task<Any?>): Int {
    return when (kind) {
      28 -> {
        403
      }
      else -> {
        -1
      }
    }
  }

  fun onError(exception: Exception) {
  }

  override fun accept(e: Throwable) {
    // Errors are ignored.
  }

  override fun onFailure(exception: Exception) {
    // The failure is only read, not reported.
    exception.message
  }

  override fun onSuccess(void: Void?) {
  }

  override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    // Each kind pads the view by the system-bar insets and returns the insets unchanged, not
    // consumed.
    return when (kind) {
      16 -> {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        windowInsets
      }
      else -> {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        windowInsets
      }
    }

  }
}
