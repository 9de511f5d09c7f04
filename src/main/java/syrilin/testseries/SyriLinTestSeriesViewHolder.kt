/*
 * Shows a test-series section inside a RecyclerView item by hosting Compose content in a
 * data-bound layout. The companion's create inflates the binding, and each bind call replaces the
 * composed content with a themed column. That column holds a header, a divider, a horizontally
 * scrolling row of cards and an optional pitch. The header form depends on
 * SyriLinSharedViewModel.isOverviewLoaded(). Every click is handed to that same view model: "View
 * All" posts an event and then sets the goal type, while a card posts two analytics calls and then
 * selects its series. The Android context is read from binding.root only when a click happens.
 */
package syrilin.testseries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import app.databinding2.ComposeHostLayoutBinding
import app.extensions.ImageExtensions
import app.landing.SyriLinSharedViewModel
import passpitch.passAndTalneVikFreePitch
import shapes.DividerShape
import theme.appTheme as AppTheme
import theme.cardSubtitleColor
import theme.cardSubtitleStyle
import theme.cardTitleStyle
import theme.headingStyle
import theme.subHeadingColor
import theme.subHeadingStyle
import theme.viewAllStyle

/**
 * The holder keeps no state of its own beyond the binding, so a recycled holder shows whatever the
 * latest bind call composed.
 */
class SyriLinTestSeriesViewHolder(
    val binding: ComposeHostLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_ID = R.layout.layout_super_landing_test_series

        /**
         * attachToParent is false because RecyclerView adds item views to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinTestSeriesViewHolder {
            val binding = DataBindingUtil.inflate<ComposeHostLayoutBinding>(
                inflater, getLayoutId(), parent, false
            )
            return SyriLinTestSeriesViewHolder(binding)
        }

        fun getLayoutId() = LAYOUT_ID
    }

    /**
     * Calling setContent again on each bind replaces the previous composition, so a recycled
     * holder shows only the new list. The view model is used both for reading state and for
     * handling clicks.
     */
    fun bind(testSeriesList: TestSeriesList, clickListener: SyriLinSharedViewModel) {
        binding.x.setContent {
            SectionContent(testSeriesList, clickListener)
        }
    }

    @Composable
    private fun SectionContent(list: TestSeriesList, viewModel: SyriLinSharedViewModel) {
        AppTheme {
            LandingContent(viewModel, list)
        }
    }

    @Composable
    private fun LandingContent(viewModel: SyriLinSharedViewModel,list: TestSeriesList,) {
        // The background runs from opaque surface colour at the top through alpha 0.8, 0.6 and 0.4
        // to fully transparent at the bottom, so the section fades out downward.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colors.surface,
                            MaterialTheme.colors.surface.copy(alpha = 0.8f),
                            MaterialTheme.colors.surface.copy(alpha = 0.6f),
                            MaterialTheme.colors.surface.copy(alpha = 0.4f),
                            MaterialTheme.colors.surface.copy(alpha = 0.0f)
                        )
                    )
                )
        ) {
            // This is checked while composing, so the header form is decided from the view model's
            // state at that moment.
            if (viewModel.isOverviewLoaded()) {
                sectionTitleWithViewAll(
                    title = list.heading,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                    onClickViewAll = ViewAllClickAction(viewModel)
                )
            } else {
                // Otherwise the header is built by hand: an icon, a heading, a subheading and a
                // "View All" link.
                TitleConstraintsBlock(list,viewModel)
            }

            // A 1dp-high full-width strip in onSurface at 20% alpha separates the header from the
            // cards.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                        shape = DividerShape(10.dp)
                    )
            )
            Spacer(modifier = Modifier.height(16.dp))
            TestSeriesRow(list,viewModel)

            // When mockTestCount is null, the string "50000" is passed to the pitch instead.
            if (list.showPassPitch) {
                passAndTalneVikFreePitch(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 18.dp),
                    mockTestCount = list.mockTestCount ?: "50000"
                )
            }

        }
    }

    @Composable
    private fun TitleConstraintsBlock(
        list: TestSeriesList,
        viewModel: SyriLinSharedViewModel
    ) {
        // wrapContentHeight lets the block's height come from the chain image or heading, then
        // subheading, then a 16dp bottom margin.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // createRefs hands out references in declaration order, and the destructuring names
            // them.
            val (image, heading, subHeading, viewAll) = createRefs()
            Image(
                painter = rememberAsyncImagePainter(ImageExtensions.loadUrl(list.imageUrl)),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(image) {
                        top.linkTo(parent.top, margin = 26.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                    }
            )
            Text(
                text = list.heading,
                modifier = Modifier.constrainAs(heading) {
                    // The heading sits between the icon's end and the link's start, with 16dp on
                    // each side. Because of fillToConstraints, a long heading is cut off with an
                    // ellipsis on one line instead of overlapping "View All".
                    start.linkTo(image.end, margin = 16.dp)
                    top.linkTo(image.top)
                    end.linkTo(viewAll.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = headingStyle
            )
            Text(
                text = list.subHeading,
                modifier = Modifier.constrainAs(subHeading) {
                    start.linkTo(heading.start)
                    top.linkTo(heading.bottom, margin = 4.dp)
                    // Only this bottom link ties the layout's height to its content; it keeps 16dp
                    // below the subheading.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = MaterialTheme.colors.subHeadingColor,
                style = subHeadingStyle()
            )
            // The link is pinned to the parent's end and aligned with the heading's top, so it
            // shares the heading's first line.
            Text(
                text = "View All",
                modifier = Modifier
                    .constrainAs(viewAll) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(heading.top)
                    }
                    .clickable(onClick = ViewAllClickAction(viewModel)),
                color = MaterialTheme.colors.secondaryVariant,
                style = viewAllStyle()
            )
        }
    }

    /**
     * This returns a new lambda on each composition. Both header forms use it, so either "View
     * All" posts the same event and then calls setGoalType.
     */
    @Composable
    private fun ViewAllClickAction(viewModel: SyriLinSharedViewModel): () -> Unit {
        return {
            val getGoalTitle = viewModel.getGoalTitle()
            // The context is read when the click happens, not when the content is composed.
            val context = binding.root.context
            // The event and category strings are passed exactly as written, with the goal title
            // read at click time.
            viewModel.postCourseCategoryEvent(
                getGoalTitle,
                "MockTestsViewAll",
                "View all",
                "15",
                context
            )
            // The goal type is set only after the event is posted.
            viewModel.setGoalType("test_series")
        }
    }

    @Composable
    private fun TestSeriesRow(list: TestSeriesList, viewModel: SyriLinSharedViewModel) {
        val testSeries = list.testSeries
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // setCustomProperties runs on each series' details every time its card is composed,
            // before the card reads details.
            items(testSeries) { series ->
                series.details.setCustomProperties()
                TestSeriesCard(series, viewModel, list)
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TestSeriesCard(
        series: TestSeries,
        viewModel: SyriLinSharedViewModel,
        list: TestSeriesList
    ) {
        val context = binding.root.context
        // On click, the "SpecificTargetClicked" event is posted first, then the goal analytics
        // with the series id and name, and last setTestSeries with the list's per-month CTA flag.
        Card(
            onClick = {
                val getGoalTitle = viewModel.getGoalTitle()
                viewModel.postCourseCategoryEvent(
                    getGoalTitle,
                    eventName = "SpecificTargetClicked",
                    goalName = series.details.name,
                    categoryName = "16",
                    context
                )
                viewModel.postGoalAnalytics(
                    goalId = viewModel.getGoalId(),
                    goalTitle = viewModel.getGoalTitle(),
                    testSeriesId = series.details.id,
                    testSeriesTitle = series.details.name,
                    context
                )
                viewModel.setTestSeries(series, list.shouldShowPerMonthInCTA)
            },
            modifier = Modifier.size(176.dp, 152.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // The card is fixed at 176 by 152dp. Inside it, the 50dp icon, the name (up to two
            // lines) and the count line stack with 12dp padding.
            Column(modifier = Modifier.padding(12.dp)) {
                Image(
                    painter = rememberAsyncImagePainter(ImageExtensions.loadUrl(series.details.icon)),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))
                Text(
                        text = series.details.name,
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 2,
                        style = cardTitleStyle()
                )
                Spacer(modifier = Modifier.height(4.dp))
                // totalTestCount is put straight into the text, so a count of 12 shows as "12
                // Total tests".
                Text(
                        text = "${series.details.totalTestCount} Total tests",
                        color = MaterialTheme.colors.cardSubtitleColor,
                        maxLines = 1,
                        style = cardSubtitleStyle()
               )
            }
        }
    }
}
