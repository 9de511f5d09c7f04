/*
 * Binds a certificate card: a banner image that opens a full preview when clicked, and a vertical
 * nested list of detail strings. One StringAdapter is built from the view's context in init and
 * reused on every bind. The click handler chooses which activity type to cast the context to by
 * checking the running package name, then shows the preview dialog through that activity's
 * fragment manager. The nested list's cache is sized to the number of details before the list is
 * submitted.
 */
package app.course.holders

import app.course.adapters.StringAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CertificateDetailsContainerBinding
import com.dornerio.tbapp.base.ui.dialogFragments.ImagePreviewDialogFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseCertificate
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

class CourseCertificateViewHolder(private val binding: CertificateDetailsContainerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This can be a non-lateinit var because init assigns it before any other code runs.
     */
    private var detailsAdapter: StringAdapter
    init {
        binding.root.context.let {
            detailsAdapter  = StringAdapter(it)
        }
    }


    fun bind(courseCertificateDetails: CourseCertificate) {
        // The grey placeholder drawable is passed with the banner URL for the image view.
        ImageLoader.loadImage(
            itemView.context,
            binding.courseCertificateIv,
            courseCertificateDetails.certificateBanner.app,
            com.dornerio.tbapp.resource_module.R.drawable.bg_grey_placeholder
        )

        // The listener reads courseCertificateDetails from this bind, so it is replaced on every
        // bind and always previews the banner currently shown.
        binding.courseCertificateIv.setOnDebouncedClickListener {
            // newInstance may return null; the safe calls below then skip showing the dialog.
            val imagePreviewDialog = ImagePreviewDialogFragment.newInstance(courseCertificateDetails.certificateBanner.app)
            val isCalveDexApp = AppUtils.isCalveDexPackage(itemView.context.applicationContext.packageName)
            // The hosting activity type depends on which app is running
            if (isCalveDexApp) {
                // The holder's context must be an AppCompatActivity here, or the cast throws
                // ClassCastException.
                imagePreviewDialog?.show((itemView.context as AppCompatActivity).supportFragmentManager, "ImagePreviewDialogFragment")
            } else {
                // In this branch the context must be a VelviRaActivity, or the cast throws.
                imagePreviewDialog?.show((itemView.context as VelviRaActivity).supportFragmentManager, "ImagePreviewDialogFragment")
            }
        }

        with(binding) {
            detailsRecyclerView.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            detailsRecyclerView.adapter = detailsAdapter
            // With 3 detail strings, up to 3 off-screen rows are cached.
            detailsRecyclerView.setItemViewCacheSize(courseCertificateDetails.details.size)
        }
        // details must be an ArrayList at run time, or this cast throws.
        detailsAdapter.submitList(courseCertificateDetails.details as ArrayList)
    }

    companion object {
        private val LAYOUT_ID = R.layout.certificate_details_container_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseCertificateViewHolder {
            return CourseCertificateViewHolder(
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
