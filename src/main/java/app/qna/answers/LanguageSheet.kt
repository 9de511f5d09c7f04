/*
 * Shows a language picker over a dimmed full-screen backdrop. Tapping the backdrop calls
 * closeBottomSheet, and tapping a language row stores it in local state and then passes it to
 * onLanguageClicked. Each row's tick and accent colour come from the selectedLanguage parameter,
 * compared ignoring case, so the caller decides which row looks chosen by passing a new value.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.qna_module.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import theme.AppTypography
import theme.BaseColors

/**
 * Rows follow the order of listOfLanguages, and duplicate entries give duplicate rows.
 */
@Composable
fun ChooseLanguageBottomSheet(
    selectedLanguage: String,
    listOfLanguages: List<String>,
    onLanguageClicked: (String) -> Unit,closeBottomSheet:()->Unit
) {
    // Remembered scroll state keeps the list's scroll position across recompositions while the
    // sheet stays in composition.
    val listState = rememberLazyListState()
    // remember has no key, so this keeps only the first selectedLanguage. Later values from the
    // caller do not reset it, and only row taps change it.
    val isSelectedLanguage = remember { mutableStateOf(selectedLanguage) }
    // The backdrop fills the screen with 66% black, and its no-ripple click closes the sheet.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.66f))
            .padding(bottom = 10.dp)
            .noRippleClickable { closeBottomSheet() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Surface stacks its children like a Box, so the title and the list both start at the
        // top-left and are kept apart only by padding.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {

            Text(
                text = stringResource(R.string.select_language),
                color = BaseColors.N0(),
                textAlign = TextAlign.Center,
                style = AppTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(top = 24.dp, bottom = 15.dp)

            )
            // Top padding keeps the list below the title drawn in the same surface
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 20.dp, top = 63.dp, end = 20.dp),
                state = listState
            ) {
                items(listOfLanguages) { language ->
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .noRippleClickable {
                            // The state is written before the callback, so it already holds the
                            // tapped language when onLanguageClicked runs.
                            updateSelectedLanguage(isSelectedLanguage, language)
                            onLanguageClicked(language)
                        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                        // Alpha 0 hides the tick but keeps its 18dp slot, so every label starts at
                        // the same horizontal position. For example, selectedLanguage "english"
                        // and row "English" match ignoring case, which gives alpha 1.
                        Icon(painter = painterResource(id = R.drawable.ic_tick_dodger_blue),
                            modifier = Modifier
                                .size(18.dp)
                                .alpha(if (language.equals(selectedLanguage, ignoreCase = true)) 1f else 0f),
                            tint = BaseColors.accent(MaterialTheme.colors),
                            contentDescription = "tick icon")

                        // Uses the same case-insensitive test as the tick: the matching row gets
                        // the accent colour and all others get onSurface.
                        Text(
                            text = language, color = if (language.equals(selectedLanguage, ignoreCase = true)) {
                                BaseColors.accent(MaterialTheme.colors)
                            } else MaterialTheme.colors.onSurface, textAlign = TextAlign.Center, style = AppTypography.bodySmall,
                            modifier = Modifier.padding(start = 6.dp)
                        )


                    }
                    // A divider follows every row, including the last one.
                    Divider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp)

                }
            }

        }


    }

}

private fun updateSelectedLanguage(
    isSelectedLanguage: MutableState<String>,
    language: String
) {
    // Setting value on a MutableState recomposes any composable that reads it.
    isSelectedLanguage.value = language
}
