/*
 * A RecyclerView holder for an empty-enrolled-course row, whose single action button is wired by
 * one of two bind methods. Factory inflates the layout through data binding, and callers reach it
 * through the shared instance in the companion. bindTabClick sets a listener only when the context
 * string equals "super course tab", so in any other case a listener set earlier stays in place.
 * bindPitchClick always replaces the listener with one that either launches GalraVelActivity or
 * asks the shared view model to select a tab. Because both methods share one button, the last call
 * that sets a listener decides what a click does.
 */
package app.zaltetia.mainsanswer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MaterialButtonBinding
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import itemdecoration.GalraVelCourseViewModel
import galravel.GalraVelSharedViewModel

class EmptyCourseViewHolder(private val context: Context, private val binding: MaterialButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val companion = Factory()
        private val layoutRes = R.layout.item_empty_enrolled_course
    }

    class Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): EmptyCourseViewHolder {
            // The last argument is false because RecyclerView attaches the row itself, and
            // attaching it here as well would hand it a view that already has a parent.
            val binding =
                DataBindingUtil.inflate<MaterialButtonBinding>(inflater, layoutId, parent, false)
            return EmptyCourseViewHolder(context, binding)
        }

        val layoutId: Int
            get() = layoutRes
    }

    private fun onCoursesClick(
        galraVelCourseViewModel: GalraVelCourseViewModel?,
        it: View,
    ) {
        galraVelCourseViewModel?.showLoader()
    }

    fun bindTabClick(
        galraVelCourseViewModel: GalraVelCourseViewModel?,
        context: String?,
    ) {
        if (context == "super course tab") {
            binding.actionButton.setOnClickListener {
                onCoursesClick(galraVelCourseViewModel, it)
            }
        }
    }

    private fun onPitchClick(
        context: String?,
        targetId: String?,
        courseName: String?,
        itemContext: Context,
        galraVelSharedViewModel: GalraVelSharedViewModel?,
        it: View,
    ) {
        // The activity launches only when the context is exactly "ZalteTia Pitch" and both strings
        // are non-blank. For example, a pitch context with a blank courseName falls through to
        // selectTab instead.
        if (context == "ZalteTia Pitch"
            && !targetId.isNullOrBlank()
            && !courseName.isNullOrBlank()
        ) {
            GalraVelActivity.launch(
                itemContext,
                targetId,
                courseName,
                itemContext.getString(com.dornerio.tbapp.resource_module.R.string.courses)
            )
        } else {
            galraVelSharedViewModel?.selectTab(1)
        }
    }

    fun bindPitchClick(
        galraVelSharedViewModel: GalraVelSharedViewModel?,
        context: String?,
        targetId: String?,
        courseName: String?,
    ) {
        // The context is read once at bind time and captured by the listener, so a click uses the
        // inflated view's own context.
        val itemContext = binding.root.context

        binding.actionButton.setOnClickListener {
            onPitchClick(
                context,
                targetId,
                courseName,
                itemContext,
                galraVelSharedViewModel,
                it
            )
        }
    }
}
