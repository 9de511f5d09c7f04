/*
 * Renders one tappable card for a test series list, with a round logo, a lock icon, the series
 * name and its test count, and handles the tap. The tap handler first calls trackGoalExplored,
 * then logTestClicked, which passes the goal and series fields to sendTestClickEvent. That
 * function fills a fresh ProductPurchaseAttributes and sends it through AnalyticsTracker. Only
 * after both tracking calls does the handler build TestSeriesLockedDialogFragment, attach goalData
 * to it and show it on the given fragment manager. The screen label given to the dialog is the
 * same string set on the analytics attributes.
 */
package selbebex.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import app.analytics.events.ZaltetiaTestSeriesClickedEvent
import app.zaltetia.allTestSeries.trackGoalExplored
import app.analytics.ProductPurchaseAttributes
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models.SelbeBexListItemModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.TestSeriesLockedDialogFragment
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.extensions.getImageUrl
import theme.captionTextColor
import theme.captionTextStyle
import theme.lightBorderColor
import theme.titleTextStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllTestSeriesItemCard(
    testSeries: SelbeBexListItemModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogUiModel
) {
    // The composition must run with an Activity as its local context, because this is a hard cast;
    // the same Activity is passed to both tracking calls.
    val context = LocalContext.current as Activity
    val cornerRadius = 10.dp
    val shape = RoundedCornerShape(cornerRadius)
    val paddingModifierStart = 16.dp
    val paddingModifierEnd = 16.dp
    val paddingModifierBottom = 16.dp
    // Padding is set only on the start, end and bottom, so stacked cards are kept 16dp apart by
    // their bottom padding and have no gap on top.
    val cardModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = paddingModifierStart,
            end = paddingModifierEnd,
            bottom = paddingModifierBottom
        )
    // Taking the surface colour from the theme lets the card background follow light and dark
    // themes.
    val cardColor = MaterialTheme.colors.surface
    Card(
        modifier = cardModifier,
        shape = shape,
        onClick = {
            trackGoalExplored(
                goalData.goalId,
                goalData.goalTitle,
                context,
                "TestClicked",
                testSeries.testSeriesName
            )
            logTestClicked(goalData.goalId,
                goalData.goalTitle,
                testSeries.testSeriesId,
                testSeries.testSeriesName,
                context
            )
            val dialog = TestSeriesLockedDialogFragment.newInstance(
                testSeries,
                "ZalteTia All Test Series"
            )
            dialog.setGoalData(goalData)
            dialog.show(
                parentFragmentManager,
                "TestSeriesLockedDialogFragment",
            )
        },
        backgroundColor = cardColor
    ) {
        // The Column and Row each hold a single ConstraintLayout, and all positioning happens
        // through its constraints.
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // createRefs gives one reference for each of the four children placed below.
                    val (logoRef, lockRef, titleRef, countRef) = createRefs()
                    // Dark theme uses a fixed border colour around the logo
                    val borderColor =
                        if (!MaterialTheme.colors.isLight) Color(0xFF3B3D40) else lightBorderColor
                    // When photo is null, the painter gets a null model instead of a URL built by
                    // getImageUrl.
                    val logoUrl = testSeries.photo
                    Image(
                        painter = rememberAsyncImagePainter(logoUrl?.let { getImageUrl(it) }),
                        contentDescription = "",
                        modifier = Modifier
                            .height(32.dp)
                            .width(32.dp)
                            .clip(CircleShape)
                            .border(3.dp, borderColor, CircleShape)
                            .constrainAs(logoRef) {
                                // The logo sits 16dp in from the top and start, and the other
                                // children are placed relative to it.
                                top.linkTo(parent.top, 16.dp)
                                start.linkTo(parent.start, 16.dp)
                            },
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_lock_grey),
                        contentDescription = "",
                        modifier = Modifier
                            .width(15.dp)
                            .wrapContentHeight()
                            .constrainAs(lockRef) {
                                // Linking both top and bottom to the logo centres the lock
                                // vertically on the logo, and the end link keeps it 16dp from the
                                // right edge.
                                top.linkTo(logoRef.top)
                                end.linkTo(parent.end, 16.dp)
                                bottom.linkTo(logoRef.bottom)
                            },
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = testSeries.testSeriesName.toString(),
                        modifier = Modifier.constrainAs(titleRef) {
                            // The title starts at the logo's top edge and spans from 8dp after the
                            // logo to 8dp before the lock. fillToConstraints sets the width to
                            // that gap, so a long name wraps instead of running under the lock.
                            top.linkTo(logoRef.top)
                            start.linkTo(logoRef.end, 8.dp)
                            end.linkTo(lockRef.start, 8.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = titleTextStyle
                    )
                    // The count is built by string interpolation, so a testsCount of 12 shows as
                    // "12 Tests".
                    Text(
                        text = "${testSeries.testsCount} Tests",
                        modifier = Modifier.constrainAs(countRef) {
                            top.linkTo(titleRef.bottom, 3.dp)
                            start.linkTo(logoRef.end, 8.dp)
                            end.linkTo(lockRef.start, 8.dp)
                            // This is the only link to the parent's bottom, so the layout height
                            // comes from it: 16dp top margin, title height, 3dp gap, count height
                            // and 16dp bottom margin.
                            bottom.linkTo(parent.bottom, 16.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = captionTextColor,
                        textAlign = TextAlign.Start,
                        style = captionTextStyle
                    )
                }
            }
        }
    }
}

/**
 * Public entry point for the click event; it forwards all five arguments unchanged to the private
 * sender.
 */
fun logTestClicked(
    goalId: String?,
    goalTitle: String?,
    testId: String?,
    testTitle: String?,
    context: Context?
) {
    sendTestClickEvent(goalId, goalTitle, testId, testTitle, context)
}

private fun sendTestClickEvent(
    goalId: String?,
    goalTitle: String?,
    testId: String?,
    testTitle: String?,
    context: Context?
) {
    // A new attributes object is built for each click, so no values carry over from earlier taps.
    val productPurchaseAttributes = ProductPurchaseAttributes()

    productPurchaseAttributes.setGoalId(goalId)
    productPurchaseAttributes.setGoalTitle(goalTitle)
    // Purchased is always set to false here, whatever the series is.
    productPurchaseAttributes.setPurchased(false)
    productPurchaseAttributes.setScreen("ZalteTia All Test Series")
    productPurchaseAttributes.setTestSeriesId(testId)
    productPurchaseAttributes.setTestSeriesName(testTitle)

    // The context is passed through as given, and it may be null because the parameter is
    // nullable.
    AnalyticsTracker.sendEvent(
        ZaltetiaTestSeriesClickedEvent(productPurchaseAttributes), context
    )
}
