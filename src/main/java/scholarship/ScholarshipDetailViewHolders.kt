/*
 * Each holder inflates its own layout unattached through a companion create and looks its views up
 * once, so binds only fill them. Text fields go through the private setTextOrHide at the file's
 * end. A null or empty value therefore hides its view, and a recycled holder shows no stale text.
 * The list holder serves three kinds of block from one layout: each bind overload clears its
 * container and builds rows with addRow.
 */
package scholarship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.models.scholarshipTest.marketing.Test

/** The view holders of the scholarship test detail screen (see adapters.ScholarshipTestAdapter). */

/** The scholarship's test card: image, reward, subtitle, the promoted course and its price. */
class ScholarshipTestCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val layoutId = R.layout.scholarship_detail_test_card_item

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipTestCardViewHolder(inflater.inflate(layoutId, parent, false))
    }

    private val image: ImageView = itemView.findViewById(R.id.scholarship_image_iv)
    private val rewardTitle: TextView = itemView.findViewById(R.id.reward_title_tv)
    private val subTitle: TextView = itemView.findViewById(R.id.sub_title_tv)
    private val courseName: TextView = itemView.findViewById(R.id.course_name_tv)
    private val courseCost: TextView = itemView.findViewById(R.id.course_cost_tv)
    private val registered: TextView = itemView.findViewById(R.id.registered_tv)

    fun bind(test: Test) {
        ImageLoader.loadImage(itemView.context, image, test.image)
        // Visibility is set after the load call: a null or empty image URL hides the view.
        image.visibility = if (test.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        rewardTitle.setTextOrHide(test.rewardTitle)
        subTitle.setTextOrHide(test.subTitle)
        courseName.setTextOrHide(test.courseName)
        // The cost is formatted only when present; a null cost passes null text and hides the
        // line.
        courseCost.setTextOrHide(test.cost?.let { itemView.context.getString(R.string.scholarship_course_cost, it) })
        registered.visibility = if (test.registered) View.VISIBLE else View.GONE
    }
}

/** A section heading. */
class ScholarshipHeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val layoutId = R.layout.scholarship_detail_heading_item

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipHeadingViewHolder(inflater.inflate(layoutId, parent, false))
    }

    /**
     * The layout's root must itself be a TextView, or the cast throws ClassCastException.
     */
    fun bind(title: String) {
        (itemView as TextView).text = title
    }
}

/** Past winners: students who attended and scholarships won. */
class ScholarshipStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val layoutId = R.layout.scholarship_detail_stats_item

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipStatsViewHolder(inflater.inflate(layoutId, parent, false))
    }

    private val attended: TextView = itemView.findViewById(R.id.attended_tv)
    private val scholsWon: TextView = itemView.findViewById(R.id.schols_won_tv)

    fun bind(attendedCount: Int?, scholsWonCount: Int?) {
        // Only null hides a count; 0 is formatted into the string and shown.
        attended.setTextOrHide(attendedCount?.let { itemView.context.getString(R.string.scholarship_students_attended, it) })
        scholsWon.setTextOrHide(scholsWonCount?.let { itemView.context.getString(R.string.scholarship_scholarships_won, it) })
    }
}

/**
 * A list block: the reward of the scholarship, the "why participate" points, or the FAQ (each
 * answer shows when its question is tapped).
 */
class ScholarshipListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val layoutId = R.layout.scholarship_detail_list_item

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ScholarshipListViewHolder(inflater.inflate(layoutId, parent, false))
    }

    private val container: LinearLayout = itemView.findViewById(R.id.scholarship_list_container)

    fun bind(reward: RewardMarketing) {
        // Cleared first because holders are recycled; without it the rows of an earlier bind would
        // pile up under the new ones.
        container.removeAllViews()
        // A reward without a test leaves the block empty.
        val test = reward.test ?: return
        addRow(null, test.rewardTitle, test.subTitle)
    }

    fun bind(descParent: ScholarshipTestDescParent) {
        container.removeAllViews()
        val context = itemView.context
        descParent.descList.forEach {
            // Here title and subTitle are string resource ids and icon is a drawable resource id,
            // all resolved against the row's context.
            addRow(it.icon, context.getString(it.title), context.getString(it.subTitle))
        }
    }

    fun bind(faqs: PassFAQs) {
        container.removeAllViews()
        faqs.faqs.forEach { faq ->
            val row = addRow(null, faq.header, faq.content)
            val answer = row.findViewById<TextView>(R.id.row_sub_title_tv)
            // The expanded flag lives on the FAQ item, not on the view, so an answer opened before
            // the row was recycled stays open on rebind.
            answer.visibility = if (faq.isExpanded) View.VISIBLE else View.GONE
            row.setOnClickListener {
                // Toggles the flag on the FAQ object and the visibility together, keeping the two
                // in step.
                faq.isExpanded = !faq.isExpanded
                answer.visibility = if (faq.isExpanded) View.VISIBLE else View.GONE
            }
        }
    }

    private fun addRow(icon: Int?, title: String?, subTitle: String?): View {
        // Inflated unattached with the container as parent for its layout params, then added by
        // hand so the row can be returned.
        val row = LayoutInflater.from(itemView.context).inflate(R.layout.scholarship_detail_row_item, container, false)
        val iconView = row.findViewById<ImageView>(R.id.row_icon_iv)
        // A null icon hides the icon view; rows are built fresh on each bind, so the hidden state
        // never carries over.
        if (icon != null) iconView.setImageResource(icon) else iconView.visibility = View.GONE
        row.findViewById<TextView>(R.id.row_title_tv).setTextOrHide(title)
        row.findViewById<TextView>(R.id.row_sub_title_tv).setTextOrHide(subTitle)
        container.addView(row)
        return row
    }
}

/**
 * Sets the text even when hiding, so a hidden view holds no stale value; null or "" gives GONE,
 * anything else VISIBLE.
 */
private fun TextView.setTextOrHide(value: String?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
