/*
 * Binds one live test card: its title, type tag, status label, language summary and a time line
 * that depends on the status. create inflates the card through data binding. bind fills the static
 * parts, then calls bindStatus last, because bindStatus can overwrite the status text and also
 * write a new status back into the item. Clicks pass the item and its current adapter position to
 * the api, then notify the callbacks.
 */
package app.livepanel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api2.LivePanelApi2
import app.callbacks.ContextCallbacks
import app.databinding5.LiveTestCardBinding
import app.share.CommonUtils.formatDate
import app.share.CommonUtils.formatTimeDifference
import app.share.CommonUtils.parseDate
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveTestCardViewHolder(
    val binding: LiveTestCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LiveTestCardViewHolder {
            val binding: LiveTestCardBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.item_live_test_card,
                viewGroup,
                false
            )
            return LiveTestCardViewHolder(binding)
        }
    }

    /**
     * Sets timeText from the item's start, end and analysis times according to its status.
     * Branches that find no matching case leave timeText as it was.
     */
    private fun bindStatus(item: LivePanelDataWrapper) {
        when (item.status) {
            LiveStatusConstants.REGISTER -> {
                // Before registration the card shows the full window, for example "5 Mar, 10:00 -
                // 5 Mar, 11:00". The pattern uses hh, a 12-hour hour, with no AM/PM marker.
                binding.timeText.text =
                    "${
                        formatDate(
                            parseDate(item.startTime), "d MMM, hh:mm"
                        )
                    } - ${
                        formatDate(
                            parseDate(item.endTime), "d MMM, hh:mm"
                        )
                    }"
            }

            LiveStatusConstants.REGISTERED -> {
                // Whole days between the parsed start time and now, as computed by
                // DateUtils2.daysBetween.
                val daysLeft = DateUtils2.daysBetween(
                    parseDate(item.startTime),
                    Calendar.getInstance().time
                )
                // A count from 1 to 15 shows days: 1 gives "Start in 1 day" and 7 gives "Starts in
                // 7 days". A count of 0 switches to an exact time difference. Any other count
                // leaves timeText unchanged.
                if (daysLeft in 1..15) {
                    if (daysLeft == 1) binding.timeText.text = "Start in $daysLeft day"
                    else binding.timeText.text = "Starts in $daysLeft days"
                } else if (daysLeft == 0) {
                    // Same day: formatTimeDifference turns the gap from now to the start into
                    // text.
                    binding.timeText.text = "Start in ${
                        formatTimeDifference(
                            Calendar.getInstance().time, parseDate(item.startTime)
                        )
                    }"
                }
            }

            LiveStatusConstants.START -> {
                // Same scheme as REGISTERED, but counted toward the end time.
                val daysLeft = DateUtils2.daysBetween(
                    parseDate(item.endTime),
                    Calendar.getInstance().time
                )
                // For example, 3 days gives "Ends in 3 days", and 0 falls through to the exact
                // remaining time.
                if (daysLeft in 1..15) {
                    if (daysLeft == 1) binding.timeText.text = "Ends in $daysLeft day"
                    else binding.timeText.text = "Ends in $daysLeft days"
                } else if (daysLeft == 0) {
                    binding.timeText.text = "Ends in ${
                        formatTimeDifference(
                            Calendar.getInstance().time, parseDate(item.endTime)
                        )
                    }"
                }
            }

            LiveStatusConstants.CHECK -> {
                // The result time is endTime plus analysisAfter minutes. The first branch runs
                // only when AppUtils.compareDates returns 1 for that time against now.
                if (AppUtils.compareDates(
                        DateUtils2.addMinutes(
                            AppUtils.parseServerTime(
                                item.endTime
                            ), item.analysisAfter.toLong(), TimeUnit.MINUTES
                        ), Date()
                    ) == 1
                ) {
                    // Shows the result time with an AM/PM marker, for example "Result on 5 Mar,
                    // 11:30 AM".
                    binding.timeText.text = "Result on ${
                        formatDate(
                            DateUtils2.addMinutes(
                                parseDate(item.endTime),
                                item.analysisAfter.toLong(),
                                TimeUnit.MINUTES
                            ), "d MMM, hh:mm a"
                        )
                    }"
                    // Both branches set the status to CHECK and show the check_status label.
                    item.status = LiveStatusConstants.CHECK
                    binding.statusText.text = binding.root.context.getString(R.string.check_status)
                } else {
                    // Any compareDates result other than 1 shows the results_out_soon text.
                    binding.timeText.text =
                        itemView.context.getString(R.string.results_out_soon)
                    item.status = LiveStatusConstants.CHECK
                    binding.statusText.text = binding.root.context.getString(R.string.check_status)

                }

            }

            // No time text is set for this status.
            LiveStatusConstants.TIMEOVER -> {

            }

            LiveStatusConstants.VIEW_RESULT -> {
                // Once analysis exists, the time line is cleared and the label comes from the
                // status itself.
                if (item.isAnalysisGenerated) {
                    binding.timeText.text = ""
                    // The status value is passed to getString, so it serves as a string resource
                    // id as well as a when key.
                    binding.statusText.text = binding.root.context.getString(item.status)

                } else if (AppUtils.compareDates(
                        DateUtils2.addMinutes(
                            AppUtils.parseServerTime(
                                item.endTime
                            ), item.analysisAfter.toLong(), TimeUnit.MINUTES
                        ), Date()
                    ) == 1
                ) {
                    // Analysis not generated and compareDates returns 1: the same "Result on" time
                    // as CHECK.
                    binding.timeText.text = "Result on ${
                        formatDate(
                            DateUtils2.addMinutes(
                                parseDate(item.endTime),
                                item.analysisAfter.toLong(),
                                TimeUnit.MINUTES
                            ), "d MMM, hh:mm a"
                        )
                    }"
                    // Writes CHECK back into the shared item, so a later rebind of this item takes
                    // the CHECK branch instead.
                    item.status = LiveStatusConstants.CHECK
                    binding.statusText.text = binding.root.context.getString(R.string.check_status)
                } else {
                    // Analysis not generated and any other comparison result: results_out_soon,
                    // and the item is again moved to CHECK.
                    binding.timeText.text =
                        itemView.context.getString(R.string.results_out_soon)
                    item.status = LiveStatusConstants.CHECK
                    binding.statusText.text = binding.root.context.getString(R.string.check_status)

                }
            }

        }
    }

    private fun applyCardBackground() {
        // Resolves a theme attribute to a drawable id, so the card background follows the current
        // theme.
        val backgroundDrawable = ThemeUtils.getStyledResourceId(itemView.context, R.attr.bg_card_12dp_rounded)
        itemView.background = ContextCompat.getDrawable(itemView.context, backgroundDrawable)
    }

    fun bind(liveTest: LivePanelDataWrapper, api: LivePanelApi2?, callbacks: ContextCallbacks?) {
        applyCardBackground()
        with(binding) {
            // position holds the adapter position at bind time, while the click handler reads
            // adapterPosition again when clicked, so it reflects any later moves.
            position = adapterPosition
            item = liveTest
            // The api gets the item and position first, then callbacks.onCreate runs with the
            // card's context.
            root.setOnSafeClickListener {
                api?.pushPanelData(liveTest, adapterPosition)
                callbacks?.onCreate(binding.root.context)
            }
        }

        binding.titleText.text = liveTest.title
        // The three tags exclude each other. Scholarship wins over a QUIZ screen, and any other
        // screen shows the live test label followed by the type.
        if (liveTest.liveTest.isScholarship) {
            binding.scholarshipTagInclude.visibility = View.VISIBLE
            binding.quizTag.visibility = View.GONE
            binding.liveTestText.visibility = View.GONE

            binding.scholarshipTagInclude.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.scholarship_tv).text =
                itemView.context.getString(R.string.scholarship)
        } else if (liveTest.liveTest.screen == "QUIZ") {
            binding.scholarshipTagInclude.visibility = View.GONE
            binding.liveTestText.visibility = View.GONE
            binding.quizTag.visibility = View.VISIBLE
        } else {
            binding.scholarshipTagInclude.visibility = View.GONE
            binding.liveTestText.visibility = View.VISIBLE
            binding.quizTag.visibility = View.GONE
            binding.liveTestText.text =
                "${binding.root.context.getString(R.string.live_test_text)} ${liveTest.type}"
        }
        // Status doubles as a string resource id here.
        binding.statusText.setText(binding.root.context.getString(liveTest.status))

        // Reset on every bind, because the holder is recycled. The INVISIBLE language label keeps
        // its space, while the GONE hint does not.
        binding.languageHint.visibility = View.GONE
        binding.languageInfo.visibility = View.INVISIBLE

        // A null language list leaves both language views hidden.
        liveTest.liveTest.languages?.let { languageList ->
            val languageSize = languageList.size
            // Each language is followed by ", ", so the text ends with a separator that the click
            // handler removes.
            val fullText = languageList.joinToString(separator = "") { "$it, " }

            // Only the first two languages are listed inline; the rest are counted.
            val displayText = languageList.take(2)
                .mapIndexed { index, lang ->
                    if (index == 0) lang else ", $lang"
                }
                .joinToString("")

            // For ["Hindi", "English", "Urdu"] the label reads "Hindi, English +1 more". Two or
            // fewer languages show just the joined names.
            binding.languageInfo.text = if (languageSize > 2) {
                "$displayText +${languageSize - 2} more"
            } else {
                displayText
            }

            // An empty list still makes the label visible, with empty text.
            binding.languageInfo.visibility = View.VISIBLE
            binding.languageInfo.setOnSafeClickListener {
                // The guard matters for an empty list: fullText is then empty, and subSequence(0,
                // -2) would throw.
                if (languageList.isNotEmpty()) {
                    // For the three-language example the hint reads "• In Hindi, English, Urdu".
                    binding.languageHintText.text = "\u2022 In ${fullText.subSequence(0, fullText.length - 2)}"
                    binding.languageHint.visibility = View.VISIBLE

                    // The hint hides itself 5000 ms after each tap.
                    binding.languageHint.postDelayed({
                        binding.languageHint.visibility = View.GONE
                    }, 5000)
                }
            }
        }

        // Runs last so its status text and item changes take precedence.
        bindStatus(liveTest)

    }
}
