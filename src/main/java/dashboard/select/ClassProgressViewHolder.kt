package dashboard.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemSelectDashboardClassProgressBinding
import com.dornerio.tbapp.R

/** The class progress row of the select dashboard; its layout id is the row's view type. */
class ClassProgressViewHolder(
    val binding: ItemSelectDashboardClassProgressBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object factory {
        val layoutRes: Int = R.layout.item_select_dashboard_class_progress

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassProgressViewHolder =
            ClassProgressViewHolder(DataBindingUtil.inflate(inflater, layoutRes, parent, false))
    }
}
