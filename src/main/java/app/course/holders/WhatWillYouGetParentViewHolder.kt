/*
 * Shows a WhatWillYouGetData list as a nested grid inside one row of an outer RecyclerView. Each
 * holder creates one WhatWillYouGetAdapter at construction. Each bind sets a fresh
 * GridLayoutManager sized to the list and attaches that same adapter. It then hands the list to
 * the adapter through submitList.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.WhatWillYouGetParentBinding
import app.course.adapters.WhatWillYouGetAdapter
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.select.R
import java.util.ArrayList

class WhatWillYouGetParentViewHolder(private val binding: WhatWillYouGetParentBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Created once per holder and kept across binds, so rebinding only submits a new list.
     */
    private val adapter: WhatWillYouGetAdapter = WhatWillYouGetAdapter()

    fun bind(whatWillYouGetData: WhatWillYouGetData) {
        // The cast requires the data to be an ArrayList at runtime. For example, three items give
        // three spans in one row, and an empty list gives a single span.
        val data = whatWillYouGetData.data as ArrayList
        // One column per item, so all items sit in a single row. The span count is kept at one or
        // more, since GridLayoutManager rejects a span count below 1.
        binding.whatWillYouGetRecyclerView.layoutManager =
            GridLayoutManager(binding.root.context, data.size.coerceAtLeast(1))
        binding.whatWillYouGetRecyclerView.adapter = adapter
        // The list is passed as List<Any>, which is the element type this adapter's submitList is
        // called with here.
        adapter.submitList(data as List<Any>)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhatWillYouGetParentViewHolder {
            val binding: WhatWillYouGetParentBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return WhatWillYouGetParentViewHolder(binding)
        }

        @LayoutRes
        val layoutId = R.layout.item_what_will_you_get_parent
    }
}
