/*
 * Fills a ConstraintLayout with a goal's remote icon, a title of up to two lines and a trailing
 * chevron. The three references are created once here and shared with each child's constraint
 * block. The title's constraints point at the icon and chevron refs, so all three must come from
 * the same createRefs call.
 */
package gardatec.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.search.R
import app.extensions.getImageUrl
import theme.BaseColors
import theme.titleTextStyle

@Composable
fun ConstraintLayoutScope.GoalCardContent(goal:GoalCard){
    // Destructuring gives exactly three references, one for each child below.
    val (icon, title, chevron) = createRefs()

    val iconUrl = goal.properties.icon
    // A null icon gives Coil a null model, so getImageUrl is only called when an icon path exists.
    Image(
        painter = rememberAsyncImagePainter(if (iconUrl != null) getImageUrl(iconUrl) else null),
        contentDescription = "Exam Icon",
        modifier = Modifier.size(36.dp).constrainAs(icon) { IconConstraints.constrainIcon(this) }
    )

    // Keyed on the two refs, so the same TitleConstraints instance is reused across recompositions
    // until either ref changes.
    val titleConstraints = remember(icon, chevron) { TitleConstraints(icon, chevron) }
    Text(
        text = goal.properties.title,
        modifier = Modifier.constrainAs(title, titleConstraints),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = titleTextStyle
    )
    // The chevron is decorative, so a null contentDescription keeps accessibility services from
    // announcing it.
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_right_16dp),
        contentDescription = null,
        modifier = Modifier.size(20.dp).constrainAs(chevron) { ChevronConstraints.constrainChevron(this) },
        tint = BaseColors.iconTint(MaterialTheme.colors)
    )
}
