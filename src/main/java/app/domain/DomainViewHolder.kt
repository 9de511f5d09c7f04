/*
 * Binds one FlavorData to a domain row. It shows the name and endpoint and marks the row whose
 * endpoint matches the one saved in AppPrefs. On tap it either hands the flavor to the
 * DomainSelectListener and the event dispatcher, or shows a toast when DomainSettings forbids
 * switching. Holders are built through create, which inflates the row layout.
 */
package app.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.network.DomainSettings
import app.goal.state.AppPrefs
import app.shared.FlavorData
import de.greenrobot.event.EventBus as EventDispatcher
import ui.binding.ApiDomainItemBinding

class DomainViewHolder(
    private val binding: ApiDomainItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        flavor: FlavorData?,
        clickInterface: DomainSelectListener,
    ) {
        flavor?.let { data ->
            binding.name.text = data.flavorName
            binding.url.text = data.apiEndPoint
            // Read once per bind, so both the check mark and the toast text use the endpoint saved
            // at bind time, not the one saved at click time.
            val activeDomain = AppPrefs.getSelectedApiEndPoints()

            binding.checkIv.visibility = if (
                data.apiEndPoint == activeDomain
            ) View.VISIBLE else View.GONE
            // When AppUtils.isSupported() is false no click listener is set here, so tapping the
            // row does nothing.
            if (AppUtils.isSupported()) {
                binding.root.setOnClickListener {
                    if (DomainSettings.isDomainSwitchAllowed()) {
                        // The listener is told first, then the same FlavorData object is posted to
                        // subscribers of the default event dispatcher.
                        clickInterface.onDomainSelected(data)
                        EventDispatcher.getDefault().post(data)
                    } else {
                        ToastUtils.showToast(
                            this.itemView.context,
                            "Error switching domain, current is $activeDomain"
                        )
                    }
                }
            }
        }
    }

    companion object {
        val layoutRes = R.layout.item_api_domain

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): DomainViewHolder {
            // attachToParent is false because RecyclerView adds the row to its parent itself.
            val binding: ApiDomainItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false,
            )

            return DomainViewHolder(binding)
        }
    }
}
