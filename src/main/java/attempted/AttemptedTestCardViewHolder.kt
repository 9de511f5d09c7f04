/*
 * Inflates the attempted-tests card through create, whose defaults give a non-super row with empty
 * goal fields and the details text hidden. The details visibility is fixed once, at construction.
 * bind runs for each item, sets the title, and installs a new click listener that picks the goal
 * route or the student route from isSuper.
 */
package attempted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard

/**
 * The "all attempted tests" row of a test list: its title, and a tap that opens the attempted
 * tests of the goal (for a super goal) or of the student.
 */
class AttemptedTestCardViewHolder(
    itemView: View,
    private val isSuper: Boolean,
    private val goalId: String,
    private val goalTitle: String,
    showDetails: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.view_attempted_title_tv)

    init {
        // Set only here, so a recycled holder keeps the visibility it was built with.
        itemView.findViewById<View>(R.id.view_attempted_details_tv).visibility =
            if (showDetails) View.VISIBLE else View.GONE
    }

    fun bind(item: ViewAttemptedTestCard) {
        // text is a string resource id; 0 leaves whatever title the view already shows.
        if (item.text != 0) titleTv.setText(item.text)
        itemView.setOnClickListener {
            if (isSuper) {
                AttemptedTestActivity.startForGoal(itemView.context, goalId, goalTitle)
            } else {
                // The student route passes all three flags as false.
                AttemptedTestActivity.start(itemView.context, Bundle().apply {
                    putBoolean("isQuiz", false)
                    putBoolean("isExamScreen", false)
                    putBoolean("isSuper", false)
                })
            }
        }
    }

    companion object {
        /**
         * create inflates this same layout, so an adapter that uses getLayout as the view type
         * matches what is built.
         */
        val layoutRes = R.layout.item_view_attempted_test_card

        fun getLayout(): Int = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            isSuper: Boolean = false,
            goalId: String = "",
            goalTitle: String = "",
            showDetails: Boolean = false
        ): AttemptedTestCardViewHolder = AttemptedTestCardViewHolder(
            inflater.inflate(layoutRes, parent, false), isSuper, goalId, goalTitle, showDetails
        )
    }
}
