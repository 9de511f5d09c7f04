package feedback.nps

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
private fun AnimatedVisibilityScope.AnimatedVisibilityContent(onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp).fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary
        ),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
        content = ComposableSingletons.`lambda-1`
    )
}

/**
 * Reads offset.value on each call, not once, and keeps only y, so the content follows the state
 * vertically and x is always 0.
 */
private class VerticalOffset(private val offset: State<IntOffset>) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offset.value.y)
    }
}

@OptIn(ExperimentalFoundationApi::class)
private suspend fun CoroutineScope.bringFieldIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    // Waits 300 ms before the request, so the field is brought into view after that delay rather
    // than at once.
    delay(300)
    bringIntoViewRequester.bringIntoView()
}

private suspend fun CoroutineScope.selectRating(
    index: Int,
    rating: MutableState<Int>,
    onRatingChange: Function1<Int, Unit>,
    ratingValue: MutableState<Float>
) {
    // Turns a step index into an offset, e.g. index 3 with a step of 40 gives 120f.
    setRatingValue(ratingValue, (index * rating.value).toFloat())
    onRatingChange(index)
}

// Snaps the dragged offset to the nearest rating step and reports the resulting rating.
private fun snapToStep
    (rating: MutableState<Int>, onRatingChange: Function1<Int, Unit>, ratingValue: MutableState<Float>): () -> Unit = {
    val ratingFloat = rating.value.toFloat()
    val per = getRatingValue(ratingValue) % ratingFloat
    setRatingValue(ratingValue, getRatingValue(ratingValue) -
            if (per < rating.value / 2) per
            else (per - ratingFloat))
    onRatingChange((ratingValue.value / ratingFloat).roundToInt())
}

// Moves the offset by the horizontal drag, clamped between the start and the end of the bar.
private class HorizontalDragHandler constructor(
    private val endLimit: MutableState<Float>,
    private val stepSize: MutableState<Int>,
    private val maxOffset: Float,
    private val offset: MutableState<Float>
) : Function2<PointerInputChange, Offset, Unit> {
    /**
     * Consuming the change keeps other pointer handlers from acting on this drag.
     */
    fun onDrag(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val dragX = dragAmount.x
        // Within half a step of endLimit the offset is pinned there, e.g. endLimit 400 with step
        // 40 gives 380.
        if (endLimit.value <= offset.value.plus(dragX).plus(stepSize.value.div(2))) {
            offset.value = endLimit.value.minus((stepSize.value.div(2)))
        } else if (maxOffset >= offset.value.plus(dragX)) {
            offset.value = 0f
        } else {
            offset.value += dragX
        }
    }

    /**
     * Lets the handler be passed wherever a drag callback of this shape is expected.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        onDrag(change, dragAmount)
    }
}
