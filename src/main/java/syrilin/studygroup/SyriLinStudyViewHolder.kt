/*
 * Shows a study-subjects section as a RecyclerView item by hosting Compose content inside a
 * data-bound layout that holds a compose view. The companion `create` inflates that layout and
 * wraps its binding in a holder. `bind` then replaces the Compose content with a header, a dashed
 * divider and, when the item has subjects, a horizontally scrolling row of square subject cards.
 * The header takes one of two forms, depending on `isOverviewLoaded()` on the shared view model
 * passed in as `clickListener`. Every click posts a course category event through that same view
 * model before it sets the goal type or opens a subject.
 */
package syrilin.studygroup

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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll as SectionTitleWithViewAll
import app.databinding2.ComposeBaseBinding
import app.landing.SyriLinSharedViewModel
import app.extensions.ImageExtensions
import app.ui.components.DashedShape
import theme.appTheme
import theme.secondaryText
import theme.AppTypography

/**
 * Holds the binding privately and reuses its `composeView` for every bind, so one holder can show
 * different items as the list recycles it.
 */
class SyriLinStudyViewHolder(private val binding: ComposeBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        // The layout resource id
        val LAYOUT_RES = R.layout.layout_super_landing_study

        // Creation method
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinStudyViewHolder {

            // create binding and root view
            val binding: ComposeBaseBinding = DataBindingUtil.inflate(
                inflater,
                LAYOUT_RES,
                parent,
                false
            )

            // Inflation above passes `parent` with attachToRoot false, so the root gets layout
            // params from the RecyclerView while the RecyclerView still adds the view itself.
            return SyriLinStudyViewHolder(binding)
        }
    }

    // Bind the data to the binding
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(studySubjectsItem: SyriLinStudySubjectsItem, clickListener: SyriLinSharedViewModel) {
        // Each bind replaces the earlier content of the compose view, so a recycled holder shows
        // only the latest item, and the lambdas below use this call's `studySubjectsItem` and
        // `clickListener`.
        binding.composeView.setContent {
            appTheme {
                // The background fades the surface color from full alpha through 0.8, 0.6 and 0.4
                // down to 0, with the five stops spread evenly from the top of the column to its
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    MaterialTheme.colors.surface,
                                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.6f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                    MaterialTheme.colors.surface.copy(alpha = 0f)
                                )
                            )
                        )
                ) {
                    // The branch is chosen from the view model each time this content composes:
                    // when true, the shared section title component draws the header, and
                    // otherwise a custom header with an icon, heading, subheading and View All
                    // link is built.
                    if (clickListener.isOverviewLoaded()) {
                        // The view-all action posts the same event arguments and sets the same
                        // "study_groups" goal type as the View All link in the other branch, so
                        // the two must be changed together.
                        SectionTitleWithViewAll(
                            title = studySubjectsItem.heading,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            onViewAllClick = {
                                clickListener.postCourseCategoryEvent(clickListener.goalTitle, "DrariRoViewAll", "View all", "12", binding.root.context)
                                clickListener.setGoalType("study_groups")
                            }
                        )
                    } else {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // The four references are each given to exactly one `constrainAs`
                            // below, and the heading, subheading and link are laid out relative to
                            // one another through them.
                            val (image, heading, subHeading, viewAll) = createRefs()

                            // The item's image URL goes through `ImageExtensions.getFullUrl`
                            // before Coil loads it asynchronously, and the null content
                            // description marks the icon as decorative.
                            Image(
                                painter = rememberAsyncImagePainter(ImageExtensions.getFullUrl(studySubjectsItem.imageUrl)),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(image) {
                                        // The icon sets the header's top edge, 26dp below the
                                        // parent's top.
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )
                            Text(
                                text = studySubjectsItem.heading,
                                modifier = Modifier.constrainAs(heading) {
                                    // The heading sits 16dp right of the icon and 16dp left of
                                    // View All, with its top aligned to the icon's top.
                                    start.linkTo(image.end, 16.dp)
                                    top.linkTo(image.top)
                                    end.linkTo(viewAll.start, 16.dp)
                                    // The heading's width is the gap between those anchors. For
                                    // example, in a 360dp header with a 60dp link, it starts at
                                    // 16+40+16=72dp and ends at 360-16-60-16=268dp, so it is 196dp
                                    // wide, and longer text ends in an ellipsis on one line.
                                    width = Dimension.fillToConstraints
                                },
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTypography.HeadlineSmall()
                            )
                            Text(
                                text = studySubjectsItem.subHeading,
                                modifier = Modifier.constrainAs(subHeading) {
                                    start.linkTo(heading.start)
                                    top.linkTo(heading.bottom, 4.dp)
                                    // Only this bottom link ties the content to the parent's
                                    // bottom, so the wrap-content height of the header ends 16dp
                                    // below the subheading.
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    // Unlike the heading, the subheading ends at the parent's edge
                                    // rather than at View All, so it can run beneath the link, and
                                    // it has no line limit.
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                color = MaterialTheme.colors.secondaryText,
                                style = AppTypography.BodySmall()
                            )
                            Text(
                                text = "View All",
                                modifier = Modifier
                                    .constrainAs(viewAll) {
                                        end.linkTo(parent.end, 16.dp)
                                        // The link is pinned 16dp from the right edge and shares
                                        // the heading's top line.
                                        top.linkTo(heading.top)
                                    }
                                    .clickable {
                                        // The view's context comes from the holder's root, so the
                                        // event is posted with the context of the list item.
                                        clickListener.postCourseCategoryEvent(clickListener.goalTitle, "DrariRoViewAll", "View all", "12", binding.root.context)
                                        clickListener.setGoalType("study_groups")
                                    },
                                color = MaterialTheme.colors.secondaryVariant,
                                style = AppTypography.TitleMedium()
                            )
                        }
                    }

                    // Divider line below the header
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                shape = DashedShape(10.dp)
                            )
                    )
                    // This 16dp spacer and the LazyRow's 16dp top content padding together leave
                    // 32dp between the divider and the cards.
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null subject list draws nothing after the spacer, and an empty list gives
                    // a row with no cards.
                    studySubjectsItem.subjects?.let { subjects ->
                        LazyRow(
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 20.dp
                            ),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Cards are keyed by position. Clicking one posts an event with the
                            // subject's title, or an empty string when `properties` or its title
                            // is null, and then opens that subject. A Material Surface with
                            // `onClick` is what needs the ExperimentalMaterialApi opt-in on
                            // `bind`.
                            items(subjects) { subject ->
                                Surface(
                                    onClick = {
                                        clickListener.postCourseCategoryEvent(clickListener.goalTitle, "DrariRoSubjectClicked", subject.properties?.title ?: "", "13", binding.root.context)
                                        clickListener.openDrariRoSubject(binding.root.context, subject)
                                    },
                                    modifier = Modifier.size(110.dp),
                                    shape = RoundedCornerShape(12.dp),
                                    elevation = 4.dp,
                                ) {
                                    // The 12dp padding leaves an 86dp square inside the 110dp
                                    // card, and after the 40dp icon and the 12dp spacer, 34dp of
                                    // height remains for the title.
                                    Column(modifier = Modifier.padding(12.dp)) {
                                        // Every card shows the same bundled drawable, whatever the
                                        // subject's data holds.
                                        Image(
                                            painter = painterResource(R.drawable.ic_study_card_super_landing),
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp)
                                        )
                                        Spacer(modifier = Modifier.height(12.dp))
                                        // The title is limited to two lines with the default
                                        // overflow, so longer titles are cut off without an
                                        // ellipsis.
                                        Text(
                                            text = subject.properties?.title ?: "",
                                            color = MaterialTheme.colors.onSurface,
                                            maxLines = 2,
                                            style = AppTypography.TitleMedium()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Getter
    fun getBinding(): ComposeBaseBinding {
        // Because the constructor property is private, this method is the only way for outside
        // code to reach the binding passed to the constructor.
        return binding
    }
}
