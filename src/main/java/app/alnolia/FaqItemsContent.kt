/*
 * Builds lazy-list item content that renders the FAQ entries through superFaqWrapper, followed by
 * a 32dp spacer, and hands the wrapper a click handler. On a click, the handler starts two
 * independent coroutines in the caller's scope. One smoothly scrolls the list by a fixed offset.
 * The other builds a lead record for the view model's goal and posts it through the event tracker.
 * Because they run separately, the lead is posted whether or not the scroll completes.
 */
package app.alnolia

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import leads.EventTracker
import leads.LeadEvents
import faq.superFaqWrapper
import app.obdaria.AlnoLiaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs

internal fun FaqItemsContent(
    faqItems: List<FaqItem>,
    scope: CoroutineScope,
    listState: LazyListState,
    offset: Float,
    viewModel: AlnoLiaViewModel,
): @Composable LazyItemScope.() -> Unit = {
    superFaqWrapper(faqItems, FaqClickAction(scope, listState, offset, viewModel))
    Spacer(Modifier.height(32.dp))
}

// Scrolls the list by the given offset and reports the FAQ click as a lead.
private class FaqClickAction(private val scope: CoroutineScope, private val listState: LazyListState, private val offset: Float, private val viewModel: AlnoLiaViewModel) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The scroll lasts 800 ms with decelerating easing, and a negative offset scrolls the
            // list backward.
            listState.animateScrollBy(offset, tween(durationMillis = 800, easing = LinearOutSlowInEasing))
        }
        scope.launch(Dispatchers.Main) {
            val postLeadBody = PostLeadBody()
            postLeadBody.action = "faq_click"
            postLeadBody.prodId = viewModel.getGoalId()
            postLeadBody.parentId = viewModel.getGoalId()
            postLeadBody.prodType = ""
            postLeadBody.type = "goal"
            // The mobile number is copied only when one is stored; otherwise the body keeps
            // whatever default it was created with.
            val mobile = AppPrefs.getMobile()
            if (mobile != null) {
                postLeadBody.mobile = mobile
            }
            EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))
        }
    }
}
