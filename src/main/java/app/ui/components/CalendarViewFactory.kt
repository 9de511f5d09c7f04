/*
 * Builds a platform CalendarView styled with a calendar theme and separate date and weekday text
 * appearances; it serves as the AndroidView factory.
 */
package app.ui.components

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import com.dornerio.tbapp.resource_module.R

internal object CalendarViewFactory : (Context) -> CalendarView
{
    override fun invoke(context: Context): CalendarView
    {
        // Wrapping the context applies the theme to the whole view.
        val view =
            CalendarView(ContextThemeWrapper(context, R.style.CalendarViewTheme))
        view.setDateTextAppearance(R.style.CalendarViewDateTextAppearance)
        view.setWeekDayTextAppearance(R.style.CalendarViewWeekDayTextTheme)
        return view
    }
}
