/*
 * Draws a horizontally scrolling strip of numbered circles, one per question, and reports taps
 * through a callback. The caller owns the selection: the selectedIndex it passes picks the
 * highlighted circle and the scroll position, and it must update that value itself from onClick.
 * Indices are zero-based while the labels start at one.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors

/**
 * selectedIndex is zero-based, so selectedIndex 2 highlights the circle labelled 3; a
 * totalQuestions of zero or less gives an empty range, leaving only the trailing spacer.
 */
@Composable
fun QuestionNumberBanner(
    selectedIndex: Int = 0,
    totalQuestions: Int,
    onClick: (Int) -> Unit
) {
    // Remembered so the scroll position survives recompositions between selection changes.
    val listState = rememberLazyListState()

    // Create a list of integers from 1 to totalQuestions
    val questionNumbers = (1..totalQuestions).toList()

    // The scroll runs when the selected index changes, moving the selected number to
    // the first visible slot. Its index matches because each number is one item, and the
    // trailing spacer comes after them all.
    LaunchedEffect(selectedIndex) {
        listState.scrollToItem(selectedIndex)
    }

    // The strip background follows isDarkMode, with only vertical padding so circles can scroll to
    // the edges.
    LazyRow(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .background(if(isDarkMode())BaseColors.backgroundColorDark() else Color.White)
            .padding(vertical = 12.dp, horizontal = 0.dp)
    ) {
        // Use itemsIndexed for the list from 1 to totalQuestions
        itemsIndexed(questionNumbers) { index, questionNumber ->
            Spacer(modifier = Modifier.width(12.dp))
            // Clipping before background makes the fill round, and the 6dp padding after it insets
            // the text inside the 32dp circle; the selected circle uses the theme primary colour,
            // the others a dark or light unselected colour.
            Text(
                text = "$questionNumber",
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if(selectedIndex == index)MaterialTheme.colors.primary else if(isDarkMode()) BaseColors.unselectedDarkColor() else BaseColors.unselectedLightColor())
                    .padding(6.dp)
                    .composed {
                        // Wrapping in composed lets remember create one interaction source per
                        // circle; a null indication removes the press ripple, and the callback
                        // receives the zero-based index, not the label.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick(index) }
                    },
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.headlineLarge,
            )
        }

        // Trailing spacing on the right side
        item {
            // Gives the last circle the same 12dp gap on its right that each leading spacer gives
            // on the left.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
