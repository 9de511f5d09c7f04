/*
 * Shows a full-width outlined "View more" button in black with 16 dp padding. A click reports this
 * item's text and the number of courses to onViewMore.
 */
package app.educator.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.ui.components.tbAppOutlinedButtonLarge
import obredex.model.EducatorCourses

class ViewMoreItem(
    private val onViewMore: (String, Int) -> Unit,
    private val text: String,
    private val courses: EducatorCourses
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The label is fixed and the text field is not displayed. For example, with 12 courses a
        // click calls onViewMore(text, 12).
        tbAppOutlinedButtonLarge(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
            text = "View more",
            color = Color.Black,
            onClick = {
                onViewMore(text, courses.courses.size)
            }
        )
    }
}
