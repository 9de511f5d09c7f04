/*
 * Adapts a call with nullable modifiers and short parameter names onto courseCardItem in package
 * lormerex, renaming secTitle, tagName and click to goalTitle, badgeDetails and onClick.
 */
package lormerex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel

/** The course card of [courseCardItem], for callers that name its section title and badge. */
object LormeRexCard {
    /**
     * A null modifier becomes the empty Modifier, and a null imageModifier becomes a fixed 160 by
     * 90 dp size, so callers that pass nothing get that thumbnail size.
     */
    @Composable
    fun courseCardItem(
        course: LormeRexModel,
        modifier: Modifier? = null,
        secTitle: String = "",
        imageModifier: Modifier? = null,
        tagName: LormeRexCardBadgeDetails? = null,
        click: () -> Unit,
    ) = lormerex.courseCardItem(
        course = course,
        modifier = modifier ?: Modifier,
        goalTitle = secTitle,
        imageModifier = imageModifier ?: Modifier.size(160.dp, 90.dp),
        badgeDetails = tagName,
        onClick = click,
    )
}
