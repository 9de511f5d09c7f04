/*
 * Shows a tappable search bar row on the landing screen. create inflates the layout and keeps an
 * optional Activity, and bind sets the hint text and wires the card's click. The companion's
 * onClick passes the tap to the holder's openSearch, which opens the search screen only when the
 * item's action allows it and the device is online.
 */
package galvevan.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.network.NetworkUtils

class LandingScreenSearchViewHolder(
        private val binding: SearchBarBinding,
        private val activity: Activity?,

        ) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        @get:LayoutRes
        val layoutRes = R.layout.item_landing_screen_search

        fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup,
                activity: Activity?
        ): LandingScreenSearchViewHolder {
            val binding = DataBindingUtil.inflate<SearchBarBinding>(inflater, layoutRes, viewGroup, false)
            return LandingScreenSearchViewHolder(binding, activity)
        }

        /**
         * Lives in the companion, so it reaches the holder's private openSearch through the holder
         * passed in by the click listener.
         */
        private fun onClick(holder: LandingScreenSearchViewHolder, search: LandingScreenSearch, view: View) {

            holder.openSearch(search)
        }

    }

    private fun openSearch(search: LandingScreenSearch) {
        val context = binding.root.context

        // Only action 1 opens search; for any other value the tap does nothing.
        if (search.action == 1) {
            if (NetworkUtils.isNetworkConnected(context)) {
                GalveVanSearchActivity.start(context, "study_tab_page")

                // With a null activity the fade transition is skipped and the platform default is
                // used.
                activity?.overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.fade_in,
                    com.dornerio.tbapp.resource_module.R.anim.fade_out
                )
            } else {
                // When offline, a short toast is shown and no screen opens.
                Toast.makeText(context, context.getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun bind(data: LandingScreenSearch) {
        binding.searchLabel.text = data.hint
        // The listener is replaced on every bind, so a recycled row always opens search with the
        // item most recently bound to it.
        binding.searchCard.setOnClickListener{onClick(this, data, it)}
    }


}
