/*
 * Gives typed access to the views of the order history screen: inflate inflates fragment_orders
 * and the private constructor finds each view by id once, so callers never repeat lookups. Every
 * lookup ends in !!, so a missing id makes construction throw rather than yield a null field; the
 * root here is a public property.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.R

/** The views of the order history screen (layout fragment_orders). */
class OrdersFragmentBinding private constructor(val root: View) {
    val sortText: TextView = root.findViewById<TextView>(R.id.sort_text)!!
    val sortLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.sort_layout)!!
    val refreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!
    val ordersCard: CardView = root.findViewById<CardView>(R.id.orders_card)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!
    val emptyLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.empty_layout)!!
    val noOrdersText: TextView = root.findViewById<TextView>(R.id.no_orders_text)!!
    val historyHintText: TextView = root.findViewById<TextView>(R.id.history_hint_text)!!
    val buyHintText: TextView = root.findViewById<TextView>(R.id.buy_hint_text)!!
    val menuButton: MaterialButton = root.findViewById<MaterialButton>(R.id.menu_button)!!

    companion object {
        /**
         * With attachToParent true, LayoutInflater.inflate returns the parent, so root then is the
         * parent view and the ids are searched in its whole tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrdersFragmentBinding =
            OrdersFragmentBinding(inflater.inflate(R.layout.fragment_orders, parent, attachToParent))
    }
}
