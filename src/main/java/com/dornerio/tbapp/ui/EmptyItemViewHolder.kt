/*
 * Row holder that shows empty_item_layout in a RecyclerView; the companion's create inflates that
 * layout and wraps it.
 */
package com.dornerio.tbapp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() {

    }

    companion object EmptyViewHolderCreator {
        fun create(parent: ViewGroup): EmptyItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The parent supplies the layout params while attachToRoot stays false, because
            // RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.empty_item_layout, parent, false)
            return EmptyItemViewHolder(view)
        }
    }
}
