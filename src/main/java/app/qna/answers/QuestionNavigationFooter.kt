/*
 * Two stateless composables draw the same bottom bar of a Previous (outlined) button and a Next
 * (filled) button, differing only in how each button is enabled and what its callback receives.
 * The MCQ version works from a numeric index and total count and reports the neighbouring index.
 * The Q&A version takes the neighbouring questions as strings and passes the clicked one back
 * unchanged. Neither function keeps the current position, so the caller must update its own state
 * and recompose with new arguments for the footer to move.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.qna_module.R
import app.ui.components.filledButtonSmall
import app.ui.components.isDarkTheme
import app.ui.components.outlinedButtonSmall
import xv0.coloredShadow
import theme.BaseColors

/**
 * Next/Previous footer for navigating MCQ questions by index.
 *
 * @param index Current question numeric index
 * @param count Total questions count
 * @param onClick On next or previous click, with the target index
 */
@Composable
fun showMcqNavigationFooter(
    index: Int = 0,
    count: Int,
    onClick: (index: Int) -> Unit
){
    // Modifier order matters here: the shadow is applied before the surface background, and the
    // padding comes after it, so the padded area is also filled with the surface colour. Dark
    // theme uses a fixed colour at 0.3 alpha; light theme uses lightShadowColor at 0.06.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .coloredShadow(
                color = if (isDarkTheme()) Color(0xFF080809) else BaseColors.lightShadowColor(),
                alpha = if (isDarkTheme()) 0.3F else .06F,
            )
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Enabled only when index > 0, so index 0 disables it and index 3 reports 2. Equal weights
        // give both buttons the same width.
        outlinedButtonSmall(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.previous),
            backgroundColor = Color.Transparent,
            paddingValues = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
            enabled = index > 0,
            onClick = { onClick(index - 1) }
        )
        // Both buttons are weighted and take up all the leftover width, so this spacer, not
        // SpaceEvenly, sets the gap between them.
        Spacer(modifier = Modifier.width(16.dp))
        // Enabled only when index < count - 1; with count 5, index 3 reports 4 and index 4
        // disables it. A count of 0 or 1 never enables Next.
        filledButtonSmall(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.next),
            paddingValues = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
            buttonColor = MaterialTheme.colors.secondary,
            textColor = BaseColors.buttonTextColor(),
            enabled = index < count - 1,
            onClick = { onClick(index + 1) }
        )
    }
}
/**
 * Next/Previous footer for navigating questions in the Q&A viewer.
 *
 * @param prevQuestion Previous question (empty if there is none)
 * @param nextQuest Next question (empty if there is none)
 * @param onPrevClick Callback when previous is clicked, with the previous question
 * @param onNextClick Callback when next is clicked, with the next question
 */
@Composable
fun showQnaNavigationFooter(
    prevQuestion: String,
    nextQuest: String,
    onPrevClick: (String) -> Unit,
    onNextClick: (String) -> Unit
) {
    // Same layout and styling as the MCQ footer above.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .coloredShadow(
                color = if (isDarkTheme()) Color(0xFF080809) else BaseColors.lightShadowColor(),
                alpha = if (isDarkTheme()) 0.3F else .06F,
            )
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // An empty string means there is no previous question and disables the button; otherwise
        // the callback gets that same string.
        outlinedButtonSmall(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.previous),
            backgroundColor = Color.Transparent,
            paddingValues = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
            enabled = prevQuestion.isNotEmpty(),
            onClick = { onPrevClick(prevQuestion) }
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Enabled only for a non-empty nextQuest, which is passed unchanged to onNextClick.
        filledButtonSmall(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.next),
            paddingValues = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
            buttonColor = MaterialTheme.colors.secondary,
            textColor = BaseColors.buttonTextColor(),
            enabled = nextQuest.isNotEmpty(),
            onClick = { onNextClick(nextQuest) }
        )
    }
}
