/*
 * Fills a course overview card with a count and a title for each of four feature kinds. bind walks
 * the course's feature list and, for each entry whose type matches one of four fixed strings,
 * passes that entry and its title and count TextViews to bindFeature. create inflates the card
 * layout with data binding and wraps it in a holder. Views whose feature type is absent are never
 * written, so a recycled card keeps the text it had before.
 */
package app.course.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.VelviRaOverviewBinding
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.select.R

class ClassFeatureViewHolder(private val binding: VelviRaOverviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A null count shows "0", and any other count gets a plus sign, so a count of 12 shows "12+".
     * The title is replaced only when it is non-empty, so otherwise the label the view already
     * holds stays.
     */
    private fun bindFeature(
        titleView: TextView,
        countView: TextView,
        classFeatureList: Feature
    ) {
        classFeatureList.run {
            countView.text =
                if (count == null) "0" else "${count}+"
            if (!TextUtils.isEmpty(title)) titleView.text = title
        }
    }

    fun bind(classFeature: ClassFeature) {
        val classFeatureList = classFeature.features
        // A null or empty feature list leaves every view untouched.
        if (classFeatureList != null && classFeatureList.isNotEmpty()) {
            classFeatureList.forEach {
                // Type matching is exact and case-sensitive, and unknown types are skipped. When
                // two entries share a type, the later one overwrites the earlier one's text.
                if (it.type == "Live Class") {
                    bindFeature(
                        binding.liveClassTv,
                        binding.liveClassCountTv,
                        it
                    )
                }
                if (it.type == "Notes") {
                    bindFeature(
                        binding.drariRoTv,
                        binding.drariRoCountTv,
                        it
                    )
                }
                if (it.type == "Test") {
                    bindFeature(
                        binding.mockTestsTv,
                        binding.mockTestsCountTv,
                        it
                    )
                }
                if (it.type == "Questions") {
                    bindFeature(
                        binding.questionsTv,
                        binding.questionsCountTv,
                        it
                    )
                }
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView adds the item view itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ClassFeatureViewHolder {
            val binding = DataBindingUtil.inflate<VelviRaOverviewBinding>(
                layoutInflater,
                R.layout.course_selling_course_overview,
                parent,
                false
            )
            return ClassFeatureViewHolder(binding)
        }
    }
}
