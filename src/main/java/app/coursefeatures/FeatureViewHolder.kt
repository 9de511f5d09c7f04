package app.coursefeatures

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CourseWhatYouGetItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.Feature

/** A "what you get" row of a course list: one feature with its count, such as "40 Live classes". */
class FeatureViewHolder(val binding: CourseWhatYouGetItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: Feature) {
        val title = feature.title.orEmpty()
        binding.root.findViewById<TextView>(R.id.feature_title_text).text =
            feature.count?.let { "$it $title" } ?: title
    }
}
