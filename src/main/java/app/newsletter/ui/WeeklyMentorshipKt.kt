/*
 * Renders a card that promotes a free mentorship email program. It shows a badge and title beside
 * a mail icon, an optional HTML subtitle, a tappable "Know More" link and an enroll button. The
 * caller supplies the goal data and two callbacks. The link forwards goalId, goalTitle,
 * description and isNotEnrolled to knowMoreButtonClicked, with nulls turned into empty strings.
 * Which button appears depends on isNotEnrolled.
 */
package app.newsletter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.FilledSmallBadge
import app.ui.components.HtmlTextTB
import app.ui.components.tbAppOutlinedButtonLarge
import theme.AppTypography
import app.animation.RequestCallbackViewModel
import theme.BaseColors
import com.dornerio.tbapp.resource_module.R

/**
 * title defaults to a fixed program name, and a null title or subtitle leaves that text out;
 * description is sent to both callbacks as goalDescription.
 */
@Composable
fun WeeklyMentorShip(
    isNotEnrolled: Boolean = false,
    goalId: String,
    title: String? = "Jordan Ellis\u2019s Weekly Mentorship Email Program",
    subtitle: String? = "",
    description: String? = "",
    goalTitle: String? = "",
    viewModel: RequestCallbackViewModel,
    enrollButtonClicked: (goalId: String?, goalTitle: String, goalDescription: String) -> Unit,
    knowMoreButtonClicked: (goalId: String?, goalTitle: String, goalDescription: String, isFvtCourse: Boolean) -> Unit,
) {
    // The 24 dp outer vertical padding spaces this card from its neighbours, and the background
    // comes from the current MaterialTheme colors via BaseColors.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp, start = 16.dp, end = 16.dp, bottom = 24.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BaseColors.cardBackground(MaterialTheme.colors)
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 10.dp)
                .fillMaxWidth()
        ) {
            // SpaceBetween keeps the badge-and-title column at the start and the mail icon at the
            // end of the row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column(
                    modifier = Modifier.wrapContentWidth()
                ) {
                    FilledSmallBadge(
                        stringResource(id = R.string.free_title),
                        brush = Brush.horizontalGradient(
                            listOf(
                                BaseColors.freeBadgeStart(),
                                BaseColors.freeBadgeEnd()
                            )
                        )
                    )

                    // fillMaxWidth(0.7f) caps the title at 70% of the width it is offered, leaving
                    // room for the icon; an offered width of 300 dp gives 210 dp.
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .padding(top = 9.dp)
                                .fillMaxWidth(0.7f),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.headlineSmall(),
                        )
                    }
                }

                // contentDescription is a fixed English string that accessibility services read
                // for the icon.
                Image(
                    painter = painterResource(R.drawable.ic_mail),
                    modifier = Modifier.padding(top = 8.dp, start = 39.dp),
                    contentDescription = "analysis icon"
                )
            }
            // The Row and its 12 dp top padding stay even when subtitle is null, and the default
            // empty subtitle is still passed to HtmlTextTB.
            Row(modifier = Modifier.padding(top = 12.dp)) {
                if (subtitle != null) {
                    HtmlTextTB(
                        subtitle,
                        style = AppTypography.bodyMedium().copy(color = MaterialTheme.colors.onSurface)
                    )
                }
            }
            // Tapping this text goes through NoRippleClickableModifier, so it shows no ripple.
            androidx.compose.material.Text(
                text = "Know More",
                modifier = Modifier
                    .padding(top = 13.dp, bottom = 16.dp)
                    .NoRippleClickableModifier(
                        knowMoreButtonClicked,
                        goalId,
                        goalTitle,
                        description,
                        isNotEnrolled
                    ),
                color = BaseColors.linkTextColor(MaterialTheme.colors),
                style = AppTypography.titleSmall()
            )
            // When isNotEnrolled is true, a plain Button appears whose onClick is EmptyAction, so
            // tapping it calls no callback; when it is false, the outlined button calls
            // enrollButtonClicked.
            if (isNotEnrolled) {

                // The 1 dp border and zero elevation make this button look flat and outlined.
                androidx.compose.material.Button(
                    onClick = EmptyAction(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, BaseColors.surfaceBorder(MaterialTheme.colors), RoundedCornerShape(8.dp)),
                    elevation = androidx.compose.material.ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = androidx.compose.material.ButtonDefaults.buttonColors(
                        backgroundColor = BaseColors.buttonBackground(MaterialTheme.colors)
                    ),
                    contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                ) {
                    // This label is hard-coded, while the other branch reads its text from
                    // R.string.enroll_course_free.
                    androidx.compose.material.Text(
                        text = "Enroll Now",
                    )
                }

            } else {
                // borderColor is the card background, so the border blends into the card.
                tbAppOutlinedButtonLarge(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.enroll_course_free),
                    borderColor = BaseColors.cardBackground(MaterialTheme.colors),
                    onClick = remember(enrollButtonClicked, goalId, goalTitle, description) {
                        // remember is keyed on the callback and the three values, so one lambda is
                        // reused until one of them changes instead of being rebuilt on every
                        // recomposition.
                        EnrollAction(enrollButtonClicked, goalId, goalTitle, description)
                    }
                )
            }
        }
    }
}
