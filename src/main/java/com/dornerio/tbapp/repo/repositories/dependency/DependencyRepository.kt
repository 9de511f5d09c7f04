package com.dornerio.tbapp.repo.repositories.dependency

import android.content.res.Resources
import android.os.CountDownTimer
import android.widget.TextView
import androidx.annotation.Keep
import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * What the app's screens look up about the user's goals (names, subscriptions, expiry), with the
 * unit, date, validity and countdown helpers they share.
 */
object DependencyRepository {

    @JvmStatic
    val instance: DependencyRepository get() = this

    /** Days before a goal subscription ends from which it counts as expiring. */
    private const val EXPIRY_NOTICE_DAYS = 3L
    private val gson = Gson()
    private val countdowns = WeakHashMap<TextView, CountDownTimer>()
    private val OBJECT_ID = Regex("[0-9a-fA-F]{24}")

    // region units
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun toPixels(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun convert(dp: Int): Int = dpToPx(dp)

    /** The goal's title, for the analytics fields that carry it beside the goal id. */
    @JvmStatic
    fun convert(goalId: String?): String = getGoalName(goalId)

    object Converter {
        fun dpToPx(dp: Int): Int = DependencyRepository.dpToPx(dp)

        fun convert(goalId: String?): String = getGoalName(goalId)
    }

    @JvmStatic
    val converter: Converter get() = Converter

    object DateStringFormatterImpl {
        fun convert(goalId: String?): String = getGoalName(goalId)

        fun deserialize(data: ByteArray?): Any? = ObjectSerializer.deserialize(data)
    }
    // endregion

    // region goals
    private fun goalSub(goalId: String?): GoalSubData? =
        goalId?.let { id -> AppPrefs.getGoalSubs()?.firstOrNull { it.goalId == id } }

    private fun expiryOf(goalId: String?): Date? =
        goalSub(goalId)?.expiry?.let { runCatching { AppUtils.parseServerTime(it) }.getOrNull() }

    /** The goal's title in English when stored with the user's subscriptions, else "". */
    @JvmStatic
    fun getGoalName(goalId: String?): String {
        val sub = goalSub(goalId) ?: return ""
        val titles = runCatching { gson.toJsonTree(sub.goalTitle).asJsonArray.mapNotNull { it.asJsonObject } }
            .getOrNull().orEmpty()
        fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val title = titles.firstOrNull { it.text("language").equals("English", true) } ?: titles.firstOrNull()
        return title?.text("value").orEmpty()
    }

    @JvmStatic
    fun getGoalTitle(goalId: String?): String = getGoalName(goalId)

    @JvmStatic
    fun getExamName(goalId: String?): String = getGoalName(goalId)

    /** Goals are addressed by 24-character hex ids. */
    @JvmStatic
    fun isValidGoalId(goalId: String?): Boolean = goalId != null && OBJECT_ID.matches(goalId)

    @JvmStatic
    fun isInvalidId(goalId: String?): Boolean = !isValidGoalId(goalId)

    @JvmStatic
    fun isStateActive(goalId: String?): Boolean = isValidGoalId(goalId)

    /** No purchase state is looked up for a goal without a valid id. */
    @JvmStatic
    fun isExcludedGoal(goalId: String?): Boolean = !isValidGoalId(goalId)

    @JvmStatic
    fun isDateString(value: String?): Boolean =
        !value.isNullOrBlank() && runCatching { AppUtils.parseServerTime(value) }.getOrNull() != null

    @JvmStatic
    fun getDependencyKey(goalId: String?): String = goalId.orEmpty()

    @JvmStatic
    fun getDependencyId(goalId: String?): String = goalId.orEmpty()

    /** The content language to request for a goal: the user's preferred language. */
    @JvmStatic
    fun getGoalLanguage(goalId: String?): String = AppPrefs.getSelectedLanguage()

    /** The course's name from its class URL (its last path segment), else the course id. */
    @JvmStatic
    fun getCourseName(courseId: String, classUrl: String?): String =
        classUrl?.trimEnd('/')?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: courseId

    /** The user holds a subscription to the goal that has not ended. */
    @JvmStatic
    fun isGoalSubscribed(goalId: String?): Boolean = expiryOf(goalId)?.after(Date()) == true

    @JvmStatic
    fun isGoalPurchased(goalId: String?): Boolean = isGoalSubscribed(goalId)

    @JvmStatic
    fun isGoalPaid(goalId: String?): Boolean = isGoalSubscribed(goalId) && goalSub(goalId)?.isTrial != true

    @JvmStatic
    fun isPaidForGoal(goalId: String?): Boolean = isGoalPaid(goalId)

    @JvmStatic
    fun isSubscribed(goalId: String?): Boolean = isGoalSubscribed(goalId)

    /** "trial" or "paid" for a goal the user is subscribed to, else null. */
    @JvmStatic
    fun getAlnoLiaType(goalId: String?): String? {
        val sub = goalSub(goalId) ?: return null
        return if (sub.isTrial) "trial" else "paid"
    }

    /** The title of the recommended plan, else of the first plan, else "". */
    @JvmStatic
    fun getLabel(response: GoalSubscriptionsResponse?): String {
        val plans = response?.data?.subscriptions.orEmpty()
        return (plans.firstOrNull { it.isRecommended } ?: plans.firstOrNull())?.title.orEmpty()
    }

    /** e.g. "3 plans starting at ₹499"; "" without plans. */
    @JvmStatic
    fun getAlnoLiaSummary(response: GoalSubscriptionsResponse?): String {
        val plans = response?.data?.subscriptions.orEmpty()
        if (plans.isEmpty()) return ""
        val cheapest = plans.minOf { it.cost }
        val count = if (plans.size == 1) "1 plan" else "${plans.size} plans"
        return "$count starting at \u20b9$cheapest"
    }

    /** A goal subscription's end, with how close it is. */
    @Keep
    data class GoalSubExpiry(
        val goalId: String,
        val expiry: Date,
        val daysLeft: Int,
        /** 0 ended, 1 ends today, 2 ends within the notice days. */
        val expiryStatus: Int,
        val isTrial: Boolean,
        /** The subscription itself, with the goal's titles. */
        val goalSubData: GoalSubData? = null
    ) {
        /** Milliseconds from now until the end; 0 or less once it has ended. */
        val timeDifference: Long get() = expiry.time - System.currentTimeMillis()
    }

    private fun expiryModel(goalId: String?): GoalSubExpiry? {
        val sub = goalSub(goalId) ?: return null
        val expiry = expiryOf(goalId) ?: return null
        val millisLeft = expiry.time - System.currentTimeMillis()
        val daysLeft = TimeUnit.MILLISECONDS.toDays(millisLeft).toInt()
        val status = when {
            millisLeft <= 0 -> 0
            daysLeft == 0 -> 1
            daysLeft < EXPIRY_NOTICE_DAYS -> 2
            else -> return null
        }
        return GoalSubExpiry(sub.goalId, expiry, daysLeft, status, sub.isTrial, sub)
    }

    /** The subscription ends today or within the notice days; null when it is not ending. */
    @JvmStatic
    fun getGoalSubExpiryData(goalId: String?): GoalSubExpiry? = expiryModel(goalId)?.takeIf { it.expiryStatus > 0 }

    /** The goal's subscription has ended. */
    @JvmStatic
    fun hasExpiry(goalId: String?): Boolean = expiryModel(goalId)?.expiryStatus == 0

    @JvmStatic
    fun expiryData(goalId: String?): GoalSubExpiry? = expiryModel(goalId)?.takeIf { it.expiryStatus == 0 }

    /** The renewal banner for a goal subscription that has ended or is ending; null otherwise. */
    @JvmStatic
    fun getGoalRenewalHeader(goalId: String?): GoalRenewalHeader? =
        expiryModel(goalId)?.let { GoalRenewalHeader(isTrial = it.isTrial, isExpired = it.expiryStatus == 0) }
    // endregion

    // region passes and validity
    @JvmStatic
    fun getPassOffersMetadata(resources: Resources, pass: TBPass): ValneTro.ValneTroOffersMetadata =
        pass.testPassOffersMetadata.let {
            ValneTro.ValneTroOffersMetadata(
                claimedText = it.claimedText,
                isOfferAvailable = it.isOfferAvailable,
                offerDescription = it.offerDescription,
                offerEndTime = it.offerEndTime?.let { end ->
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(end)
                },
                offerName = it.offerName,
                offerType = it.offerType
            )
        }

    /** A validity in nanoseconds as "1 Year", "6 Months" or "45 Days" (no plural "s" unless [pluralize]). */
    @JvmStatic
    fun formatValidity(validityNanos: Long, pluralize: Boolean): String {
        val days = TimeUnit.NANOSECONDS.toDays(validityNanos)
        val (count, unit) = when {
            days >= 365 && days % 365 == 0L -> days / 365 to "Year"
            days >= 30 && days % 30 == 0L -> days / 30 to "Month"
            else -> days to "Day"
        }
        return "$count $unit" + if (pluralize && count != 1L) "s" else ""
    }

    @JvmStatic
    fun getCalculatedValidity(validityNanos: Long, pluralize: Boolean): String = formatValidity(validityNanos, pluralize)
    // endregion

    // region dates and text
    /** A date in the server's UTC format, as schedule requests take it. */
    @JvmStatic
    fun formatDate(date: Date): String? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)

    @JvmStatic
    fun formatDateString(date: Date): String? = formatDate(date)

    /** Rewrites tags that TextView's HTML support lacks into ones it has. */
    @JvmStatic
    fun convertHtmlToSupportedHtml(html: String?): String {
        if (html == null) return ""
        return html
            .replace(Regex("(?i)<\\s*strong(\\s[^>]*)?>"), "<b>").replace(Regex("(?i)</\\s*strong\\s*>"), "</b>")
            .replace(Regex("(?i)<\\s*em(\\s[^>]*)?>"), "<i>").replace(Regex("(?i)</\\s*em\\s*>"), "</i>")
            .replace(Regex("(?i)<\\s*p(\\s[^>]*)?>"), "").replace(Regex("(?i)</\\s*p\\s*>"), "<br>")
            .replace(Regex("(?i)<\\s*br\\s*/?>"), "<br>")
            .replace(Regex("(?i)</?\\s*span[^>]*>"), "")
            .replace(Regex("(<br>\\s*)+$"), "")
            .trim()
    }
    // endregion

    // region countdowns
    private fun remaining(millis: Long): String {
        val safe = millis.coerceAtLeast(0L)
        val days = TimeUnit.MILLISECONDS.toDays(safe)
        val hours = TimeUnit.MILLISECONDS.toHours(safe) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(safe) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(safe) % 60
        val clock = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        return if (days > 0) "${days}d $clock" else clock
    }

    /**
     * Counts [millis] down in [view], one tick a second, as prefix + time + suffix; a new countdown
     * on the same view replaces the running one.
     */
    @JvmStatic
    fun displayCountdown(view: TextView, millis: Long, prefix: String = "", suffix: String = ""): CountDownTimer? {
        countdowns.remove(view)?.cancel()
        if (millis <= 0) {
            view.text = prefix + remaining(0) + suffix
            return null
        }
        val viewRef = WeakReference(view)
        val timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                viewRef.get()?.text = prefix + remaining(millisUntilFinished) + suffix
            }

            override fun onFinish() {
                viewRef.get()?.text = prefix + remaining(0) + suffix
                // The finished timer no longer keeps the view in the map.
                countdowns.remove(viewRef.get())
            }
        }
        countdowns[view] = timer
        return timer.start()
    }

    /** Counts down to [end], measured from the server's [now] rather than the device clock. */
    @JvmStatic
    fun startCountdown(view: TextView, end: Date, now: Date?): CountDownTimer? =
        displayCountdown(view, end.time - (now ?: Date()).time)

    @JvmStatic
    fun startOfferTimer(view: TextView, end: Date, now: Date?): CountDownTimer? = startCountdown(view, end, now)

    @JvmStatic
    fun updateCountdown(view: TextView, end: Date, now: Date?): CountDownTimer? = startCountdown(view, end, now)
    // endregion
}
