/*
 * Shows a full-screen dialog with a transparent background saying the network is unavailable. The
 * three arguments written by newInstance are read in onViewCreated and decide whether the close
 * and retry buttons show, whether the dialog can be cancelled, and which message appears. Retry
 * checks connectivity again before opening PauseTestFragment.
 */
package com.dornerio.tbapp.revampedTest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.revampedTest.pauseTest.PauseTestFragment
import com.dornerio.tbapp.test.R
import app.databinding3.ItemNoInternetBinding

class NoInternetAvailableDialogFragment : DialogFragment() {

    private lateinit var binding: ItemNoInternetBinding

    private var itemId: String = ""
    private var isTimeCompleted: Boolean = false
    private var isPause: Boolean = false


    /**
     * Each field keeps its default when its key is absent, and newInstance always writes all three
     * keys.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("id")) itemId = it.getString("id") ?: ""
            if (it.containsKey("is_time_completed")) isTimeCompleted = it.getBoolean("is_time_completed")
            if (it.containsKey("is_pause")) isPause = it.getBoolean("is_pause")

        }
    }

    private fun init() {
        readArguments()
        configureViews()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }

        binding.retryButton.setOnClickListener { retrySubmit() }
    }

    private fun configureViews() {

        // The dialog and its window already exist when onViewCreated runs, so the background can
        // be set here.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        // A completed timer removes the close button and turns off cancelling by back press and by
        // outside touch, so the dialog cannot simply be closed.
        if(isTimeCompleted) {
            binding.closeButton.visibility = View.GONE
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        } else binding.closeButton.visibility = View.VISIBLE

        // Pause mode hides retry and drops the wording about submitting again.
        if (isPause) {
            binding.retryButton.visibility = View.GONE
            binding.messageText.text = "Please check your network connection."
        } else {
            binding.retryButton.visibility = View.VISIBLE
            binding.messageText.text = "Please check your network connection and submit again."
        }
    }

    /**
     * With a network, this shows PauseTestFragment for section 1 on the child fragment manager,
     * which ties it to this dialog's lifecycle, and this dialog stays open. Without a network,
     * only a toast appears.
     */
    private fun retrySubmit() {
        if(NetworkUtils.isNetworkAvailable(requireContext())) PauseTestFragment.newInstance(1,true).show(
            childFragmentManager,
            "SubmitTestFromNoInternetAvailable"
        )
        else Toast.makeText(context,"Internet Not Connected!",Toast.LENGTH_SHORT).show()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_no_internet,
            container,
            false
        )


        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen each time the fragment starts.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        fun newInstance(
            itemId: String,
            isTimeCompleted: Boolean,
            isPause: Boolean
        ): NoInternetAvailableDialogFragment {

            val fragment = NoInternetAvailableDialogFragment()
            val bundle = Bundle()

            bundle.putString("id",itemId)
            bundle.putBoolean("is_time_completed",isTimeCompleted)
            bundle.putBoolean("is_pause",isPause)
            fragment.arguments = bundle

            return fragment
        }
    }
}
