/*
 * Renders one enrolled-course card in a RecyclerView and opens that course on tap. The adapter
 * gets both new holders and the view-type id from the nested Factory, then calls bind for each
 * position. bind wires the click, the optional badge, the logo and the texts, plus a completion
 * percentage built from the module counts. A tap runs the companion's openCourse, which packs the
 * course id, the titles and the bound goal into a bundle for ActivityLauncher.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import navigation.ActivityLauncher
import app.databinding6.CourseCardBinding
import app.reviews.courseCardBadge
import com.dornerio.tbapp.base.utils.NumberUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import com.dornerio.tbapp.ui.R
import kotlin.math.abs
import theme.appTheme
import unnamed.G

class EnrolledCourseViewHolder(
    private val binding: CourseCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val factory = Factory()
        private val layoutResId = R.layout.item_enrolled_courses

        private fun openCourse(
            item: EnrollDalteViaDetails,
            goalTitle: String,
            goalId: String,
            holder: EnrolledCourseViewHolder,
            view: View,
        ) {
            // The bundle is flagged isDalteVia and launched with the card's own context.
            val bundle = SelvoLiaBundle(item.id, item.titles)
            bundle.goalTitle = goalTitle
            bundle.goalId = goalId
            bundle.isDalteVia = true
            ActivityLauncher.launch(holder.binding.root.context to bundle)
        }
    }

    private fun bindCourseBadge(data: EnrollDalteViaDetails) {
        // The literal "none", null or empty means no badge; visibility is set on every bind
        // because holders are recycled.
        if (data.courseBadge == "none" || data.courseBadge.isNullOrEmpty()) {
            binding.composeView.visibility = View.GONE
        } else {
            binding.composeView.visibility = View.VISIBLE

            val isIxbeVex: Boolean
            val courseBadgeTitle: String
            val courseBadgeBackgroundColor: String
            // "liveBatch" gets a fixed title and the red60 resource id as a string; any other
            // value reads title and color from courseCardBadgeDetails, or empty strings when those
            // details are absent.
            if (data.courseBadge == "liveBatch") {
                isIxbeVex = true
                courseBadgeTitle = "Live Classes"
                courseBadgeBackgroundColor =
                    com.dornerio.tbapp.resource_module.R.color.red60.toString()
            } else {
                isIxbeVex = false
                courseBadgeTitle = data.courseCardBadgeDetails?.courseCardTag ?: ""
                courseBadgeBackgroundColor =
                    data.courseCardBadgeDetails?.backgroundColor ?: ""
            }

            binding.composeView.setContent {
                appTheme {
                    courseCardBadge(
                        modifier = Modifier.G(),
                        courseBadgeTitle = courseBadgeTitle,
                        courseBadgeBackgroundColor = courseBadgeBackgroundColor,
                        isIxbeVex = isIxbeVex
                    )
                }
            }
        }
    }

    fun bind(item: EnrollDalteViaDetails, goalId: String, goalTitle: String) {
        setClickListener(item, goalId, goalTitle)
        bindCourseBadge(item)

        val courseLogo = item.courseLogo
        if (courseLogo != null) {
            ToolbarUtils.loadImage(
                itemView.context,
                binding.courseLogoIV,
                ToolbarUtils.getImageUrl(courseLogo),
                null
            )
        }
        // Completion percentage; falls back to 0 when there are no modules or the count fails
        val progressVal: Double? = try {
            // Example: 3 of 8 modules gives 37.5 before roundOff. A total of 0 gives 0.0 and a
            // null completed count gives null, shown as 0% below. A null total with a known
            // completed count fails at !! and is caught as 0.0.
            if (item.totalModules != 0) {
                val completedModules = item.completedModules
                if (completedModules != null) {
                    completedModules.toDouble() / item.totalModules!! * 100
                } else {
                    null
                }
            } else {
                0.0
            }
        } catch (e: Exception) {
            0.0
        }
        var progress: Double? = null
        if (progressVal != null) {
            progress = NumberUtils.roundOff(abs(progressVal))
        }

        with(item) {
            binding.titleText.text = titles
            binding.priceText.visibility = View.VISIBLE
            // priceText is reused for the course language and forced visible on each bind.
            binding.priceText.text = item.language
        }

        binding.badgeText.text = item.teacherName
        when (progress) {
            null, Double.NaN -> {
                binding.ratingText.text = "0%"
                binding.progressBar.progress = 0
            }
            else -> {
                binding.ratingText.text = "$progress%"
                // The bar keeps only the integer part, so a value of 37.5 fills it to 37.
                binding.progressBar.progress = abs(progress).toInt()
            }
        }
    }

    fun setClickListener(
        item: EnrollDalteViaDetails,
        goalId: String,
        goalTitle: String,
    ) {
        // The listener captures this bind's item and goal, so a recycled holder opens the course
        // it currently shows.
        binding.root.setOnClickListener { openCourse(item, goalTitle, goalId, this, it) }
    }

    class Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): EnrolledCourseViewHolder {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            val binding = DataBindingUtil.inflate<CourseCardBinding>(
                inflater,
                layoutResId,
                viewGroup,
                false
            )
            return EnrolledCourseViewHolder(binding)
        }

        /**
         * Exposes the companion's private layout id, which the adapter uses as the view type for
         * course items.
         */
        val layoutResId: Int
            get() = EnrolledCourseViewHolder.layoutResId
    }
}
