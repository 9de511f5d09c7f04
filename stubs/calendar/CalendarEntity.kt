// Stand-in for the WeekView calendar library (com.alamkanak.weekview, not served here): one entry to
// draw in the calendar, as the app's adapter builds it, under the name the app imports.
package calendar

import java.util.Calendar

class CalendarEntity private constructor(
    val data: Any?,
    val id: Long,
    val title: CharSequence,
    val startTime: Calendar,
    val endTime: Calendar,
    val style: Style
) {
    class Style private constructor(val backgroundColor: Int, val textColor: Int) {
        class Builder {
            private var backgroundColor = 0xFF3F51B5.toInt()
            private var textColor = 0xFFFFFFFF.toInt()

            fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
            fun setTextColor(color: Int) = apply { textColor = color }
            fun build() = Style(backgroundColor, textColor)
        }
    }

    class Event {
        class Builder<T>(private val data: T) {
            private var id = 0L
            private var title: CharSequence = ""
            private var startTime: Calendar? = null
            private var endTime: Calendar? = null
            private var style = Style.Builder().build()

            fun setId(id: Long) = apply { this.id = id }
            fun setTitle(title: CharSequence) = apply { this.title = title }
            fun setStartTime(time: Calendar) = apply { startTime = time }
            fun setEndTime(time: Calendar) = apply { endTime = time }
            fun setStyle(style: Style) = apply { this.style = style }

            fun build(): CalendarEntity {
                val start = requireNotNull(startTime) { "An event needs a start time" }
                return CalendarEntity(data, id, title, start, endTime ?: start, style)
            }
        }
    }
}
