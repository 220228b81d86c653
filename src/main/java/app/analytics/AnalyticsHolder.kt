package app.analytics

import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.calendar.TitleFormatter
import com.google.android.gms.tasks.Task
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter

/**
 * One holder type serves many roles; each method casts value to the type its role expects, so
 * calling a method for a role other than the one value was built for throws ClassCastException.
 */
class AnalyticsHolder(var value: Any?) : TitleFormatter {
    constructor() : this(null)

    /**
     * 16 selects kotlin-reflect's definition registry (a library copy, not built here: value stays null); any other number gives a month-and-year formatter such as
     * "March 2024" for formatTitle.
     */
    constructor(i: Int) : this(
        if (i == 16) null else DateTimeFormatter.ofPattern("LLLL yyyy")
    )

    override fun formatTitle(day: CalendarDay): CharSequence {
        return (value as DateTimeFormatter).format(day.date)
    }
}
