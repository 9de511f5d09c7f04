/*
 * Click handler that first sends the book-details-clicked analytics event for the given product
 * data, then updates the shared Boolean review-expanded state.
 */
package app.bookdetails.ui

import android.content.Context
import com.dornerio.tbapp.analytics.analytics_events.attributes.IndividualBookExploreActivityEventAttributes
import com.dornerio.tbapp.models.common.EventProductData
import androidx.compose.runtime.MutableState

class BookExploreClickAction(
    private val context: Context,
    private val data: EventProductData,
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        sendIndividualBookExploreEvent(
            context,
            IndividualBookExploreActivityEventAttributes.Constants.EventNames.getBookDetailsClickedEvent(),
            data
        )
        // Passes the negation of the value just read from the same state, so clicks alternate it;
        // the event is sent before this on every click.
        setReviewExpanded(state, !isReviewExpanded(state))
    }
}
