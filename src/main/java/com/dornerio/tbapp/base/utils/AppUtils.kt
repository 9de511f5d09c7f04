/*
 * Gathers app-wide helpers, mostly for analytics. An instance runs an offer countdown that writes
 * into a TextView, and keeps its only state in the timer field. The companion functions read
 * stored user and pass state from AppPrefs and turn it into the labels that events report, such as
 * user type, plan types and screen names. Other helpers format numbers, read device system
 * properties and decide whether to show a pass pitch, which also advances a stored visit counter.
 */
package com.dornerio.tbapp.base.utils

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.goal.state.AppPrefs
import app.goal.state.PromotionStateCache
import app.goal.state.PromotionStateHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils as DateTimeUtils
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.resource_module.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class AppUtils {

    /**
     * Cleared when the countdown's TextView leaves its window, so each instance runs at most one
     * countdown at a time and calls made while one runs are ignored.
     */
    private var timer: CountDownTimer? = null

    /**
     * Counts down from endTime minus curTime, ticking each second, and does nothing if a timer
     * already exists. A gap of zero or less finishes at once and shows the ended text.
     */
    fun startOfferCountdown(textView: TextView, endTime: Date, curTime: Date) {
        val diff = endTime.time - curTime.time
        if (timer == null) {
            timer = object : CountDownTimer(diff, 1000) {
                override fun onTick(millisTillFinished: Long) {
                    // The branch is chosen from the starting gap, not from the time left.
                    // 259200000 ms is 72 hours, so an offer that starts further out keeps the days
                    // text even after fewer than three days remain.
                    if (diff < 259200000) {
                        // Hours are the full count, and minutes and seconds are the remainders, so
                        // 3,725,000 ms left shows 01:02:05.
                        val time = (String.format(
                            "%02d:%02d:%02d Left, Hurry up",
                            TimeUnit.MILLISECONDS.toHours(millisTillFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisTillFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    millisTillFinished
                                )
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(millisTillFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisTillFinished
                                )
                            )
                        ))
                        textView.text = " $time"
                    } else {
                        // toDays truncates and %2d pads to two places, so 100 hours left shows " 4
                        // Days Left, Hurry up".
                        val days = String.format(
                            "%2d Days Left, Hurry up",
                            TimeUnit.MILLISECONDS.toDays(millisTillFinished)
                        )
                        textView.text = "$days"
                    }
                }

                override fun onFinish() {
                    textView.text = textView.context.getString(R.string.offer_ended)
                }
            }
            timer!!.start()
            // The listener holds this countdown in a local, so it acts on this countdown even if
            // the field is later replaced.
            val started = timer
            textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // Stops this countdown and frees the field only while the field still holds it, so
                // a later call can start a new one.
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    started?.cancel()
                    if (timer === started) timer = null
                }
            })
        }
    }

    /** The device's Android id, as the analytics events report it. */
    fun getDeviceId(): String = AppPrefs.getAndroidId()

    companion object Instance {

        /** One shared instance, for callers that use the instance helpers. */
        @JvmStatic
        val instance: AppUtils by lazy { AppUtils() }

        /** The platform the analytics events name for this app. */
        val platform: String = "Android"

        /** The utm_source of the deep link that last opened the app, or "" when there was none. */
        fun getUtmSource(): String = AppPrefs.getDeepLinkUtmSource()

        /** "Paid" for a student with an active pass, goal subscription or bought course, else "Free". */
        fun getUserType(): String = if (AppPrefs.isPaidUser()) "Paid" else "Free"

        /**
         * How a test can be had, from its purchase info: the product types that unlock it (for
         * example "pass,passPro"), or "Free" when nothing has to be bought.
         */
        fun getPurchaseStatus(purchaseInfo: Any?): String {
            // Takes only list entries that are PurchaseInfo objects or maps with a string "type",
            // and treats anything that is not a list as empty. Empty types are dropped and repeats
            // kept once in first-seen order, so "pass", "pass", "passPro" gives "pass,passPro".
            val types = (purchaseInfo as? List<*>).orEmpty().mapNotNull { info ->
                when (info) {
                    is com.dornerio.tbapp.models.course.PurchaseInfo -> info.type
                    is Map<*, *> -> info["type"] as? String
                    else -> null
                }
            }.filter { it.isNotEmpty() }.distinct()
            return if (types.isEmpty()) "Free" else types.joinToString(",")
        }

        // ENGLISH symbols keep the decimal point a dot in every device locale. The pattern keeps
        // at most one decimal and drops a zero fraction, so 3.0 gives "3" and 2.46 gives "2.5".
        fun formatDecimal(value: Double): String {
            val unusualSymbols = DecimalFormatSymbols(Locale.ENGLISH)
            val decim = DecimalFormat("#.#", unusualSymbols)
            return decim.format(value)
        }

        fun mapScreenName(prevScreen: String): String {
            return when {
                // An empty name falls back to the current screen, or to "Deeplink" when that is
                // empty too, and is mapped once more. The value passed on is never empty, so the
                // recursion stops after one step.
                prevScreen.isEmpty() -> mapScreenName(AnalyticsTracker.getCurrentScreenName().ifEmpty { "Deeplink" })
                "All Test Series" == prevScreen -> "All Test Series Page"
                "ZalteTia Landing Page" == prevScreen -> "Zaltetia Goal Landing"
                "CalveDexExplore" == prevScreen -> "Global Learn Course Page"
                "CombinedPassComparisonPage" == prevScreen -> "Combined Pass Comparison Page"
                "TalneVikPlansPage" == prevScreen -> "Pass Pro Plans Page"
                else -> prevScreen
            }
        }

        fun buildBannerScreenName(page: String, prevScreen: String): String {
            // Gives "Pass Banner" unless page is one of the two talnevik values. For example,
            // "Home" with "combined-talnevik" gives "Home Page - Pass Pro Banner".
            val isTalneVik: Boolean =
                "combined-talnevik-only" != page && "combined-talnevik" != page
            // A screen name without "Page" gets " Page" inserted before the banner suffix.
            return if (!prevScreen.contains("Page")) {
                if (isTalneVik) "$prevScreen Page - Pass Banner"
                else "$prevScreen Page - Pass Pro Banner"
            } else {
                if (isTalneVik) "$prevScreen - Pass Banner"
                else "$prevScreen - Pass Pro Banner"
            }
        }

        // Keeps only the four known types, once each, in first-seen order. Other types and null
        // entries are skipped, and a null or unmatched list gives an empty string.
        fun buildPurchaseTypesString(purchaseList: List<PurchaseInfo>?): String {
            val purchaseTypes = LinkedHashSet<String>()
            purchaseList?.forEach {
                if (it?.type == "talneVik") purchaseTypes.add("talneVik")
                if (it?.type == "Free") purchaseTypes.add("Free")
                if (it?.type == "globalPass") purchaseTypes.add("globalPass")
                if (it?.type == "goalSubs") purchaseTypes.add("goalSubs")
            }
            return purchaseTypes.joinToString(",")
        }

        fun formatSecPerQuestion(secPerQuestion: Float): String {
            val seconds = secPerQuestion.toInt()
            // Seconds are truncated first. Above 60 they are shown as minutes rounded to two
            // decimals, so 90 gives "1.5 Min/Q" and 125.9 gives "2.08 Min/Q", while exactly 60
            // stays "60 Sec/Q".
            return if (seconds > 60) "${((seconds / 60.0).toFloat() * 100).roundToInt() / 100.0} Min/Q" else "$seconds Sec/Q"
        }

        fun getPlanTypesString(): String{
            // Labels appear in the fixed order talneVik, globalPass, goalSubs, and "Free" appears
            // only when none applies. For example, a valid pass plus an active goal subscription
            // gives "globalPass,goalSubs".
            val types = LinkedHashSet<String>()
            // An active global pass is reported as "talneVik", and a valid pass as "globalPass".
            if (AppPrefs.isGlobalPassActive()) {
                types.add("talneVik")
            }

            if (AppPrefs.hasValidPass()) {
                types.add("globalPass")
            }

            if (hasActiveGoalSub()) {
                types.add("goalSubs")
            }

            if (types.isEmpty()) {
                types.add("Free")
            }
            return types.joinToString(",")
        }

        fun hasActiveGoalSub(): Boolean {
            var hasActive = false
            // True when any stored subscription has a non-empty expiry that parses to a time after
            // now. A null list, null entries and null or empty expiries count as inactive.
            AppPrefs.getGoalSubs()?.forEach { goalSubData ->
                goalSubData?.expiry?.let { expiryStr ->
                    if (expiryStr.isNotEmpty() && DateTimeUtils.parseServerTime(expiryStr)
                            .after(Date())
                    ) {
                        hasActive = true
                    }
                }
            }
            return hasActive
        }

        /**
         * Reads the MIUI version code from the system properties, null if the lookup fails
         */
        fun getMiuiVersionCode(): String? {
            return try {
                // SystemProperties is reached by reflection, and get is static, so the receiver
                // passed to invoke is ignored.
                val clz = Class.forName("android.os.SystemProperties")
                val mtd = clz.getMethod("get", String::class.java)
                mtd.invoke(clz, "ro.miui.ui.version.code") as String
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }

        fun getUserEmail(): String = AppPrefs.getUserEmail()

        fun getUserId(): String = AppPrefs.getUserId()

        fun getSystemProperty(propName: String): String? {
            val line: String
            var input: BufferedReader? = null
            try {
                // Runs the getprop shell command and returns only the first line of its output. An
                // IOException while starting or reading gives null.
                val process = Runtime.getRuntime().exec("getprop $propName")
                input = BufferedReader(
                    InputStreamReader(
                        process.inputStream
                    ),
                    1024
                )
                line = input.readLine()
                input.close()
            } catch (e: IOException) {
                return null
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        "Error ${e.message}"
                    }
                }
            }
            return line
        }

        // Only users with neither a valid pass nor an active global pass are pitched. A pitch is
        // returned only when the visit count read before the bump is a multiple of the remote
        // pitch gap: with a gap of 3, counts 0, 3 and 6 qualify. A visible talneVik component wins
        // over a visible globalPass one, and otherwise the result is null.
        fun createIxveNiaData(componentType: String, screen: String): PassPaymentRetryDataBundle? {
            if (!AppPrefs.hasValidPass() && !AppPrefs.isGlobalPassActive()) {
                val pitchGap = RemoteConfigManager.getInstance().getPassPitchGap().toInt()
                val recommendedPitchVisits = AppPrefs.getPassNTalneVikRecommendedPitchVisit()
                // The counter advances on every qualifying call, whether or not a pitch is
                // returned.
                AppPrefs.incrementPassNTalneVikRecommendedPitchVisit(recommendedPitchVisits + 1)
                val isPitchGap = recommendedPitchVisits % pitchGap == 0
                val talneVikComponent = PromotionStateCache.findComponentItem(componentType)
                val globalPassComponent = PromotionStateHolder.findComponentItem(componentType)
                if (talneVikComponent?.isVisible == true && isPitchGap) {
                    return PassPaymentRetryDataBundle(
                        "talneVik", false, componentType, null, false, screen
                    )
                } else if (globalPassComponent?.isVisible == true && isPitchGap) {
                    return PassPaymentRetryDataBundle(
                        "globalPass", false, componentType, null, false, screen
                    )
                }
            }
            return null
        }
    }
}
