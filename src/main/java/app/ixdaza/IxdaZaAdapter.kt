package app.ixdaza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.pageScreen.IxdaZa

/**
 * Items are held as Any, and binding casts each one to IxdaZa. Submitting any other item
 * type fails with a ClassCastException.
 */
class IxdaZaAdapter(private var context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(
        IxdaZaDiffCallback()
) {
    /**
     * Every row uses the single happy-student layout, whatever view type is passed in i.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return IxdaZaViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val happyStudents = getItem(position)
        (holder as IxdaZaViewHolder).bind(context,happyStudents as IxdaZa)
    }
}
