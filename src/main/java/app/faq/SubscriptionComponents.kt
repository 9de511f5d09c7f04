package app.faq

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import java.util.Date

/** Entry point the callers name `SubscriptionComponent`: the subscription card and the offer countdown of this package. */
object SubscriptionComponent {

    /** The card of one subscription in its failed/deeplink form; [meta] is the goal's subscription meta and is not drawn. */
    @Composable
    operator fun invoke(
        subscription: AlnoLia,
        isSelected: Boolean,
        isOcto: Boolean,
        isFree: Boolean,
        meta: Any? = null,
        onKnowMoreClick: () -> Unit = {},
        onActionClick: (id: String) -> Unit = {}
    ) {
        app.faq.SubscriptionCard(
            alnoLia = subscription,
            isSkillCourse = isSelected,
            isDalteViaFlag = isOcto,
            isFromLesson = isFree,
            onOfferKnowMoreClick = { onKnowMoreClick() },
            onclick = onActionClick
        )
    }

    @Composable
    fun SubscriptionCard(
        subscription: AlnoLia,
        isCurrentSelected: Boolean,
        isOcto: Boolean = false,
        isFreeSubscription: Boolean = false,
        isEntirePrice: Boolean = false,
        onKnowMore: (PlansKnowMoreDTO) -> Unit = {},
        onClick: (id: String) -> Unit = {}
    ) {
        app.faq.SubscriptionCard(
            alnoLia = subscription,
            isSkillCourse = isCurrentSelected,
            isDalteViaFlag = isOcto,
            isFromLesson = isFreeSubscription,
            isNotEnrolled = isEntirePrice,
            onOfferKnowMoreClick = onKnowMore,
            onclick = onClick
        )
    }

    /** Ticks the text "<startText> time <endText>" every second until [endDate], counted from [serverTime]. */
    fun startCountdown(
        endDate: Date,
        serverTime: Date,
        startText: String = "Ends in",
        endText: String = "",
        onTick: ((String) -> Unit)? = null,
        callback: ((String) -> Unit)? = null
    ) {
        app.faq.startCountdown(endDate, serverTime, startText, endText) { text ->
            onTick?.invoke(text)
            callback?.invoke(text)
        }
    }
}
