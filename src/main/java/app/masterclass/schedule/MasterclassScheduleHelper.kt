/*
 * Holds helpers for masterclass schedule screens: parsing server times to tell whether a class is
 * upcoming, live or past, formatting dates and weekday summaries, building weekday chip views with
 * rounded backgrounds, and opening lessons. Weekday names go through a lowercase lookup into a
 * seven-slot '0'/'1' mask indexed by WeekDay ordinal, and both getWeekSelection and
 * formatDaysSummary read that mask. openLesson first tries a YouTube redirect; when that does not
 * succeed, it builds a lesson-opened or live-lesson-opened event and hands it, with the context,
 * to MasterclassModule.
 */
package app.masterclass.schedule

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.text.format.DateFormat
import android.widget.TextView
import app.analytics.events2.MasterClassVideoStartedEvent
import app.common.PackageChecker
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingGoalItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import masterclass.LessonOpenedEvent
import masterclass.LiveLessonOpenedEvent
import masterclass.MasterclassModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MasterclassScheduleHelper {

    /**
     * Maps each WeekDay's lowercase label, e.g. "mon", to its enum constant and is built once on
     * first use; lookups must lowercase with Locale.ROOT too, as daysToMask does.
     */
    val dayLookup: HashMap<String, WeekDay> by lazy {
        HashMap<String, WeekDay>().apply {
            WeekDay.values().forEach {
                this[it.label.lowercase(Locale.ROOT)] = it
            }
        }
    }

    /**
     * Declaration order is load-bearing: ordinal 0 is MONDAY through 6 for SUNDAY, and that
     * ordinal is the mask slot used throughout; letter is the abbreviation used in non-contiguous
     * summaries.
     */
    enum class WeekDay(val label: String, val letter: String) {
        MONDAY("Mon", "M"),
        TUESDAY("Tue", "Tu"),
        WEDNESDAY("Wed", "W"),
        THURSDAY("Thu", "Th"),
        FRIDAY("Fri", "F"),
        SATURDAY("Sat", "Sa"),
        SUNDAY("Sun", "Su")
    }

    enum class ErrorCode {
        NO_ERROR,
        NO_CONNECTION,
        API_ERROR,
    }


    /**
     * An unparseable time yields false rather than null, and a start equal to the current instant
     * is not upcoming.
     */
    fun isUpcoming(fromTime: String): Boolean {
        return AppUtils.parseServerTime(fromTime)?.after(Date()) ?: false
    }

    /**
     * True only strictly between start and end; if either time fails to parse, the result is
     * false.
     */
    fun isWithinWindow(fromTime: String, toTime: String): Boolean {
        val start = AppUtils.parseServerTime(fromTime)
        val end = AppUtils.parseServerTime(toTime)
        val now = Date()
        return start != null && end != null && start.before(now) && end.after(now)
    }

    /**
     * A lone goal is returned even when it is not flagged primary; with several goals, the first
     * whose isPrimary is true wins, and a null flag counts as not primary.
     */
    fun findPrimaryGoal(allGoals: List<MasterclassGroupingGoalItem>): MasterclassGroupingGoalItem? {
        if (allGoals.isEmpty()) return null
        if (allGoals.size == 1) return allGoals.first()
        return allGoals.firstOrNull { it.isPrimary == true }
    }

    /**
     * Splits a time into the 12-hour "hh:mm" and the locale's AM/PM marker, e.g. 14:05 gives
     * ("02:05", "PM"); a null date gives two empty strings.
     */
    fun formatTimeParts(date: Date?): Pair<String, String> {
        if (date == null) return Pair("", "")
        return Pair(
            DateFormat.format("hh:mm", date).toString(),
            DateFormat.format("a", date).toString()
        )
    }

    /** The upper line of a class's time in the landing list's time column: "hh:mm". */
    fun getPrimaryTimeText(date: Date?): String = formatTimeParts(date).first

    /** The lower line of a class's time in the landing list's time column: "AM"/"PM". */
    fun getSecondaryTimeText(date: Date?): String = formatTimeParts(date).second

    fun formatMonthDay(date: Date?): String {
        if (date == null) return ""
        return DateFormat.format("MMM dd", date).toString()
    }

    fun formatWeekDay(date: Date?): String {
        if (date == null) return ""
        return DateFormat.format("EEE", date).toString()
    }

    /**
     * The input carries no year, so the date is placed within 30 days either side of today, first
     * using the year of the lower bound and then the year of the upper bound. For example, when
     * today is early in the year, a late-December input resolves to last year, while an
     * early-January input fails last year and resolves to this year; inputs outside the window, or
     * any parse failure, return null.
     */
    fun parseDayMonth(paramDate: String): Date? {
        try {
            val today = Calendar.getInstance()

            val defaultMin = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -30) }
            val defaultMax = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 30) }

            val formattedDate = SimpleDateFormat("ddMM", Locale.getDefault()).parse(paramDate)
            if (formattedDate != null) {
                // Only day and month from the parsed value matter here, because the year is
                // overwritten on the next line.
                today.time = formattedDate
                today.set(Calendar.YEAR, defaultMin.get(Calendar.YEAR))
                // Both bounds are exclusive, and they keep today's time of day, which the parsed
                // midnight date is compared against.
                return if (today.after(defaultMin) && today.before(defaultMax)) {
                    today.time

                } else {
                    today.set(Calendar.YEAR, defaultMax.get(Calendar.YEAR))
                    if (today.after(defaultMin) && today.before(defaultMax)) {
                        today.time

                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun createWeekDayView(
        context: Context,
        viewId: Int,
        weekChar: String,
        selected: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        textColor: Int,
        selectedColor: Int,
    ): TextView {
        return TextView(context).apply {
            id = viewId
            text = weekChar
            // Only selected days get a background; unselected chips keep the default.
            if (selected) {
                background = createCornerBackground(
                    selectedColor,
                    roundRight = !isLast,
                    roundLeft = !isFirst
                )
            }
            setTextAppearance(context, R.style.DisabledButton)
            setPadding(DimenResolver.dp(4), DimenResolver.dp(2), DimenResolver.dp(4), DimenResolver.dp(2))
            // This is set after setTextAppearance, so textColor overrides any colour the style
            // sets.
            setTextColor(textColor)
        }
    }

    /**
     * Unknown names are ignored, and duplicates set the same slot again, e.g. ["mon", "Wed",
     * "xyz"] gives "1010000".
     */
    private fun daysToMask(days: List<String>): CharArray {
        val mask = "0000000".toCharArray()
        for (day in days) {
            dayLookup[day.lowercase(Locale.ROOT)]?.let { mask[it.ordinal] = '1' }
        }
        return mask
    }

    fun getWeekSelection(daysList: List<String>): List<Pair<String, Boolean>> {
        val mask = daysToMask(daysList)
        // These headers are fixed single letters, so Tuesday and Thursday, and Saturday and
        // Sunday, share letters here, unlike WeekDay.letter.
        return listOf("M", "T", "W", "T", "F", "S", "S").mapIndexed { index, letter ->
            letter to (mask[index] == '1')
        }
    }

    /**
     * A contiguous run gives "Mon-Wed" for ["Mon","Tue","Wed"], "Mon" for a single day and "Daily"
     * for seven; otherwise the letters of the set days are joined in week order, e.g.
     * ["Wed","Mon"] gives "M,W". The branch uses dayList.size, not the count of set slots.
     */
    fun formatDaysSummary(dayList: List<String>): String {
        val mask = daysToMask(dayList)
        val first = mask.indexOf('1')
        val last = mask.indexOfLast { it == '1' }
        // The week does not wrap, so Sat, Sun and Mon are not contiguous and become "M,Sa,Su"; an
        // empty mask gives first = -1 and falls to the join, which yields "".
        val isContiguous = first >= 0 && last >= 0 && (first..last).all { mask[it] == '1' }

        return if (isContiguous) {
            when (dayList.size) {
                1 -> WeekDay.values()[first].label
                7 -> "Daily"
                else -> "${WeekDay.values()[first].label}-${WeekDay.values()[last].label}"
            }
        } else {
            mask.mapIndexed { idx, c -> if (c == '1') WeekDay.values()[idx].letter else null }
                .filterNotNull()
                .joinToString(",")
        }
    }

    /**
     * With days Mon-Fri and a parseable time this gives "Mon-Fri | 9:00 AM", with no days only the
     * time, and with an unparseable time only the day part, which may be empty.
     */
    fun formatScheduleLabel(dayList: List<String>, timeString: String): String {
        val dayPart = formatDaysSummary(dayList)
        val date = AppUtils.parseServerTime(timeString)
        return if (date != null) {
            if (dayPart.isNotEmpty()) "$dayPart | ${DateFormat.format("h:mm a", date)}"
            else "${DateFormat.format("h:mm a", date)}"
        } else dayPart
    }

    /**
     * Returns null when the time does not parse, so callers compare with true or false explicitly,
     * as openLesson does.
     */
    fun isPast(timeString: String): Boolean? {
        return AppUtils.parseServerTime(timeString)?.before(Date())
    }

    /**
     * Targets the YouTube app only when PackageChecker reports it enabled, and otherwise lets any
     * viewer handle the URL; the new-task flag lets a non-Activity context start it. Any
     * exception, such as no matching activity, returns false.
     */
    fun openYoutubeLink(mContext: Context, videoLink: String): Boolean {
        return try {
            val modifiedLink = NetworkUtils.toAbsoluteUrl(videoLink)
            val isEnable = PackageChecker.isPackageEnabled(mContext, "com.google.android.youtube")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(modifiedLink)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                if (isEnable) setPackage("com.google.android.youtube")
            }
            mContext.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openLesson(
        mContext: Context,
        lessonItem: MasterclassUILessonItem,
        selectedGroup: MasterclassDashboardGroupWithLesson,
        index: Int,
        source: String?,
        openedFrom: String,
        screen: String,
        prevScreen: String,
    ) {
        // handled is null when no redirect was tried, true when the YouTube app or a viewer
        // opened, and false when opening threw. A live lesson skips the started-and-has-video
        // check, so it can redirect before its start time.
        val isLiveBatch = lessonItem.isLiveAsPerLessonSchedule() || lessonItem.isVideoModuleLive
        // A non-live lesson only redirects once it has started and has a video
        val handled = when {
            !isLiveBatch && (isPast(lessonItem.startTime ?: "") != true
                    || lessonItem.videoID.isNullOrEmpty()) -> null
            lessonItem.isYoutubeVideo -> {
                if (!lessonItem.ytVideoLink.isNullOrEmpty()) {
                    trackVideoStarted(
                        mContext, lessonItem, selectedGroup,
                        index, source, screen, prevScreen
                    )
                    openYoutubeLink(mContext, lessonItem.ytVideoLink!!)
                } else null
            }
            else -> null
        }

        // Only non-live lessons get LessonOpenedEvent; live ones get LiveLessonOpenedEvent, which
        // adds enrolment and openedFrom. The event is built even when it ends up unused.
        val event: Any = if (!isLiveBatch) {
            LessonOpenedEvent(
                lessonId = lessonItem.lessonId ?: "",
                videoid = lessonItem.videoID ?: "",
                courseId = lessonItem.mcSeriesId ?: "",
                courseName = lessonItem.mcSeriesName ?: "",
                pitchCID = lessonItem.pitchCID,
                groupname = selectedGroup.title,
                source = source,
                isSource = !source.isNullOrEmpty(),
                groupid = selectedGroup._id,
            )
        } else {
            LiveLessonOpenedEvent(
                lessonId = lessonItem.lessonId ?: "",
                courseId = lessonItem.mcSeriesId ?: "",
                courseName = lessonItem.mcSeriesName ?: "",
                pitchCID = lessonItem.pitchCID,
                videoid = lessonItem.videoID ?: "",
                groupname = selectedGroup.title,
                isSeriesEnrolled = lessonItem.isSeriesEnrolledByUser == true,
                isSource = !source.isNullOrEmpty(),
                source = source,
                groupid = selectedGroup._id,
                openedFrom = openedFrom,
            )
        }

        // The module gets the event only when no redirect succeeded, so a lesson opened on YouTube
        // does not also open through the module.
        if (handled != true) MasterclassModule.sendPair(Pair(mContext, event))
    }

    /**
     * Any input for which parseColor throws yields null instead of an exception.
     */
    fun parseColorOrNull(color: String?): Int? = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }

    /**
     * setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * slots 2 to 5 round the right side and slots 0, 1, 6 and 7 round the left, each by 4dp.
     */
    private fun createCornerBackground(
        color: Int,
        roundRight: Boolean,
        roundLeft: Boolean,
    ): Drawable {
        val arr = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        val radius = DimenResolver.dp(4).toFloat()
        if (roundRight) for (i in 2..5) arr[i] = radius
        if (roundLeft) {
            arr[0] = radius; arr[1] = radius
            arr[6] = radius; arr[7] = radius
        }
        return PaintDrawable(color).apply { setCornerRadii(arr) }
    }

    private fun trackVideoStarted(
        context: Context,
        lessonItem: MasterclassUILessonItem,
        selectedGroup: MasterclassDashboardGroupWithLesson,
        index: Int,
        source: String?,
        screen: String,
        prevScreen: String,
    ) {
        // Missing lesson or group fields are sent as empty strings, and the caller's source is
        // reported as screenAndType.
        val attributes = MasterClassVideoStartedEventAttributes(
            courseId = lessonItem.mcSeriesId ?: "",
            videoId = lessonItem.videoID ?: "",
            screen = screen,
            prevScreen = prevScreen,
            videoType = "YT Redirect",
            mcSeriesName = lessonItem.mcSeriesName ?: "",
            lessonName = lessonItem.lessonName ?: "",
            groupName = selectedGroup.title ?: "",
            groupId = selectedGroup._id ?: "",
            screenAndType = source ?: "",
        )
        AnalyticsTracker.track(MasterClassVideoStartedEvent(attributes), context)
    }


}
