/*
 * Shows a section of proficiency tests as a header (a free badge, a title and a description) above
 * a horizontal pager with one card per test. ProficiencyTestComposeUI builds one
 * ProficiencyTestComponent per entry of proficiencyTestData and gives every card the same
 * onTakeTest callback. Each card records its own height, its title's height and the window
 * position of its language label as layout happens. Tapping the label opens a Popup, placed from
 * those measurements, that lists all languages and closes itself after a delay. The card's button
 * returns that card's data through onTakeTest.
 */
package proficiency.tests

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel
import com.dornerio.tbapp.resource_module.R
import app.ui.components.FilledSmallBadge
import app.ui.components.tbAppFilledButtonLarge
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reviews.InvertedTriangleOutline
import theme.AppTypography
import theme.BaseColors

/**
 * The button label switches between the results text and the take-test text depending on
 * isTestAttempted, but both cases call the same onTakeTest with the card's data, so the caller
 * decides what to open.
 */
@Composable
fun ProficiencyTestComponent(
	modifier: Modifier = Modifier,
	proficiencyTestUIData: ProficiencyTestUIData,
	onTakeTest: (ProficiencyTestUIData) -> Unit,
) {
	val coroutineScope = rememberCoroutineScope()
	// Keeps the pending hide timer so that a later tap can cancel it. Because it is remembered, it
	// survives recomposition of the card.
	var languagePopupHideJob by remember {
		mutableStateOf<Job?>(null)
	}
	var showLanguagePopup by remember {
		mutableStateOf(false)
	}
	// Set each time the language label is laid out. Only its x is read, to shift the popup and its
	// pointer sideways.
	var languageColorOffset by remember {
		mutableStateOf(Offset.Zero)
	}
	// Both heights are in pixels and start at 0, so a popup shown before the first layout would be
	// placed as if the card had no height.
	var heightOfTitle by remember {
		mutableStateOf(0)
	}
	var heightOfContainer by remember {
		mutableStateOf(0)
	}
	// The caller's modifier is chained after the width and height defaults, and the size callback
	// comes last, so the recorded height is the card's final measured height.
	Card(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.then(modifier)
			.onGloballyPositioned {
				heightOfContainer = it.size.height
			},
		shape = RoundedCornerShape(8.dp),
		border = BorderStroke(1.dp, BaseColors.surfaceBorder(MaterialTheme.colors)),
	) {
		Column(
			Modifier
				.fillMaxWidth()
				.wrapContentHeight()
		) {
			Text(
				text = proficiencyTestUIData.title,
				modifier = Modifier
					.padding(16.dp, 16.dp, 16.dp, 0.dp)
					.onGloballyPositioned {
						heightOfTitle = it.size.height
					},
				color = MaterialTheme.colors.primary,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = AppTypography.tiny
			)
			Row(
				modifier = Modifier.padding(start = 16.dp, top = 8.dp)
			) {
				Text(
					text = "${proficiencyTestUIData.questionCount} Qs",
					color = BaseColors.secondaryText(MaterialTheme.colors),
					style = AppTypography.titleLarge
				)
				// A duration of zero or less hides both the separator and the minutes text, so no
				// stray "|" is left behind.
				if (proficiencyTestUIData.duration > 0) {
					Text(
						text = "|",
						modifier = Modifier.padding(
							start = 8.dp
						),
						color = BaseColors.secondaryText(MaterialTheme.colors),
						style = AppTypography.titleLarge,
					)
					Text(
						text = "${proficiencyTestUIData.duration} mins",
						modifier = Modifier.padding(
							start = 8.dp
						),
						color = BaseColors.secondaryText(MaterialTheme.colors),
						style = AppTypography.titleLarge
					)
				}
				// An empty language string drops this part of the row, so the language label
				// cannot be tapped and the popup cannot open.
				if (proficiencyTestUIData.language.isNotEmpty()) {
					Text(
						text = "|",
						modifier = Modifier.padding(
							start = 8.dp
						),
						color = BaseColors.secondaryText(MaterialTheme.colors),
						style = AppTypography.titleLarge,
					)
					Text(
						text = proficiencyTestUIData.language,
						modifier = Modifier
							.padding(start = 8.dp)
							.onGloballyPositioned {
								languageColorOffset = it.positionInWindow()
							}
							.clickable(
								interactionSource = remember { MutableInteractionSource() },
								indication = null
							) {
								showLanguagePopup = true
								// Every tap starts a new 5-second hide timer and cancels the
								// previous one, so the popup stays open for 5 seconds after the
								// latest tap.
								languagePopupHideJob?.cancel()
								languagePopupHideJob = coroutineScope.launch {
									delay(5000)
									showLanguagePopup = false
								}
							},
						color = BaseColors.secondaryText(MaterialTheme.colors),
						style = AppTypography.titleLarge
					)
				}
			}
			Divider(
				modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
				color = BaseColors.divider,
				thickness = 1.dp
			)
			// When features is null, this text is still laid out, empty but with its padding.
			val featuresTitle = proficiencyTestUIData.features?.title ?: ""
			Text(
				text = featuresTitle,
				modifier = Modifier.padding(16.dp, 12.dp, 0.dp, 0.dp),
				color = BaseColors.paragraph(MaterialTheme.colors),
				style = AppTypography.titleLarge
			)
			// When features or its meta list is null, no benefit rows are drawn.
			val benefits = proficiencyTestUIData.features?.meta ?: emptyList()
			benefits.forEach {
				Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp)) {
					Image(
						painter = painterResource(id = R.drawable.ic_tick_green_svg),
						contentDescription = "Benefits",
						modifier = Modifier
							.size(12.dp)
							.padding(top = 2.dp)
					)
					Text(
						text = it,
						modifier = Modifier.padding(start = 8.67.dp, end = 10.dp),
						color = MaterialTheme.colors.primary,
						style = AppTypography.titleLarge
					)
				}
			}
			tbAppFilledButtonLarge(
				text = stringResource(id = if (proficiencyTestUIData.isTestAttempted) R.string.view_results else R.string.take_test_title),
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp
					)
			) {
				onTakeTest(proficiencyTestUIData)
			}
		}
	}

	// The tap state and the data's showLanguagePopUp flag must both be true. If the flag is false,
	// taps still set the state and start the timer, but nothing is shown.
	if (showLanguagePopup && proficiencyTestUIData.showLanguagePopUp) {
		// Worked example: a card 600 px tall with a 40 px title gives a y offset of -600 + 40*2 +
		// 20 = -500, so the popup is raised 500 px from the card's bottom edge. A dismiss request
		// hides the popup but leaves any running timer alive, and that timer only sets the flag to
		// false again.
		Popup(
			alignment = Alignment.BottomStart,
			// Moves the popup up from the card's bottom edge so it sits near the language label
			offset = IntOffset(languageColorOffset.x.toInt(), -heightOfContainer + heightOfTitle * 2 + 20),
			onDismissRequest = {
				showLanguagePopup = false
			}
		) {
			Column {
				Text(
					text = proficiencyTestUIData.allLanguagesCommaSeparated,
					color = BaseColors.tagTextColor,
					textAlign = TextAlign.Center,
					style = AppTypography.overline,
					modifier = Modifier
						.wrapContentSize()
						.padding(horizontal = 20.dp)
						.clip(RoundedCornerShape(10.dp))
						.background(BaseColors.cardBackground)
						.padding(8.dp)
				)
				// A 5 dp inverted triangle under the text bubble serves as its pointer. Within the
				// popup's column it is shifted by the same label x as the popup itself.
				Box(
					modifier = Modifier
						.offset { IntOffset(languageColorOffset.x.toInt(), 0) }
						.background(
							BaseColors.cardBackground,
							InvertedTriangleOutline()
						)
						.size(5.dp)
				)
			}
		}
	}

}

/**
 * The opt-in is needed because this HorizontalPager overload, which takes pageCount, is
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProficiencyTestComposeUI(
	proficiencyTestUIModel: ProficiencyTestUIModel,
	onTakeTest: (ProficiencyTestUIData) -> Unit,
) {
	Surface(
		modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
	) {
		Column {
			Row(
				modifier = Modifier.padding(start = 16.dp, top = 20.dp)
			) {
				FilledSmallBadge(
					text = stringResource(id = R.string.free_title),
					brush = Brush.horizontalGradient(
						listOf(
							BaseColors.gradientStart,
							BaseColors.gradientEnd
						)
					)
				)
				// A null title or description is shown as empty text rather than skipped, so the
				// header keeps its spacing.
				Text(
					text = proficiencyTestUIModel.title ?: "",
					modifier = Modifier.padding(start = 8.dp),
					color = MaterialTheme.colors.primary,
					style = AppTypography.tiny
				)
			}
			Text(
				text = proficiencyTestUIModel.description ?: "",
				modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp),
				color = BaseColors.paragraph(MaterialTheme.colors),
				style = AppTypography.titleLarge
			)
			val proficiencyTestData = proficiencyTestUIModel.proficiencyTestData
			// pageCount equals the list size, so every page index is valid for
			// proficiencyTestData[page], and an empty list gives a pager with no pages. The 26 dp
			// content padding leaves room for neighbouring cards to show at the edges.
			HorizontalPager(
				pageCount = proficiencyTestData.size,
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				contentPadding = PaddingValues(26.dp),
				pageSpacing = 6.dp,
				verticalAlignment = Alignment.Top
			) { page ->
				ProficiencyTestComponent(
					proficiencyTestUIData = proficiencyTestData[page],
					onTakeTest = onTakeTest
				)
			}
		}
	}
}
