/*
 * Binds one referral strip row in a RecyclerView. The companion create inflates the data-binding
 * layout and builds the holder. bindReferralItem then fills the invite message from a string
 * template and loads the referrer's picture into userImageIV.
 */
package app.referral

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ItemReferralStripComponentBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.resource_module.R

class ReferralInfoViewHolder(private val context: Context,private val binding: ItemReferralStripComponentBinding,private val fragmentManager: FragmentManager?):RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            manager: FragmentManager? = null
        ): ReferralInfoViewHolder {
            // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
            val binding: ItemReferralStripComponentBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.item_referral_strip_component,
                    viewGroup,
                    false
                )
            return ReferralInfoViewHolder(context, binding,manager)
        }
    }
    fun bindReferralItem(referInformationItem: ReferInformationItem){
        // Every occurrence of {name} and {discount} in the resource string is replaced with the
        // value's toString text.
        val inviteText=context.resources.getString(R.string.pass_page_referral_message).replace("{name}",referInformationItem.name.toString()).replace("{discount}",referInformationItem.discount.toString())
        binding.referralMessageTV.text=inviteText
        // Only a non-empty image gets the "http:" prefix; otherwise an empty string goes to
        // ImageLoader together with ic_profile_image.
        val imageUrl = if(referInformationItem.image.isNullOrEmpty()) "" else {
            "http:" + referInformationItem.image
        }
        val imageView = binding.userImageIV
        ImageLoader.load(context, imageView, imageUrl, R.drawable.ic_profile_image)
    }

}
