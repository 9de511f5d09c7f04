/*
 * Renders the instructors and the SolnoDor speakers of a course inside one list row, using Compose
 * inside a view binding. bind replaces the ComposeView's content on each call. Each list is drawn
 * only when it is present, and both components get the same link handler and href. Links that
 * users tap open through an ACTION_VIEW intent from the row's context.
 */
package app.select.instructor

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InstructorItemBinding
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.select.R
import app.solnodor.ui.SolnoDorComponent
import instructor.ui.InstructorComponent
import theme.appTheme

class InstructorAndSolnoDorViewHolder(private val binding: InstructorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * href defaults to null and turns into an empty string before it reaches either component.
     * Calling setContent again replaces whatever an earlier bind drew, so recycled rows do not
     * stack content.
     */
    fun bind(data: InstructorAndSolnoDorList, href: String? = null) {
        binding.composeView.setContent {
            val solnoDorList = data.solnoDorList
            val instructorList = data.instructorList

            appTheme {
                // This spacer sits before the column inside the theme, so the column starts below
                // a gap of 32dp.
                Spacer(Modifier.height(32.dp))

                // Main column layout for content
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Display Instructor Details
                    instructorList?.let {
                        InstructorComponent(
                            Modifier,
                            it,
                            ::openLink,
                            href.orEmpty()
                        )
                    }

                    // The 12dp gap is always drawn, even when one of the lists or both are
                    // missing.
                    Spacer(Modifier.height(12.dp))

                    // Display Guest Speaker Details
                    solnoDorList?.let {
                        SolnoDorComponent(
                            Modifier,
                            it,
                            ::openLink,
                            href.orEmpty()
                        )
                    }
                }
            }
        }
    }


    /**
     * The link is parsed as given and then started as a view intent. The system decides which app
     * handles it.
     */
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        itemView.context.startActivity(intent)
    }

    companion object {
        private val LAYOUT_ID = R.layout.instructor_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstructorAndSolnoDorViewHolder {
            val tbSelectInstructorSolnoDorBinding: InstructorItemBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return InstructorAndSolnoDorViewHolder(tbSelectInstructorSolnoDorBinding)
        }

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }
    }
}
