package masterclass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** The skill course brand image heading the skill part of a lesson's pop-up list; nothing to bind. */
class CalveDexIvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_calvedex_iv_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexIvViewHolder =
            CalveDexIvViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
