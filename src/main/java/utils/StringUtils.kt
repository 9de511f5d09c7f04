package utils

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Text helpers of the course and tooltip screens. */
object StringUtils {

    private val serverTimeFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Tooltip text, which may hold simple HTML (bold, line breaks). */
    @JvmStatic
    fun formatText(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A duration of [seconds] in words: "45 secs", "12 mins", "1 hr 5 mins". */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return when {
            hours > 0 && minutes > 0 -> "$hours hr $minutes mins"
            hours > 0 -> "$hours hr"
            minutes > 0 -> "$minutes mins"
            else -> "${seconds.coerceAtLeast(0)} secs"
        }
    }

    /** Whether the time [currentTime] has reached [availableFrom] (both server times). */
    @JvmStatic
    fun isAvailable(currentTime: String, availableFrom: String): Boolean {
        val current = parse(currentTime)
        val from = parse(availableFrom)
        return if (current != null && from != null) !current.before(from) else currentTime >= availableFrom
    }

    /** The analytics name of a doubt's entity type: skill courses are "SkillCourse", others keep their type. */
    @JvmStatic
    fun isSkillCourse(entityType: String): String =
        if (entityType.contains("skill", ignoreCase = true)) "SkillCourse" else entityType

    private fun parse(time: String): Date? {
        for (pattern in serverTimeFormats) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(time)
            } catch (e: Exception) {
                // tries the next pattern
            }
        }
        return null
    }
}
