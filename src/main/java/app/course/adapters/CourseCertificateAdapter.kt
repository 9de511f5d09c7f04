/*
 * submitList hands a certificate list to ListAdapter, which diffs it with CertificateDiffCallback
 * and binds each changed certificate to a CourseCertificateViewHolder. There is one view type, so
 * every row uses the same holder.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.CourseCertificateViewHolder
import com.dornerio.tbapp.models.course.CourseCertificate

/** Shows the certificates of a skill course, one certificate card each. */
class CourseCertificateAdapter(private val context: Context) :
    ListAdapter<CourseCertificate, CourseCertificateViewHolder>(CertificateDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCertificateViewHolder =
        CourseCertificateViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: CourseCertificateViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class CertificateDiffCallback : DiffUtil.ItemCallback<CourseCertificate>() {
        /**
         * No id is compared, so identity is equality. A certificate with any changed field counts
         * as a different row and is removed and inserted rather than rebound. Because pairs only
         * match when equal, areContentsTheSame is always true for them.
         */
        override fun areItemsTheSame(oldItem: CourseCertificate, newItem: CourseCertificate) = oldItem == newItem
        override fun areContentsTheSame(oldItem: CourseCertificate, newItem: CourseCertificate) = oldItem == newItem
    }
}
