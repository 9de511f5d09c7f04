/*
 * Shows a tappable banner row in a RecyclerView with the user's stored profile picture, and a tap
 * on it sends an ask-new-doubt request over the app-wide event bus. The companion only inflates
 * the layout, so bind must run after creation to set up the click and load the image.
 */
package doubt.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.doubt.databinding.AskYourDoubtLayoutBinding
import app.doubts.item.DoubtFilterParams
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.doubt.R
import org.greenrobot.eventbus.EventBus

/**
 * A view holder class for the ask doubt banner
 */

class AskDoubtViewHolder(private val binding: AskYourDoubtLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Handles the click event on the banner.
     */
    private fun onAskNewDoubtClicked(view: View) {
        // The request goes to the default EventBus, not to a callback, so whichever subscriber is
        // registered for DoubtFilterParams receives the "ask_new_doubt" marker.
        EventBus.getDefault().post(DoubtFilterParams("ask_new_doubt"))
    }

    /**
     * Binds the data to the ViewHolder's layout.
     */
    fun bind() {
        binding.root.setOnClickListener {
            this.onAskNewDoubtClicked(
                it
            )
        }
        // The URL is read from preferences on every bind, so a changed profile picture appears the
        // next time the row is bound.
        ImageLoader.loadImage(
            binding.profilePicIv.context,
            binding.profilePicIv,
            AppPrefs.getProfileImageURL()
        )
    }

    companion object {
        /**
         * Creates the `ViewHolder` by inflating its layout.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): AskDoubtViewHolder {
            // attachToRoot is false because RecyclerView attaches the returned item view to its
            // parent itself.
            val binding: AskYourDoubtLayoutBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.ask_your_doubt_layout,
                viewGroup,
                false
            )
            return AskDoubtViewHolder(binding)
        }
    }
}
