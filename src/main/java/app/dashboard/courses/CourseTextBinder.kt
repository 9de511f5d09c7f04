package app.dashboard.courses

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Start-date and price texts of a popular course card. */
internal object CourseTextBinder {

    /** "Starts on 12 Mar" for an upcoming live course, "Started on 12 Mar" once it has begun. */
    fun bindLiveStart(textView: TextView, viewModel: PopularCourseViewModel) {
        val classType = viewModel.classProperties.classType
        val from = classType.classFrom
        if (from.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        val start = AppUtils.parseServerTime(from)
        val now = classType.curTime?.takeIf { it.isNotEmpty() }?.let { AppUtils.parseServerTime(it) } ?: Date()
        val date = SimpleDateFormat("dd MMM", Locale.ENGLISH).format(start)
        val template = textView.context.getString(if (start.after(now)) R.string.starts_on else R.string.started_on)
        textView.text = template.replace("{date}", date)
    }

    /** A self-paced course can be started any time, so it shows how many days are left to enroll, if known. */
    fun bindSelfPacedStart(textView: TextView, viewModel: PopularCourseViewModel) {
        val classType = viewModel.classProperties.classType
        textView.text = classType.startsInDays ?: classType.type.orEmpty()
    }

    /** The price, with the old price struck through before it when the two differ. */
    fun bindCostText(textView: TextView, oldCostText: String, costText: String) {
        textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        if (oldCostText.isEmpty() || oldCostText == costText || oldCostText == "0") {
            textView.text = "₹$costText"
            return
        }
        val builder = SpannableStringBuilder("₹$oldCostText")
        builder.setSpan(StrikethroughSpan(), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("  ₹").append(costText)
        textView.text = builder
    }
}
