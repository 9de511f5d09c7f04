/*
 * Shows an already-registered message in a recycler row, choosing between two string resources by
 * whether a mobile number was passed. The companion inflates the row through data binding without
 * attaching it to the parent.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.AlreadyRegisteredBinding
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class AlreadyRegisteredViewHolder(
    private val binding: AlreadyRegisteredBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bindMobileNo(mobileNo: String) {
        // Only an exactly empty string picks the bottom-layout text; anything else, even spaces,
        // has its first two characters dropped and is appended after a space, e.g. "0012345" shows
        // as "12345".
        if(mobileNo != ""){
            binding.messageTv.text = (context.getString(ResourceR.string.request_a_call_already_registered_description) + " " +  mobileNo.substring(2))
        }else{
            binding.messageTv.text = context.getString(ResourceR.string.request_a_call_already_registered_bottom_layout)
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.request_a_call_already_registered

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            context: Context
        ): AlreadyRegisteredViewHolder {
            val binding = DataBindingUtil.inflate<AlreadyRegisteredBinding>(inflater, layoutRes, viewGroup, false)
            return AlreadyRegisteredViewHolder(binding,context)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
