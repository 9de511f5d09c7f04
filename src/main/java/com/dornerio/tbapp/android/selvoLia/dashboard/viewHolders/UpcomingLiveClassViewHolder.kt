/*
 * Shows a course dashboard's upcoming live classes as a RecyclerView row drawn with Compose. The
 * companion factory makes an empty ComposeView from the parent's context. Each bind call then sets
 * the view's content to a titled section and a horizontal row of class cards. The title's view-all
 * action hands a course bundle to the dashboard view model.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.selectmodule.upcominglive.UpcomingClass
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.models.bundles.activities.UpcomingLiveClassActivityDataBundle
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import theme.appTheme

class UpcomingLiveClassViewHolder(
    val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {
    /**
     * Each call runs setContent again, replacing whatever an earlier bind drew when the holder is
     * reused. Until the first call, the view shows nothing.
     */
    fun bind(
        upcomingLiveClassesList: List<DailyScheduleClass.ModuleEntity?>?,
        courseId: String,
        viewModel: SelvoLiaDashboardViewModel,
        courseName: String,
    ) {
        composeView.setContent {
            appTheme {
                Column {
                    // A null list leaves the Column empty, so neither the title nor the row is
                    // drawn.
                    upcomingLiveClassesList?.let { upcomingLiveClassList ->
                        sectionTitleWithViewAll(
                            title = stringResource(R.string.upcoming_live_course),
                            showViewAll = true,
                            onViewAllClick = {
                                viewModel.onViewAllUpcomingLiveClassClicked(
                                    // This dashboard shows a purchased live course.
                                    bundle = UpcomingLiveClassActivityDataBundle(
                                        courseId = courseId,
                                        courseName = courseName,
                                        isPremium = true,
                                        isSkillCourse = false,
                                        isFreeCourse = false
                                    )
                                )
                            },
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                                bottom = 0.dp
                            )
                        )
                        LazyRow {
                            // The slot count is the full list size, including null entries and
                            // entries of other types; those slots draw nothing. For example, a
                            // list of three with one null entry creates three slots but shows two
                            // cards.
                            items(upcomingLiveClassList.size) {
                                val moduleEntity = upcomingLiveClassList[it]
                                // Only live and doubt classes are shown in this row
                                if (moduleEntity?.type == "Live Class" ||
                                    moduleEntity?.type == "Doubt Class"
                                ) {
                                    // The card takes the hosting view's context, the course id and
                                    // a fixed true flag.
                                    UpcomingClass(composeView.context, moduleEntity, courseId, true)
                                }
                            }
                            // Adds a 16dp gap after the last card, the same as the title's end
                            // padding.
                            item {
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): UpcomingLiveClassViewHolder {
            // The view is made without layout params and holds no content until bind runs.
            val composeView = ComposeView(parent.context)
            return UpcomingLiveClassViewHolder(
                composeView
            )
        }
    }
}
