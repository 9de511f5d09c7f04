/*
 * Adds a click handler to a modifier that fires the know-more callback through KnowMoreAction
 * without any ripple or pressed-state indication.
 */
package app.newsletter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.NoRippleClickableModifier(
    knowMoreButtonClicked: (goalId: String?, goalTitle: String, goalDescription: String, isFvtCourse:Boolean) -> Unit,
    goalId: String?,
    goalTitle: String?,
    goalDescription: String?,
    isNotEnrolled: Boolean
): Modifier = composed {
    // Inside composed, remember keeps one MutableInteractionSource per element across
    // recompositions, and indication = null is what removes the ripple.
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = KnowMoreAction(
            knowMoreButtonClicked,
            goalId,
            goalTitle,
            goalDescription,
            isNotEnrolled,
        )
    )
}
