/*
 * A RecyclerView view holder that uses Compose inside a data-bound layout to draw a header row and
 * one card per subscription that the view model provides. The companion factory inflates the
 * layout and pairs it with the view model, and bind() then sets the Compose content on binding.x.
 * When the view model has a goal id, tapping the header records an analytics event and then posts
 * a Pair of context and fragment params on the default EventBus. Card taps and "know more" taps
 * are passed back to the view model, which holds which subscription is selected.
 */
package app.allarex.superview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SuperPopupEventAttributes
import app.analytics.events.SuperPopupEvent
import app.faq.SubscriptionComponent
import app.obdaria.AlnoLiaViewModel
import app.ui.components.isDarkMode
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import theme.AppTypography
import theme.appTheme
import v50.SuperItemBinding
import de.greenrobot.event.EventBus

/**
 * The view model may be null. In that case the header still draws, but its click does nothing and
 * no cards are drawn.
 */
class SuperComponentViewHolder(
    val binding: SuperItemBinding,
    val viewModel: AlnoLiaViewModel?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call replaces the whole composition on binding.x, so binding a recycled holder again
     * redraws everything from the view model's current state.
     */
    fun bind() {
        binding.x.setContent {
            appTheme {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Spacer(modifier = Modifier.height(24.dp))
                    // The title comes from the first subscription and is null when the view model
                    // or its list is null. The header text and the click handler both read it.
                    val goalTitle= viewModel?.getSubscriptions()?.get(0)?.goalTitle
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = SPACING.dp)
                            .clickable {
                                // The goal id is read when the user taps, not when the row is
                                // composed. A null id means the tap is ignored with no event and
                                // no post.
                                val goalId = viewModel?.getGoalId()
                                if (goalId != null) {
                                    // orEmpty() passes "" for a null title.
                                    val params = ZaltetiaFragmentParams(goalId, goalTitle.orEmpty())
                                    val attributes = SuperPopupEventAttributes()
                                    attributes.isSubscribed = false
                                    attributes.goalId = goalId
                                    attributes.goalTitle = goalTitle.orEmpty()
                                    // The screen name uses goalTitle without orEmpty(), so a null
                                    // title gives "MultiSubscriptionScreen-null".
                                    attributes.screenName = "MultiSubscriptionScreen-${goalTitle}"
                                    // The event is tracked before the post, so it is recorded even
                                    // if nothing on the bus handles the Pair.
                                    AnalyticsTracker.track(SuperPopupEvent(attributes, SuperPopupEvent.Companion.EventType.POPUP_CLICKED), binding.x.context)
                                    // A subscriber on the default bus that accepts Pair gets the
                                    // root view's context together with the params.
                                    EventBus.getDefault().post(Pair(binding.root.context, params))
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Explore $goalTitle Zaltetia",
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = AppTypography.labelSmall
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // The arrow drawable matches the current theme, so it follows isDarkMode()
                        // each time this recomposes.
                        Image(
                            painter = painterResource(
                                if (isDarkMode()) R.drawable.ic_right_arrow_dark
                                else R.drawable.ic_right_arrow_light
                            ),
                            contentDescription = "right arrow",
                            modifier = Modifier.size(20.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(26.dp))

                    // getSubscriptions() is called again here. Cards appear in list order.
                    viewModel?.getSubscriptions()?.let {
                        // A card is marked current when its id equals getSelectedSubscriptionId().
                        // Tapping a card calls setAlnoLiaId with that card's id.
                        it.forEach { subscription ->
                            SubscriptionComponent.SubscriptionCard(
                                subscription = subscription,
                                isCurrentSelected = viewModel!!.getSelectedSubscriptionId() == subscription.id,
                                isOcto = false,
                                isFreeSubscription = viewModel!!.isSubscriptionFree(subscription.id),
                                isEntirePrice = viewModel!!.getShowEntirePrice(),
                                onKnowMore = {
                                    viewModel!!.setPlansKnowMore(it)
                                },
                                onClick = {
                                    viewModel!!.setAlnoLiaId(subscription.id)
                                }
                            )
                            // This 12dp gap follows every card, including the last one.
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }

                }
            }
        }
    }

    /**
     * SPACING is in dp. It pads the header row above and below, so 8 gives 8dp on each side.
     */
    companion object SuperComponentFactory {

        private const val SPACING = 8

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AlnoLiaViewModel?
        ): SuperComponentViewHolder {
            // attachToParent is false because RecyclerView attaches holder views itself. viewGroup
            // is passed only so the root gets matching layout params.
            val binding = DataBindingUtil.inflate<SuperItemBinding>(
                inflater,
                R.layout.tb_pass_super_item,
                viewGroup,
                false
            )
            return SuperComponentViewHolder(binding, viewModel)
        }
    }


}
