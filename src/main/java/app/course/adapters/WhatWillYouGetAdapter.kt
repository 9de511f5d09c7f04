/*
 * Displays WhatWillYouGet entries in WhatWillYouGetViewHolder rows, creating that one holder
 * whatever the view type. NeverEqualItemDiffCallback makes each submitted list rebuild all rows
 * instead of reusing matched ones.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet
import app.course.holders.WhatWillYouGetViewHolder

class WhatWillYouGetAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(
    NeverEqualItemDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is WhatWillYouGet) {
            WhatWillYouGetViewHolder.layoutId
        } else {
            0
        }
    }

    /**
     * Both casts assume every entry is WhatWillYouGet; the 0 view type given to other items does
     * not keep them from reaching this cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as WhatWillYouGetViewHolder).bind(item as WhatWillYouGet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return WhatWillYouGetViewHolder.create(inflater, parent)
    }
}
