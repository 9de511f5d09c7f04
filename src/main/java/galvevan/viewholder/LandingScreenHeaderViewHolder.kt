/*
 * Shows a landing-screen header row in a RecyclerView. create inflates the item layout through
 * data binding and wraps the binding in a holder, and bind then copies the header's title into the
 * text view each time the row is reused.
 */
package galvevan.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader

class LandingScreenHeaderViewHolder(
        private val binding: SingleTextBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        @get:LayoutRes
        val layoutRes = R.layout.item_landing_screen_header

        fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup
        ): LandingScreenHeaderViewHolder {
            // The last argument is false because RecyclerView attaches item views itself, so
            // attaching here would add the view twice.
            val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, layoutRes, viewGroup, false)
            return LandingScreenHeaderViewHolder(binding)
        }

    }
    fun bind(data: LandingScreenHeader) {
        binding.titleTv.text = data.title
    }
}
