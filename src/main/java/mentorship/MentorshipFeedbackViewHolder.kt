/*
 * Shows a mentoring-feedback prompt as a single RecyclerView row drawn with Compose. The companion
 * factory wraps a fresh ComposeView in the holder. bind then installs the row content for one
 * MentoringFeedbackData item. Tapping the row passes the current context and that item to
 * MentorshipNavigator.
 */
package mentorship

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData
import com.dornerio.tbapp.resource_module.R
import navigation.MentorshipNavigator
import theme.appTheme
import theme.AppTypography

class MentorshipFeedbackViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(parent: ViewGroup): MentorshipFeedbackViewHolder {
            // The ComposeView is built from the parent's context but not added to the parent here;
            // RecyclerView attaches it as the item view.
            return MentorshipFeedbackViewHolder(ComposeView(parent.context))
        }
    }

    fun bind(item: MentoringFeedbackData){
        // Each bind calls setContent again and replaces the previous composition, so a recycled
        // holder shows and navigates with only the latest item.
        composeView.setContent {
            appTheme{
                // The context is read inside the composition so that the click handler captures
                // the one the view is composed under.
                val context = LocalContext.current
                // Modifier order matters here: the first padding acts as an outer margin, clip
                // comes before background so the surface color is rounded, clickable after clip
                // keeps touches inside the rounded card, and the last padding spaces the content
                // inside that clickable area.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colors.surface)
                        .clickable {
                            MentorshipNavigator.navigate(Pair(context, item))
                        }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The icon is chosen by isDarkMode() during composition, so it matches the
                    // mode in effect when the row is composed.
                    Image(
                        painter = painterResource(
                            id = if (isDarkMode()) R.drawable.ic_mentoring_feedback_dark else R.drawable.ic_mentoring_feedback_light
                        ),
                        contentDescription = "mentoring feedback icon"
                    )
                    // weight(1f) gives the text all the width left over by the two images, which
                    // pushes the arrow to the end of the row.
                    Text(
                        text = stringResource(R.string.how_was_your_mentorship),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.onSurface,
                        style = AppTypography.tiny
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_right_arrow_svg),
                        contentDescription = "right_arrow"
                    )
                }
            }

        }
    }

}
