package dashboard.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** The class header row of the select dashboard; its layout id is the row's view type. */
class ClassHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object factory {
        val layoutRes: Int = R.layout.item_select_dashboard_class_header

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassHeaderViewHolder =
            ClassHeaderViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
