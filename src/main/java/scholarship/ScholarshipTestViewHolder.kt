/*
 * Builds one list row that holds a child row for each scholarship test in the bound item. A tap on
 * any child row opens ScholarshipTestDetailActivity. create inflates the holder's layout. bind
 * rebuilds every child row from the item's tests each time it is called. openTest copies the
 * tapped test's fields into the launching Intent. The fromScreen value passed to bind reaches each
 * row's click handler unchanged, and from there the Intent.
 */
package scholarship

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity

/**
 * The list of scholarship tests: one row per test (title and availability), each opening the
 * test's scholarship detail screen.
 */
class ScholarshipTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row to parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ScholarshipTestViewHolder =
            ScholarshipTestViewHolder(inflater.inflate(R.layout.tb_select_scholarship_test_parent, parent, false))
    }

    /**
     * The parent for the per-test rows that bind adds. Its children are replaced on every bind.
     */
    private val container: LinearLayout = itemView.findViewById(R.id.scholarship_tests_container)

    fun bind(item: ScholarshipTest, fromScreen: String = "") {
        // Holders are recycled, so old rows are removed first. Without this, a rebound holder
        // would show the previous item's tests followed by the new ones.
        container.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        // A null tests list produces no rows and leaves the container empty.
        item.data.tests.orEmpty().forEach { test ->
            val row = inflater.inflate(R.layout.scholarship_detail_row_item, container, false)
            row.findViewById<ImageView>(R.id.row_icon_iv).setImageResource(R.drawable.ic_scholarship_icon)
            row.findViewById<TextView>(R.id.row_title_tv).text = test.title
            // Empty dates are dropped before joining. From "A" and till "B" give "A - B". Only "A"
            // gives "A". Two empty values give an empty subtitle.
            row.findViewById<TextView>(R.id.row_sub_title_tv).text =
                listOf(test.availFrom, test.availTill).filter { it.isNotEmpty() }.joinToString(" - ")
            // The test and fromScreen are captured per row, so each row opens its own test.
            row.setDebouncedClickListener { openTest(test, fromScreen) }
            container.addView(row)
        }
    }

    /** Opens the detail screen with the extras ScholarshipTestDetailFragment reads. */
    private fun openTest(test: TestSeriesSectionTest, fromScreen: String) {
        val context = itemView.context
        // Each extra is looked up by its key string, so a key changed here must also change
        // wherever that key is read.
        context.startActivity(Intent(context, ScholarshipTestDetailActivity::class.java).apply {
            putExtra("test_id", test.id)
            putExtra("test_name", test.title)
            putExtra("scholarship_id", test.scholarshipId)
            putExtra("fromScreen", fromScreen)
            putExtra("goal_id", test.goalId)
            putExtra("goal_title", test.goalTitle)
        })
    }
}
