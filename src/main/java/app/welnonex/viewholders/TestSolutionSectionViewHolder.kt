/*
 * Binds a solution section header row, which shows a title and a one-line summary of the section's
 * questions. create inflates the data-bound layout, and bind fills both texts from a
 * TestSolutionSectionItem. A null or empty section name falls back to "All Questions".
 */
package app.welnonex.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemSolutionSectionBinding
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.test.R

class TestSolutionSectionViewHolder(private val binding: ItemSolutionSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(testSolutionSectionItem: TestSolutionSectionItem) {
        binding.sectionName.text = if (testSolutionSectionItem.sectionName.isNullOrEmpty()) "All Questions" else testSolutionSectionItem.sectionName
        // Only an explicit true in hasOptionalQuestions selects the optional-question wording;
        // false and null both fall through to the plain count. If couldHaveAttempted is null, the
        // let is skipped and the details text is set to null.
        binding.sectionDetails.text = if (testSolutionSectionItem.hasOptionalQuestions == true) {
            // The value is converted to Int and substituted for every {number} placeholder. Zero
            // selects its own string resource, and any other value, including a negative one, uses
            // the general one.
            testSolutionSectionItem.couldHaveAttempted?.toInt()?.let { int ->
                if (int == 0) {
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.optional_question_text_0_question).replace("{number}", int.toString())
                } else {
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.optional_question_text).replace("{number}", int.toString())
                }
            }
        } else {
            // Otherwise the summary is sectionDetails, a space, and then the questions string; for
            // example, details "20" give "20 " followed by that string.
            testSolutionSectionItem.sectionDetails + " " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSolutionSectionViewHolder {
            val binding = DataBindingUtil.inflate<ItemSolutionSectionBinding>(inflater, layoutRes, parent, false)
            return TestSolutionSectionViewHolder(binding)
        }

        @LayoutRes
        val layoutRes = R.layout.item_solution_section
    }
}
