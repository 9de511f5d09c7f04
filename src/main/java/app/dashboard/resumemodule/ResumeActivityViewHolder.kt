/*
 * Shows a Compose resume-activity card inside a RecyclerView row. create wraps a new ComposeView
 * built from the parent's context. bind sets that view's content on every call, wraps the card in
 * appTheme and routes the card's resume click, with the bundle the card supplies, to the given
 * ResumeModuleClickListener.
 */
package app.dashboard.resumemodule

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import theme.appTheme

class ResumeActivityViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(
        activity: CurrentActivity,
        courseId: String,
        courseName: String,
        isSkillCourse: Boolean,
        isGalveVan: Boolean,
        isNotEnrolled: Boolean = false,
        clickListener: ResumeModuleClickListener
    ) {
        // setContent replaces the previous composition, so a recycled holder shows only the most
        // recently bound activity.
        composeView.setContent {
            appTheme {
                // The card is only shown when there is a module to resume
                if (!activity.moduleId.isNullOrEmpty()) {

                    // isPremium is the inverse of isNotEnrolled, so callers that omit that
                    // argument get a premium card; isGalveVan is passed through unchanged as
                    // isDalteViaFlag.
                    ResumeActivityCardUI(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        activity = activity,
                        courseId = courseId,
                        courseName = courseName,
                        isPremium = !isNotEnrolled,
                        isSkillCourse = isSkillCourse,
                        isDalteViaFlag = isGalveVan,
                        onResumeClicked = {
                            clickListener.onResumeModuleClicked(it)
                        }
                    )
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ResumeActivityViewHolder =
            ResumeActivityViewHolder(ComposeView(parent.context))
    }
}
