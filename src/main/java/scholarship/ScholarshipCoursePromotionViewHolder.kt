package scholarship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** The course promotion card of a scholarship test's result list; fromScreen names the list it sits in. */
class ScholarshipCoursePromotionViewHolder(view: View, private val fromScreen: String) : RecyclerView.ViewHolder(view) {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): ScholarshipCoursePromotionViewHolder =
            ScholarshipCoursePromotionViewHolder(
                inflater.inflate(R.layout.scholarship_course_promotion_card, parent, false),
                fromScreen
            )
    }
}
