/*
 * Fills one course row of a RecyclerView from a VelviRaInfo: the logo, the title, a subtitle tag
 * and a start or end date line. bind picks one of three display states: enrollment closed, skill
 * course or regular course. It resets the views it may change, because the holder is reused across
 * items. The companion create inflates the row layout, and layoutId exposes the same layout id.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.VelviRaVideoBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.select.R

class VelviRaVideoViewHolder(private val binding: VelviRaVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so a reused holder can restore the layout's own background
     * after a skill-course item replaced it.
     */
    private val defaultSubTitleBackground = binding.subTitle.background

    /**
     * The subtitle text and both visibilities are set to defaults first and then overridden by the
     * branches below, so a holder reused from a hidden skill-course row shows its lines again.
     */
    fun bind(velviRaInfo: VelviRaInfo) {

        velviRaInfo.courseLogo?.let {
            ToolbarUtils.loadImage(
                itemView.context, binding.courseIv,
                it,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo
            )
        }
        binding.title.text = velviRaInfo.title
        binding.subTitle.text = velviRaInfo.liveTag
        binding.subTitle.visibility = View.VISIBLE
        binding.startedOn.visibility = View.VISIBLE
        if (velviRaInfo.isSkillCourse) {
            binding.subTitle?.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.skill_academy_background_green_rounded_4dp
                )
            binding.subTitle?.setPadding(4, 4, 4, 4)
        } else {
            binding.subTitle.background = defaultSubTitleBackground
        }
        // Enrollment closed is checked before the skill-course case, so a closed skill course
        // keeps both lines visible, with the green background and the closed label;
        // lastEnrollmentDate must be non-null here or the !! throws.
        if (velviRaInfo.enrollmentOver) {
            binding.subTitle.text = "ENROLLMENT CLOSED"
            binding.startedOn.text =
                "Ended on ${DateUtils2.formatDayMonthYear(velviRaInfo.lastEnrollmentDate!!)}"
        } else if (velviRaInfo.isSkillCourse) {
            binding.subTitle.visibility = View.GONE
            binding.startedOn.visibility = View.GONE
        } else {
            // The days_live_class template has a {days} placeholder filled with liveTag; when
            // liveTag is null the subtitle keeps the text set earlier.
            velviRaInfo.liveTag?.let {
                binding.subTitle.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.days_live_class)
                        .replace("{days}", it)
            }
            velviRaInfo.startDate?.let { startDate ->
                val currentTime = AppUtils.parseServerTime(velviRaInfo.currTime)
                val startTime = AppUtils.parseServerTime(velviRaInfo.startDate)

                // When currTime parses to a time after startDate, the started_on template is used,
                // otherwise starts_on, each with {date} replaced by the formatted startDate; if
                // currTime does not parse, startedOn keeps its previous text.
                currentTime?.let {
                    if (it > startTime) {
                        binding.startedOn.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.started_on)
                            .replace("{date}", DateUtils2.formatDayMonthYear(startDate)!!)

                    } else {
                        binding.startedOn.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_on)
                            .replace("{date}", DateUtils2.formatDayMonthYear(startDate)!!)
                    }
                }

            }
        }
    }


    companion object {
        /**
         * Inflates without attaching to viewGroup, because the RecyclerView attaches item views
         * itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VelviRaVideoViewHolder {
            val binding: VelviRaVideoBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.course_selling_dialog_video,
                viewGroup,
                false
            )
            return VelviRaVideoViewHolder(binding)
        }

        @LayoutRes
        val layoutId = R.layout.course_selling_dialog_video
    }
}
