/*
 * Builds a RecyclerView row from the item_cant_find_your_goal layout through data binding; an
 * adapter calls create with its inflater and the list as the parent.
 */
package postpurchase.goal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FooterBinding
import com.dornerio.tbapp.tb_super.R

class CantFindGoalViewHolder(private val binding: FooterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.item_cant_find_your_goal

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CantFindGoalViewHolder {
            // With attachToRoot false the RecyclerView adds the row itself, while passing the
            // parent still gives the row fitting layout params.
            val binding = DataBindingUtil.inflate<FooterBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return CantFindGoalViewHolder(binding)
        }
    }
}
