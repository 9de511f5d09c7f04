/*
 * Makes a modifier clickable without press feedback; a tap opens a deeplink and records
 * pitch-click attributes. The extension creates a NoRippleClickableModifier. Inside a composed
 * block, it remembers an interaction source and attaches DeeplinkClickAction as the click handler.
 * The action does nothing when the deeplink is null or empty. Otherwise it asks BaseObreDexModule
 * to navigate via the deeplink, then stores an attributes model on the view model.
 */
package app.alnolia

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.analytics.events.GoalPitchCarouselEventAttrs as PitchClickAttributes
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import app.obdaria.AlnoLiaViewModel

/** Taps open [deeplink] without a ripple or press indication (see NoRippleClickableModifier). */
internal fun Modifier.noRippleClickable(
    deeplink: String?,
    context: Context,
    goal: Goal?,
    items: ComponentStateItems?,
    viewModel: AlnoLiaViewModel,
): Modifier = NoRippleClickableModifier(deeplink, context, goal, items, viewModel).modify(this)

private class NoRippleClickableModifier(
    private val deeplink: String?,
    private val context: Context,
    private val goal: Goal?,
    private val items: ComponentStateItems?,
    private val viewModel: AlnoLiaViewModel,
) {
    fun modify(modifier: Modifier): Modifier {
        // composed is required because remember may only run during composition; it keeps one
        // interaction source for each modified element across recompositions.
        return modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = DeeplinkClickAction(
                    deeplink = deeplink,
                    context = context,
                    goal = goal,
                    items = items,
                    viewModel = viewModel,
                ),
            )
        }
    }

    private class DeeplinkClickAction(
        private val deeplink: String?,
        private val context: Context,
        private val goal: Goal?,
        private val items: ComponentStateItems?,
        private val viewModel: AlnoLiaViewModel,
    ) : () -> Unit {
        override fun invoke() {
            if (!deeplink.isNullOrEmpty()) {
                val deeplinkParams = NorveRaDeeplinkParams()
                deeplinkParams.deeplink = deeplink
                val eventEntry =
                    Triple(
                        context,
                        deeplinkParams,
                        BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK,
                    )
                BaseObreDexModule.initBaseObreDexModule(eventEntry)
                // A missing goal, title or image falls back to an empty string, so the attributes
                // model is always built from non-null values.
                val goalId = goal?.goalId ?: ""
                val title = goal?.goalProperties?.title ?: ""
                val title1 = items?.image ?: ""
                // Argument order is goal id, goal title, a fixed label, the deeplink, then the
                // item image.
                val attributesModel =
                    PitchClickAttributes(
                        goalId,
                        title,
                        "zaltetiaPurchase",
                        deeplink,
                        title1,
                    )
                viewModel.setAttributesModel(attributesModel)
            }
        }
    }
}
