/*
 * Bottom sheet that only inflates its layout and returns its root view. It reads no arguments,
 * sets no listeners and uses no view model, so all of its content comes from the layout. The
 * companion object is empty, so callers create it through the constructor.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.UpcomingCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.tb_super.R

class SyriLinDoubtResolutionBottomSheet : BottomSheetDialogFragment() {

    companion object {}

    lateinit var binding: UpcomingCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_super_landing_doubt_resolution_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
