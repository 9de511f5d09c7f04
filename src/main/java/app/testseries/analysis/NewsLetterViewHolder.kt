/*
 * Renders a newsletter mentorship card inside a RecyclerView row by hosting a Compose
 * WeeklyMentorShip widget in a ComposeView. The adapter calls create to build the holder, then
 * bind for each item. bind installs Compose content that reads the item, the shared
 * RequestCallbackViewModel and the screen name. Both card buttons follow the same path: they push
 * a BottomSheetData into the view model, post a goal-type lead event through EventTracker, and log
 * a click event through AnalyticsTracker.
 */
package app.testseries.analysis

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.animation.RequestCallbackViewModel
import leads.EventTracker
import leads.LeadEvents
import app.newsletter.ui.BottomSheetData
import app.newsletter.ui.WeeklyMentorShip
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import theme.appTheme

/**
 * The ComposeView is the row's item view, so the holder keeps it in order to replace its content
 * on each bind.
 */
class NewsLetterViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(parent: ViewGroup): NewsLetterViewHolder {
            // Each holder gets its own ComposeView, built from the parent's context, and no layout
            // parameters are set here.
            return NewsLetterViewHolder(ComposeView(parent.context))
        }
    }

    fun bind(
        responseData: NewsLetterDataModel,
        viewModel: RequestCallbackViewModel,
        screen: String
    ) {
        // setContent replaces any earlier composition, so a recycled holder shows only the latest
        // item, and its callbacks capture that item's data and screen.
        composeView.setContent {
            appTheme {

                // observeAsState subscribes while the content is composed and recomposes the card
                // when popupShownLiveData changes; the value is null before the first emission.
                val isModalActive = viewModel.popupShownLiveData.observeAsState().value
                
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colors.surface),
                    contentAlignment = Alignment.TopStart
                ) {
                    // isNotEnrolled is true when the popup flag is exactly true or the item
                    // reports enrolled, so a null flag falls back to responseData.isEnrolled; a
                    // null goalId is passed as an empty string.
                    WeeklyMentorShip(
                        isNotEnrolled = isModalActive == true || responseData.isEnrolled, goalId = responseData.goalId ?: "",
                        title = responseData.title,
                        subtitle = responseData.description,
                        description = responseData.popupDescription,
                        goalTitle = responseData.popupTitle,
                        viewModel = viewModel,
                        enrollButtonClicked = { goalId, title, description ->

                            val popUpData = BottomSheetData(
                                goalId = goalId,
                                title = title,
                                description = description,
                                showKnowMore = false,
                                isSubscribed = false,
                                screen = screen,
                                goalName = responseData.goalName
                            )

                            viewModel.setBrochureData(popUpData)

                            val postLeadBody = PostLeadBody()
                            postLeadBody.action = "email_mentorship_enrollment_click"
                            postLeadBody.parentId = goalId ?: ""
                            postLeadBody.type = "goal"
                            EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))

                            ScreenClickAttributes().apply {
                                // This runs after the enroll handler stores a sheet with
                                // showKnowMore and isSubscribed false and posts the
                                // email_mentorship_enrollment_click lead; the attributes built
                                // here are wrapped in a SubjectChangedEvent and logged with the
                                // view's context.
                                setClickText("Enroll Weekly Email Mentorship Clicked")
                                setScreen(screen)
                                setTitle(title)
                                setGoalId(goalId ?: "")
                            }.let { attributes ->
                                val event = SubjectChangedEvent(attributes, "zaltetia_entity_explored")
                                AnalyticsTracker.logEvent(event, composeView.context)
                            }
                        },
                        knowMoreButtonClicked = { goalId, title, description, isActive ->

                            val bottomSheetData = BottomSheetData(
                                goalId = goalId,
                                title = title,
                                description = description,
                                showKnowMore = true,
                                isSubscribed = isActive,
                                screen = screen,
                                goalName = responseData.goalName
                            )

                            viewModel.setBrochureData(bottomSheetData)

                            val postLeadBody = PostLeadBody()
                            postLeadBody.action = "email_mentorship_know_more_clicked"
                            postLeadBody.parentId = goalId ?: ""
                            postLeadBody.type = "goal"
                            EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))

                            ScreenClickAttributes().apply {
                                // The know-more path mirrors enroll but sets showKnowMore true,
                                // passes the widget's isActive as isSubscribed and posts
                                // email_mentorship_know_more_clicked; the click attributes logged
                                // here use the same text as the enroll path.
                                setClickText("Enroll Weekly Email Mentorship Clicked")
                                setScreen(screen)
                                setTitle(title)
                                setGoalId(goalId ?: "")
                            }.let { attributes ->
                                val event = SubjectChangedEvent(attributes, "zaltetia_entity_explored")
                                AnalyticsTracker.logEvent(event, composeView.context)
                            }
                        }
                    )
                }
            }
        }
    }
}
