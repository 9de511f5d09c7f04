/*
 * Renders one RecyclerView row of free demo video lessons with Compose: a badge and heading, a tag
 * selector, and a set of promotional lesson cards. Factory.create builds the holder around a new
 * ComposeView, and bind replaces its content from a FacultyPromotionalEntitiesData each time the
 * row is bound. Tag taps go to the shared view model's onTagStatsSelected. Card taps with a module
 * id are tracked and then open SuperPromotedVideoLessonActivity with the goal id and the selected
 * faculty id. Both the tag selector and the cards sit inside the null check on listOfTags, so a
 * null tag list leaves only the badge and heading.
 */
package syrilin.viewholders

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.educator.profile.trackLessonClick
import app.landing.SyriLinSharedViewModel
import app.ui.components.FilledSmallBadge
import app.symeto.FilterChip
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import tordavia.RenderBeldaRixCards
import syrilin.ui2.renderFilterTabs
import theme.AppTypography
import theme.BaseColors
import theme.appTheme

/**
 * Holds the ComposeView as its item view. The same view also supplies the context for reading
 * strings, tracking clicks and launching the lesson screen.
 */
class SyriLinPromotionalEntitiesViewHolder constructor(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        facultyPromotionalEntitiesData: FacultyPromotionalEntitiesData,
        clickListener: SyriLinSharedViewModel
    ) {
        // Each bind calls setContent again, so a recycled row drops what it showed for its
        // previous item and composes the new data.
        composeView.setContent {
            appTheme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.background)
                        .padding(bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge text comes from the view's context rather than from
                        // stringResource. Its gradient runs from a fixed green to
                        // BaseColors.lightGreen.
                        FilledSmallBadge(
                            composeView.context.getString(R.string.free_title),
                            modifier = Modifier.height(20.dp).width(40.dp),
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFF38D993), BaseColors.lightGreen
                                )
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.demo_videos),
                            modifier = Modifier
                                .padding(start = 8.dp),
                            color = BaseColors.textColor(androidx.compose.material.MaterialTheme.colors),
                            style = AppTypography.tiny
                        )
                    }

                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp))

                    facultyPromotionalEntitiesData.listOfTags?.apply {
                        // Render filter tabs only when the list of tags is more than 3
                        if (size > 3) {
                            renderFilterTabs(this) { _, tagStats ->
                                clickListener.onTagStatsSelected(tagStats)
                            }
                        } else {
                            LazyRow(
                                contentPadding = PaddingValues(
                                    start = 16.dp,
                                    top = 12.dp,
                                    end = 16.dp
                                )
                            ) {
                                // this@apply names the tag list from the outer apply, not the
                                // LazyRow scope, so each tag becomes one item.
                                items(this@apply) { tagStats ->
                                    tagStats.run {
                                        FilterChip(
                                            title = titles,
                                            id = id,
                                            selected = isSelected,
                                            onClick = {
                                                clickListener.onTagStatsSelected(this)
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // A null promotionalEntities list renders no cards. The cards still appear
                        // after the tag selector, whichever branch ran above.
                        facultyPromotionalEntitiesData.promotionalEntities?.run {
                            RenderBeldaRixCards(this, onClick = { lessonModel ->
                                lessonModel.moduleId?.apply {
                                    // The click is tracked first, with the view model's goal id
                                    // and title and the data's selected faculty id. Only then is
                                    // the lesson screen opened.
                                    trackLessonClick(
                                        lessonModel,
                                        clickListener.goalId,
                                        facultyPromotionalEntitiesData.selectedFacultyId,
                                        clickListener.goalTitle,
                                        composeView.context
                                    )
                                    // Inside apply, this is the non-null moduleId, passed as
                                    // entityId.
                                    SuperPromotedVideoLessonActivity.launch(
                                        context = composeView.context,
                                        goalId = clickListener.goalId,
                                        courseId = facultyPromotionalEntitiesData.selectedFacultyId,
                                        entityId = this,
                                        promoEntityLessonId = lessonModel.id,
                                        parentType = "promotionalEntity"
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }
    }


    companion object Factory {

        fun create(parent: ViewGroup): SyriLinPromotionalEntitiesViewHolder {
            val internalComposeView = ComposeView(parent.context)

            // The holder gets a fresh ComposeView built from the parent's context, and that view
            // is not attached to parent here.
            return SyriLinPromotionalEntitiesViewHolder(internalComposeView)
        }
    }
}
