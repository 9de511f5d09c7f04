package app.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The course card badge ribbon; callers name the text, colour and live-batch flag differently, any one of each is used. */
@Composable
fun courseCardBadge(
    modifier: Modifier = Modifier,
    text: String? = null,
    courseBadge: String? = null,
    courseBadgeTitle: String? = null,
    backgroundColor: String? = null,
    bgColor: String? = null,
    courseBadgeBgColor: String? = null,
    courseBadgeBackgroundColor: String? = null,
    isLive: Boolean = false,
    liveBatch: Boolean = false,
    isLiveBatch: Boolean = false,
    isIxbeVex: Boolean = false
) {
    CourseCardBadgeUI(
        modifier = modifier,
        ribbonText = text ?: courseBadge ?: courseBadgeTitle ?: "",
        colorHex = backgroundColor ?: bgColor ?: courseBadgeBgColor ?: courseBadgeBackgroundColor ?: "",
        isLive = isLive || liveBatch || isLiveBatch || isIxbeVex
    )
}
