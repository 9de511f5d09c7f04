/*
 * Shows a free-pass promotion card whose texts come from remote config and whose button requests
 * mobile verification. All the work happens once, in init: the four texts are read and set, and
 * the button listener posts an event on the default EventBus. Whichever subscriber handles
 * EventTriggerMobileVerification then takes over, and there is no per-position bind.
 */
package badge.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import org.greenrobot.eventbus.EventBus

class BadgeViewHolder(
    private val context: Context, view: View
) : RecyclerView.ViewHolder(view) {

    init {
        bindTexts(view)
        view.findViewById<TextView>(R.id.badge_button_tv).setOnClickListener {
            sendMobileVerificationEvent()
        }
    }

    private fun bindTexts(view: View) {
        val badgeTitle = RemoteConfigManager.getInstance().freePassBadgeTitle()
        val title = RemoteConfigManager.getInstance().freePasCardTitle()
        val subtitle = RemoteConfigManager.getInstance().freePassCardSubtitle()
        val buttonText = RemoteConfigManager.getInstance().freePassCardButtonText()
        view.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.badge_title_tv).text = badgeTitle
        view.findViewById<TextView>(R.id.title_tv).text = title
        view.findViewById<TextView>(R.id.subtitle_tv).text = subtitle
        view.findViewById<TextView>(R.id.badge_button_tv).text = buttonText
    }


    private fun sendMobileVerificationEvent() {
        // The event carries this class's simple name as its source string.
        EventBus.getDefault()
            .post(EventTriggerMobileVerification(BadgeViewHolder::class.java.simpleName))
    }
}
