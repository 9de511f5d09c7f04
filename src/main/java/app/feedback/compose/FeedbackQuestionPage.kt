/*
 * Renders one feedback question as a scrolling list with a bottom action bar, and keeps no
 * selection state of its own. It shows the title, a mandatory note and the options, drawn as
 * checkboxes or radio buttons. Which options are ticked comes in through each option's isSelected
 * flag, and each tap is passed out through choiceOptionSelected so the caller can update the
 * question and recompose. The primary button reads Submit or Next depending on the selected
 * options and isSubmitting, and reports the selected ids together with that same decision through
 * nextButtonClicked.
 */
package app.feedback.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.feedback.FeedBackOptionDataClass
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.ui.components.PrimaryButton
import app.ui.components.isDarkMode
import theme.buttonLabel
import theme.caption
import theme.darkModeBackground
import theme.grey60WithDarkSupport
import theme.headlineSmall
import theme.labelMedium
import theme.lightModeBackground
import theme.optionTextColor

/**
 * Nothing is drawn when question is null. isNextVisible is true when at least one selected option
 * has an empty nextQuestionId. For example, if the selected option's nextQuestionId is "q7", it is
 * false and the button reads Next; if it is empty, the button reads Submit.
 */
@Composable
fun FeedbackQuestionPage(
    question: FeedBackOptionDataClass?,
    isPreviousButtonVisible: Boolean = false,
    isSubmitting: Boolean = false,
    choiceOptionSelected: (String, String, Boolean) -> Unit,
    nextButtonClicked: (String, List<String>, Boolean) -> Unit,
    prevButtonClicked: () -> Unit
) {
    question?.let { questionData ->
        val isNextVisible = questionData.optionData.any { it.isSelected && it.nextQuestionId.isEmpty() }

        // The divider appears only in dark mode. It is emitted before the Box, so it sits at the
        // top of the page rather than over the list.
        if (isDarkMode()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.5.dp),
                thickness = 1.dp,
            )
        }
        // Both the list and the bottom bar fill this Box. The Surface is declared after the
        // LazyColumn and aligned to BottomCenter, so it is drawn on top of the list's lower edge.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 26.dp)
            ) {
                // The heading is a single list item. The mandatory note shows only when
                // isMandatory is exactly true, so a null value is treated as optional.
                item {
                    Text(
                        text = questionData.questionData.title,
                        style = headlineSmall,
                        color = MaterialTheme.colors.onSurface,
                    )
                    if (questionData.questionData.isMandatory == true)
                        Text(
                            text = stringResource(id = R.string.this_question_is_mandatory),
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colors.grey60WithDarkSupport(),
                            style = caption,
                        )
                }
                // A null or false isMultipleChoice falls through to radio buttons. The boolean
                // passed to choiceOptionSelected tells the caller which kind was tapped: false for
                // checkbox rows, true for radio rows.
                if (questionData.questionData.isMultipleChoice == true) {
                    itemsIndexed(questionData.optionData) { index, it ->
                        MultipleOptionsUI(it.option, it.id, it.isSelected) {
                            choiceOptionSelected(questionData.questionData.id, it, false)
                        }
                    }
                } else {
                    itemsIndexed(questionData.optionData) { index, it ->
                        OptionsUI(it.option, it.id, it.isSelected) {
                            choiceOptionSelected(questionData.questionData.id, it, true)
                        }
                    }
                }
            }

            // The background switches between the dark and light theme colours. The padding
            // applies inside the shadowed area, and the bar spans the full width.
            Surface(
                modifier = Modifier
                    .shadow(
                        elevation = 4.dp,
                        spotColor = Color(0x0F363940),
                        ambientColor = Color(0x0F363940),
                    )
                    .background(if (isDarkMode()) darkModeBackground else lightModeBackground)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This column takes one weighted half of the row next to the primary button.
                    // The click is attached with noRippleClickable, so taps give no ripple
                    // feedback.
                    Column(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
                            .noRippleClickable {
                                if (!isPreviousButtonVisible) {
                                    prevButtonClicked()
                                }
                            }
                            .fillMaxWidth(0.5f)
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (!isPreviousButtonVisible) {
                            Text(
                                text = stringResource(R.string.previous),
                                textAlign = TextAlign.Center,
                                style = buttonLabel,
                                color = MaterialTheme.colors.secondaryVariant,
                            )
                        }
                    }
                    // The button is disabled only when the question is mandatory and nothing is
                    // selected. For example, a mandatory question with no selection is disabled.
                    // An optional question with no selection stays enabled and sends a list
                    // holding one empty id.
                    val btnEnable =
                        !(questionData.questionData.isMandatory == true) || questionData.optionData.any { it.isSelected }
                    // The label reads Submit when isSubmitting is true or isNextVisible is true,
                    // and Next otherwise. The third argument to nextButtonClicked is isSubmitting
                    // || isNextVisible, so it is true exactly when the label reads Submit.
                    PrimaryButton(
                        text = if (!isSubmitting && !isNextVisible) {
                            stringResource(R.string.next)
                        } else {
                            stringResource(R.string.submit)
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .weight(1f),
                        enabled = btnEnable,
                        onClick = {
                            // An empty id is sent when no option is selected
                            nextButtonClicked(
                                questionData.questionData.id,
                                questionData.optionData
                                    .filter { it.isSelected == true }
                                    .map {
                                        it.id
                                    }.toMutableList().ifEmpty { mutableListOf("") },
                                isSubmitting || isNextVisible
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * The whole row is the tap target, and a tap only reports the option's id. The Checkbox has a null
 * onCheckedChange, so it just shows isClicked, and the tick changes only after the caller updates
 * that flag.
 */
@Composable
fun MultipleOptionsUI(name: String, id: String, isClicked: Boolean, choiceOption: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.dp)
            .clickable { choiceOption(id) },
        verticalAlignment = Alignment.Top
    ) {
        Checkbox(checked = isClicked, onCheckedChange = null)

        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            color = MaterialTheme.colors.optionTextColor(),
            style = labelMedium
        )
    }
}

/**
 * This is the radio-button version of MultipleOptionsUI. The row's click reports the id, and the
 * caller decides which option ends up selected.
 */
@Composable
fun OptionsUI(name: String, id: String, isClicked: Boolean, singleChoiceOptionSelected: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.dp)
            .clickable { singleChoiceOptionSelected(id) },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null onClick keeps the RadioButton from handling taps itself. Its selected state
        // therefore follows isClicked, and the tap goes to the surrounding row.
        RadioButton(selected = isClicked, onClick = null)

        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            color = MaterialTheme.colors.optionTextColor(),
            style = labelMedium
        )
    }
}
