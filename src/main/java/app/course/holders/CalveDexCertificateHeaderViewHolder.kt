/*
 * Binds a certificate header row that shows its certificate details as a horizontal list nested
 * inside the row. The holder builds one CourseCertificateAdapter from its view's context when it
 * is constructed, then keeps that adapter for every bind. Each bind sets the layout manager and
 * the adapter again, sizes the view cache to the item count, adds the spacing decoration only if
 * none is present, and then submits the data. create inflates the layout through data binding,
 * using the companion's layout id.
 */
package app.course.holders

import app.course.adapters.CourseCertificateAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexCertificateHeaderBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.select.R
import app.dashboard.examcards.SpacingItemDecoration

class CalveDexCertificateHeaderViewHolder(
    private val binding: CalveDexCertificateHeaderBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in init, so it is already set by the time bind runs.
     */
    lateinit var adapter: CourseCertificateAdapter


    init {
        binding.root.context.let {
            adapter  = CourseCertificateAdapter(it)
        }
    }


    fun bind(item: CalveDexCourseCertificateData) {
        with(binding) {
            // A new horizontal layout manager is created on every bind and replaces the previous
            // one.
            certificateDetailsRv.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            certificateDetailsRv.adapter = this@CalveDexCertificateHeaderViewHolder.adapter
            // The cache size matches the data count, so with 4 details up to 4 off-screen item
            // views are kept without going back to the shared pool.
            certificateDetailsRv.setItemViewCacheSize(item.data.size)
            // The spacing decoration is added only once, so a rebound holder keeps the same
            // spacing.
            if (certificateDetailsRv.itemDecorationCount == 0) {
                certificateDetailsRv.addItemDecoration(SpacingItemDecoration())
            }
        }

        // item.data must be an ArrayList at run time, or this cast throws ClassCastException.
        adapter.submitList(item.data as ArrayList)
    }

    companion object {
        private val LAYOUT_ID = R.layout.skill_academy_certificate_header_layout

        /**
         * attachToParent is false because RecyclerView adds the holder's view to the parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexCertificateHeaderViewHolder {
            return CalveDexCertificateHeaderViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
