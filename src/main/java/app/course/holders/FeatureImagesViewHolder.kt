/*
 * Binds a row that shows feature images in a horizontal nested list. The adapter and the layout
 * manager are set up lazily on the first bind and then kept for the holder's lifetime. Each bind
 * submits the images only when the list is not empty.
 */
package app.course.holders

import app.course.adapters.FeatureImageListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CourseDemoItemsBinding
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

class FeatureImagesViewHolder(private val binding: CourseDemoItemsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This stays unset until the first bind calls setupAdapter.
     */
    lateinit var adapter: FeatureImageListAdapter

    private fun setupAdapter() {
        adapter = FeatureImageListAdapter()
        with(binding.imagesRecyclerView) {
            // Inside this block, context is the nested RecyclerView's own context.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = this@FeatureImagesViewHolder.adapter
        }
    }

    fun bind(featureImages: FeatureImages) {
        // The isInitialized check makes setup run only once per holder, so rebinding reuses the
        // same adapter and layout manager.
        if (::adapter.isInitialized.not()) {
            setupAdapter()
        }
        // When the images list is empty, nothing is submitted, so the adapter keeps whatever list
        // it was given before.
        if (featureImages.images.isNotEmpty()) {
            adapter.submitList(featureImages.images)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.course_selling_demo_items

        /**
         * The layout id is written inline here, not read from LAYOUT_ID.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImagesViewHolder {
            return FeatureImagesViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.course_selling_demo_items,
                    parent,
                    false
                )
            )
        }
    }
}
