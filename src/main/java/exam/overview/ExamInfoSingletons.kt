/*
 * Placeholder composables for the exam overview's loading state. Each slot lambda draws one
 * loading view, and each item lambda, with receiver LazyItemScope so it can be passed as a
 * LazyColumn item, hands that slot to showShimmer along with padding and spacing.
 */
package exam.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

object ExamInfoSingletons {

    val slotOne: @Composable () -> Unit = {
        BlankExamOverViewLoadingItem()
    }
    /**
     * The Spacer after the shimmer leaves 16dp before the next item.
     */
    val itemTwo: @Composable LazyItemScope.() -> Unit = {
        showShimmer(
            Modifier.padding(start = 16.dp, end = 16.dp).wrapContentSize(),
            customComposable = slotOne
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    val slotThree: @Composable () -> Unit = {
        NotificationCardLoading()
    }
    val itemFour: @Composable LazyItemScope.() -> Unit = {
        showShimmer(
            Modifier.padding(start = 16.dp, end = 16.dp).wrapContentSize(),
            customComposable = slotThree
        )
    }

    val slotFive: @Composable () -> Unit = {
        ImportantLinksLoadingView()
    }
    /**
     * Unlike the other items, spacing comes before the shimmer, and padding is passed to
     * showShimmer as 0.dp instead of 16dp of horizontal modifier padding.
     */
    val itemSix: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
        showShimmer(
            Modifier
                .wrapContentSize(),
            padding = 0.dp,
            customComposable = slotFive
        )
    }
}
