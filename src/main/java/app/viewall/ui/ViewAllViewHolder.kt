/*
 * Binds a ViewAllModel to a data-binding layout and sends taps on its button to the default event
 * bus. Callers build holders through Factory.create and then call bind for each item.
 */
package app.viewall.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.tb_super.R
import databinding.BottomNavBinding
import de.greenrobot.event.EventBus as EventDispatcher

/**
 * ViewHolder for the full-width "view all" item.
 */
class ViewAllViewHolder(private val binding: BottomNavBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ViewAllModel) {

        with(binding) {

            // A null, empty or whitespace-only title, such as "  ", shows the view_all string
            // resource instead.
            titleTv.text = item.title.takeIf { it.isNullOrBlank().not() }
                ?: root.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
            viewMoreBtn.setSafeClickListener {
                // Posts the bound model itself, so the bus delivers it to subscribers registered
                // for its type.
                EventDispatcher.getDefault().post(item)
            }
        }

    }

    companion object Factory {

        private val LAYOUT_RES = R.layout.item_view_all_full_width

        fun create(inflater: LayoutInflater, parent: ViewGroup): ViewAllViewHolder {

            // attachToRoot is false because the RecyclerView adds the view itself; parent still
            // supplies layout params.
            val binding: BottomNavBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)

            return ViewAllViewHolder(binding)
        }

        fun getLayoutRes(): Int {

            return LAYOUT_RES
        }
    }
}
