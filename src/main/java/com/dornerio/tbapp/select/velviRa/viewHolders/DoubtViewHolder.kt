/*
 * Binds one doubt row whose call and request buttons both open a RequestACallBack2Fragment dialog
 * for the row's course. The companion create inflates the row without attaching it to the parent.
 * The fragment manager passed in is kept so that a click can show the dialog.
 */
package com.dornerio.tbapp.select.velviRa.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.select.R
import app.databinding4.VelviRaDoubtBinding

class DoubtViewHolder(
    parentFragmentManager: FragmentManager,
    private val binding: VelviRaDoubtBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            parentFragmentManager: FragmentManager,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DoubtViewHolder {
            val binding: VelviRaDoubtBinding = DataBindingUtil.inflate(
                inflater, R.layout.course_selling_dialog_doubt, viewGroup,
                false
            )
            return DoubtViewHolder(parentFragmentManager, binding)
        }
    }
    private val fragmentManager: FragmentManager = parentFragmentManager

    /**
     * Listeners are replaced on each bind, so a recycled holder opens the dialog for the doubt it
     * was last bound to.
     */
    fun bind(doubt: Doubt) {
        binding.callButton.setOnClickListener {
            onCallButtonClick(doubt, it)
        }
        binding.requestButton.setOnClickListener {
            onRequestButtonClick(doubt, it)
        }
    }

    private fun onCallButtonClick(doubt: Doubt, view: View) {
        showRequestDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
    }

    private fun onRequestButtonClick(doubt: Doubt, view: View) {
        showRequestDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
    }

    private fun showRequestDialog(courseId: String, courseName: String, curriculum: Curriculum) {
        // The tag lets the fragment manager look up the shown dialog by name.
        RequestACallBack2Fragment.newInstance(curriculum, courseId, courseName).show(
            fragmentManager,
            "RequestACallBack2DialogFragment"
        )
    }
}
