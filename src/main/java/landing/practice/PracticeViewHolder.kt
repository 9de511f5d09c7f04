/*
 * Renders one practice section of a landing list inside a RecyclerView row by hosting Compose
 * content in a data-bound ComposeView. create inflates the row layout and wraps its binding, and
 * bind then composes the section from a SyriLinPracticeSubjectsItems and the shared view model.
 * The header is either a compact title row or a fuller layout with image, heading, subheading and
 * a "View All" label, chosen by the view model's isOverviewLoaded. Both header variants pass
 * "practice" to setGoalType. Below a divider, a horizontal row of cards lists the subjects, and a
 * tapped card reports an event and opens that subject through the same view model.
 */
package landing.practice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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
import androidx.compose.ui.Alignment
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
import app.databinding2.ComposeBaseBinding
import app.extensions.withHttpScheme
import app.landing.SyriLinSharedViewModel
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import shapes.DividerShape
import theme.appTheme
import theme.headingTextStyle
import theme.labelTextStyle
import theme.secondaryTextColor
import theme.subHeadingTextStyle

/**
 * Keeps the binding so bind can reach its composeView; the row's item view is the binding root.
 */
class PracticeViewHolder(val binding: ComposeBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.layout_super_landing_study

        /**
         * Returns the same id that create inflates, so anything asking for the layout and the
         * holder itself use one layout.
         */
        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): PracticeViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself; attaching
            // here would give the view a parent too early.
            val binding: ComposeBaseBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return PracticeViewHolder(binding)
        }
    }

    /**
     * Material's Card overload with an onClick parameter is marked experimental, so the opt-in
     * covers the subject cards below.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(
        practiceSubjectsItem: SyriLinPracticeSubjectsItems,
        clickListener: SyriLinSharedViewModel
    ) {
        // Each bind calls setContent again, replacing the previous composition, so a recycled
        // holder shows only the item it was last bound to.
        binding.composeView.setContent {
            appTheme {

                // The background fades the surface colour down the section through five stops with
                // alpha 1.0, 0.8, 0.6, 0.4 and 0.0, leaving the bottom fully transparent.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colors.surface, MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.6f), MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.0f)
                                )
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The view model's isOverviewLoaded is read when this content composes. True
                    // gives the compact title with its own view-all action, and false gives the
                    // constraint-based header.
                    if(clickListener.isOverviewLoaded()){
                        sectionTitleWithViewAll(
                            title = practiceSubjectsItem.heading,
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                        ){
                            clickListener.setGoalType("practice")
                        }
                    } else {
                        ConstraintLayout(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // createRefs hands out one reference per constrained child, so the
                            // heading and the label can link to each other regardless of the order
                            // they are declared in.
                            val (imageRef, headingRef, subHeadingRef, viewAllRef) = createRefs()
                            val imageUrl = practiceSubjectsItem.imageUrl
                            Image(
                                painter = rememberAsyncImagePainter(imageUrl.withHttpScheme()),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(imageRef) {
                                        // The 40dp image sits 26dp below the top and 16dp in from
                                        // the start; the heading and the label both align to the
                                        // image's top edge through the heading.
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )
                            Text(
                                text = practiceSubjectsItem.heading,
                                color = MaterialTheme.colors.onSurface,
                                style = headingTextStyle,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.constrainAs(headingRef) {
                                    // The heading's start and end links place it between the image
                                    // and the "View All" label, with 16dp gaps on each side.
                                    // Together with maxLines 1 and Ellipsis, a long heading is cut
                                    // off rather than pushed under the label.
                                    top.linkTo(imageRef.top)
                                    start.linkTo(imageRef.end, 16.dp)
                                    end.linkTo(viewAllRef.start, 16.dp)
                                    // preferredWrapContent lets the text size to its content but
                                    // never wider than the space between the image and the label.
                                    width = Dimension.preferredWrapContent
                                }
                            )
                            Text(
                                text = practiceSubjectsItem.subHeading,
                                color = MaterialTheme.colors.secondaryTextColor,
                                style = subHeadingTextStyle,
                                modifier = Modifier.constrainAs(subHeadingRef) {
                                    // The subheading hangs 4dp below the heading and shares its
                                    // start edge. Its bottom link, with the parent's
                                    // wrapContentHeight, is what gives the header a 16dp bottom
                                    // margin.
                                    top.linkTo(headingRef.bottom, 4.dp)
                                    start.linkTo(headingRef.start)
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.wrapContent
                                }
                            )
                            // The label is pinned 16dp from the end and top-aligned with the
                            // heading. Its click passes the same "practice" goal type as the
                            // compact branch, so both layouts lead to the same place.
                            Text(text = "View All", color = MaterialTheme.colors.primary, style = labelTextStyle, modifier = Modifier.constrainAs(viewAllRef) {
                                end.linkTo(parent.end, 16.dp)
                                top.linkTo(headingRef.top)
                            }.clickable {
                                clickListener.setGoalType("practice")
                            })
                        }
                    }
                    // This draws a 1dp line across the full width in onSurface at 20% alpha,
                    // clipped by DividerShape(10.dp), between the header and the cards.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.2f), DividerShape(10.dp)))
                    Spacer(modifier = Modifier.height(16.dp))


                    // Hide subjects that have no questions
                    val subjects = practiceSubjectsItem.subjects?.filter {
                        // The comparison is != 0, so a subject whose meta or questionCount is null
                        // is kept, because null != 0 is true. For example, counts 5, 0 and null
                        // keep the first and third subjects.
                        it.meta?.questionCount != 0
                    }

                    // When the item's subjects list is null, no row is drawn at all. An empty list
                    // after filtering still composes a LazyRow, just with no cards.
                    subjects?.let {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
                        ) {
                            // A click first posts the course category event, made from the goal
                            // title, "PracticeSubjectClicked", the subject title or an empty
                            // string, and "x", and only then opens the subject. Both calls use the
                            // row view's context.
                            items(it) { subject ->
                                Card(
                                    onClick = {
                                        clickListener.postCourseCategoryEvent(clickListener.getGoalTitle(),"PracticeSubjectClicked",subject.properties?.title ?: "","x",binding.root.context)
                                        clickListener.openPracticeSubject(binding.root.context, subject)
                                    },
                                    modifier = Modifier.size(110.dp),
                                    shape = RoundedCornerShape(12.dp),
                                    elevation = 4.dp
                                ) {
                                    // Each 110dp card shows the same practice icon above the
                                    // subject title, which is limited to two lines.
                                    Column(modifier = Modifier.padding(12.dp)) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_practice_card_super_landing),
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp)
                                        )
                                        Spacer(modifier = Modifier.height(12.dp))
                                        // A subject with no properties or no title shows an empty
                                        // label; its card still appears and can still be clicked.
                                        Text(
                                            text = subject.properties?.title ?: "",
                                            color = MaterialTheme.colors.onSurface,
                                            maxLines = 2,
                                            style = labelTextStyle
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
}
