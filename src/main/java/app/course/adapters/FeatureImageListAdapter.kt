/*
 * Shows feature image thumbnails in a row. Each submitted list is diffed by equality with
 * ImageDiffCallback, and every row is bound by FeatureImageViewHolder.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.FeatureImageViewHolder
import com.dornerio.tbapp.models.velviRa.FeatureImages

/** Shows the feature images of a course in a row; each image opens with the whole list. */
class FeatureImageListAdapter :
    ListAdapter<FeatureImages.Image, FeatureImageViewHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureImageViewHolder =
        FeatureImageViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: FeatureImageViewHolder, position: Int) {
        // Passing currentList, the list last committed by the differ, lets the holder see the same
        // images in the same order as the row. position indexes into that list.
        holder.bind(getItem(position), currentList)
    }

    private class ImageDiffCallback : DiffUtil.ItemCallback<FeatureImages.Image>() {
        override fun areItemsTheSame(oldItem: FeatureImages.Image, newItem: FeatureImages.Image) = oldItem == newItem
        override fun areContentsTheSame(oldItem: FeatureImages.Image, newItem: FeatureImages.Image) = oldItem == newItem
    }
}
