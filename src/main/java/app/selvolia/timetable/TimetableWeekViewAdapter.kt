/*
 * Converts TimetableEvent items into styled calendar entities for WeekView, each titled by either
 * its type or its subject name. Changes in the visible range and clicks on events are passed on to
 * SelvoLiaTimetableFragment after the superclass handles them.
 */
package app.selvolia.timetable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan

import calendar.CalendarEntity

import com.alamkanak.weekview.WeekView
import com.dornerio.tbapp.android.selvoLia.studyPlan.timetable.SelvoLiaTimetableFragment
import com.dornerio.tbapp.models.selvoLia.TimetableEvent

import java.util.Calendar

class TimetableWeekViewAdapter(
    private val selvoLiaTimetableFragment: SelvoLiaTimetableFragment,
    private val showEventType: Boolean
) :
    WeekView.b_2<TimetableEvent>() {

    // Builds the calendar entity shown for a timetable event
    override fun l(item: TimetableEvent): CalendarEntity {

        val colorScheme =
            CalendarEntity.Style.Builder()
                .setBackgroundColor(item.backgroundColor)
                .setTextColor(item.textColor)
                .build()

        // showEventType is fixed at construction, so every event from one adapter is titled by the
        // same field.
        val text =
            if (this.showEventType) {
                item.type
            } else {
                item.subjectName
            }

        val spannableText = SpannableStringBuilder(text)
        // The medium sans-serif typeface covers the whole title, from index 0 to its length.
        spannableText.setSpan(
            TypefaceSpan("sans-serif-medium"),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return CalendarEntity.Event.Builder(item)
            .setId(item.timetableId.toLong())
            .setTitle(spannableText)
            .setStartTime(item.startFrom)
            .setEndTime(item.endTime)
            .setStyle(colorScheme)
            .build()
    }

    // Called when the visible date range changes
    override fun s(
        firstVisibleDate: Calendar,
        lastVisibleDate: Calendar
    ) {
        super.s(firstVisibleDate, lastVisibleDate)
        // The fragment gets the same first and last visible days after the superclass has handled
        // them.
        selvoLiaTimetableFragment.onVisibleRangeChanged(firstVisibleDate, lastVisibleDate)
    }

    override fun onEventClick(data: TimetableEvent) {
        super.onEventClick(data)
        // The clicked event itself goes to the fragment, which binds it.
        selvoLiaTimetableFragment.bindTimetableEvent(data)
    }
}
