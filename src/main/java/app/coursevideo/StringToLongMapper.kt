package app.coursevideo

import com.dornerio.tbapp.libs.AppUtils

// Ignores its input and parses the captured time string.
class StringToLongMapper(private val timeString: String) : Function1<Long, Long> {
    /**
     * The incoming value is ignored; every emission maps to the same parsed time.
     */
    override fun invoke(value: Long): Long {
        return AppUtils.parseServerTimeMillis(timeString.toString())
    }
}
