/*
 * Renders a horizontally swipeable row of answer-writing cards, one page per entry in doubtList,
 * with a dot indicator below it when there is more than one card. A touch filter on the Column
 * tells the hosting view's parent not to intercept move events, so horizontal drags stay with the
 * pager. Tapping a card posts a lead event, records an analytics click, then sends the holder's
 * context paired with a DoubtBundle to MasterclassModule. The pager state is shared between the
 * pager and the indicator, so the highlighted dot follows the current page.
 */
package app.zaltetia.mainsanswer

import android.view.MotionEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.ui.components.HorizontalDotsIndicator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import leads.EventTracker
import leads.LeadEvents
import masterclass.MasterclassModule
import masterclass.dashboard.MainsAnswerWritingComponent
import theme.indicatorSelected
import theme.indicatorUnselected

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun ComposeGroupsBody(
    holder: MainsAnswerSuperViewHolder,
    doubtList: List<DoubtItemViewType>,
    data: MainsAnswerData,
    view: ComposeView,
    fromPurchased: Boolean
) {

    // Pager state is kept across recompositions and read by both the pager and the dot indicator.
    val state = rememberPagerState()

    Column(
        // Stops the parent list from taking over horizontal drags on the pager
        modifier = Modifier.pointerInteropFilter {
            // Only move events trigger the request, so down and up events reach the parent
            // unchanged and it can still handle taps and vertical scrolling until a drag starts.
            if (it.action == MotionEvent.ACTION_MOVE) {
                // This goes through the holder's binding to the ComposeView's parent, not through
                // the view parameter, so it relies on the ComposeView being attached to a parent.
                holder.binding.groupsComposeView.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event unconsumed, so the pager and the cards still
            // receive every event.
            false
        }
    ) {
        val padding = PaddingValues(16.dp)
        // Each page is keyed by the item id, or by its index when the id is null, and the card is
        // given a 1-based index, so the first card shows index 1.
        HorizontalPager(
            pageCount = doubtList.size,
            state = state,
            contentPadding = padding,
            pageSpacing = 8.dp,
            key = { i -> doubtList[i].id ?: i },
            pageContent = { position ->
                val item = doubtList[position]
                MainsAnswerWritingComponent(
                    item,
                    index = position + 1,
                    answerWritingCategory = data.goalTitle,
                    goalId = data.goalId,
                    goalName = data.goalTitle,
                    onCardClick = {
                        val leadEvent = PostLeadBody()
                        leadEvent.action = "mains_answer_writing_card_clicked"
                        leadEvent.parentId = data.goalId
                        leadEvent.type = "goal"
                        EventTracker.instance.post(LeadEvents.PostLeadEvent(leadEvent))


                        ScreenClickAttributes().apply {
                            // These attributes describe the tapped card for the analytics event
                            // built below with this same object, so they must be set before
                            // trackEvent is called.
                            setEntityName("Mains Answer Writing Clicked")
                            setEntityId(data.goalId)
                            setScreen("ZalteTia Landing Page")
                            setClickText("Submit Now")
                            AnalyticsTracker.trackEvent(
                                SubjectChangedEvent(
                                    this,
                                    "zaltetia_entity_explored"
                                ),
                                view.context
                            )
                        }

                        val bundleData = DoubtBundle().apply {
                            // A null item id becomes an empty doubtId rather than a null one.
                            doubtId = item.id ?: ""
                            productId = item.entityId
                            // This carries the fromPurchased flag into the opened screen.
                            fromSuperPostPurchased = fromPurchased
                            fromMainsAnswerWriting = true
                            answerWritingCategory = data.goalTitle
                            goalId = data.goalId
                            goalName = data.goalTitle
                            screen = "ZalteTia Landing Page"
                        }

                        MasterclassModule.instance.sendPair(
                            holder.itemView.context to bundleData
                        )
                    }

                )
            }
        )

        // With zero or one item no indicator is drawn, so a single card shows no lone dot.
        if (doubtList.size > 1) {
            // The selected index reads state.currentPage, so the indicator recomposes as the page
            // changes.
            HorizontalDotsIndicator(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 16.dp)
                    .align(Alignment.CenterHorizontally),
                count = doubtList.size,
                selectedIndex = state.currentPage,
                selectedColor = MaterialTheme.colors.indicatorSelected,
                unselectedColor = MaterialTheme.colors.indicatorUnselected
            )
        }
    }

}
