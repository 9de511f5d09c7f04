/*
 * Fills the course info header with the title, an enrollment or live tag, a date line, the
 * language and an optional material language. The info icon's tint follows the stored app theme.
 * Closed enrollment shows a fixed closed tag and its end date. Open enrollment fills the live tag
 * from a template and picks a "started on" or "starts on" phrase by comparing the parsed server
 * times. The material-language views are shown only when that value exists.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.VelviRaInfoBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.resource_module.R

class VelviRaInfoViewHolder constructor(private val binding: VelviRaInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaInfo: VelviRaInfo) {

        velviRaInfo.let {
            binding.courseTitleTv.text = it.title
            binding.liveTagTv.text = it.liveTag

            // Theme value 1 tints the icon white, and any other value tints it black. SRC_IN keeps
            // the icon's shape but replaces its color.
            if (AppPrefs.theme == 1) {
                binding.infoIconIv.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
            } else {
                binding.infoIconIv.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN)
            }

            // This branch overrides the live tag set just above. The !! requires
            // lastEnrollmentDate to be present whenever enrollmentOver is true.
            if (it.enrollmentOver) {
                binding.liveTagTv.text = "ENROLLMENT CLOSED"
                binding.dateTv.text = "Ended on ${DateUtils2.formatDayMonthShortYear(it.lastEnrollmentDate!!)}"
            } else {
                val liveTag = velviRaInfo.liveTag
                if (liveTag != null) {
                    // The "{days}" placeholder in the resource is replaced with the liveTag text.
                    // When liveTag is null, the value assigned earlier from the same field stays.
                    binding.liveTagTv.text = itemView.context.getString(R.string.days_live_class).replace("{days}", liveTag, false)
                }
                // Clearing the text first stops a recycled row from showing an old date when
                // startDate is null.
                binding.dateTv.text = ""
                val startDate = velviRaInfo.startDate
                if (startDate != null) {
                    val currTime = AppUtils.parseServerTime(velviRaInfo.currTime)
                    val startTime = AppUtils.parseServerTime(velviRaInfo.startDate)
                    // If the current server time cannot be parsed, the date text is left empty.
                    if (currTime != null) {
                        // A current time strictly after the start uses "started on", and an equal
                        // or earlier time uses "starts on", with the "{date}" placeholder filled
                        // by the formatted start date.
                        if (currTime > startTime) {
                            binding.dateTv.text = itemView.context.getString(R.string.started_on).replace("{date}", DateUtils2.formatDayMonthShortYear(startDate)!!, false)
                        } else {
                            binding.dateTv.text = itemView.context.getString(R.string.starts_on).replace("{date}", DateUtils2.formatDayMonthShortYear(startDate)!!, false)
                        }
                    }
                }
            }
            binding.languageTv.text = velviRaInfo.lang

            // Material-language views are hidden first and made visible here only when this value
            // is present.
            binding.materialLangIcon.visibility = View.GONE
            binding.materialLangLabel.visibility = View.GONE
            binding.materialLangTv.visibility = View.GONE
            velviRaInfo.materialLangInfo?.let {
                binding.materialLangIcon.visibility = View.VISIBLE
                binding.materialLangLabel.visibility = View.VISIBLE
                binding.materialLangTv.visibility = View.VISIBLE
                binding.materialLangTv.text = it
            }

        }
    }

    companion object {
        /**
         * The binding comes from the select module's layout, because this file's R import points
         * to the resource module.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): VelviRaInfoViewHolder {
            val binding = DataBindingUtil.inflate<VelviRaInfoBinding>(
                layoutInflater,
                com.dornerio.tbapp.select.R.layout.course_selling_course_info,
                parent,
                false
            )

            return VelviRaInfoViewHolder(binding)
        }
    }
}
