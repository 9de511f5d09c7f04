/*
 * Shows a list from a view model scoped to the host activity, with loading, network-error and
 * server-error panels around a RecyclerView. onCreateView inflates the binding. onViewCreated then
 * sets the layout manager, creates the adapter and starts observing the view model's result
 * LiveData, in that order. Each result goes through handleResult: Success submits the list to the
 * adapter and shows the list, Loading shows the loading panel and hides the list, and Error shows
 * one of the two error panels. Which error panel appears depends on whether the device is
 * connected when the error arrives.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import databinding.FragmentVideoSelectFromStudyTabBinding
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.NetworkUtils
import wz.GalveVanAdapter
import wz.VideoItemDecoration
import galvevan.VideoSelectFromGalveVanViewModel as NoteViewModel

class VideoSelectFromGalveVanFragment : BaseFragment() {
    private lateinit var binding: FragmentVideoSelectFromStudyTabBinding
    private lateinit var adapter1: GalveVanAdapter

    /**
     * Scoped to the activity, so this fragment shares the same instance and its results with any
     * other fragment of that activity that uses it.
     */
    private val viewModel: NoteViewModel by activityViewModels()

    companion object FragmentFactory {

        fun newInstance(bundle: Bundle): VideoSelectFromGalveVanFragment {
            return VideoSelectFromGalveVanFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun setupRecyclerView() {
        adapter1 = GalveVanAdapter(requireContext(), parentFragmentManager, "Acme Premium")
        binding.recyclerView.adapter = adapter1
        binding.recyclerView.addItemDecoration(VideoItemDecoration())
    }

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner stops deliveries once the view is destroyed, so
        // handleResult never reaches a binding whose views are gone.
        viewModel.getResultLiveData().observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                showList(result.data as List<Any>)
            }
            is RequestResult.Loading<*> -> {
                onLoading()
            }
            is RequestResult.Error -> {
                onError(result)
            }
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
    }


    private fun onLoading() {
        showLoading()
    }

    private fun showList(list: List<Any>) {
        // Dropping the cached view holders makes the new list build fresh rows instead of
        // rebinding holders left from the previous list.
        binding.recyclerView.recycledViewPool.clear()
        adapter1.submitList(list)
        hideLoading()
    }


    private fun onError(result: RequestResult.Error<*>) {
        val error = result.throwable
        // Connectivity is checked when the error arrives. An error while connected is treated as a
        // server failure, and one while offline as a network failure.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        // Like onServerError, this leaves the list's visibility unchanged, so after a Loading
        // result the list stays hidden behind the error panel.
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.VISIBLE
        binding.serverErrorLayout.root.visibility = View.GONE

        val animation = AnimationUtils2
        animation.fadeInIfNotNull(binding.networkErrorLayout.errorView)

        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.VISIBLE

        val animation = AnimationUtils2
        animation.fadeInIfNotNull(binding.serverErrorLayout.errorView)

        val errorMessage =
            NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun showLoading() {
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.GONE
        // The list is hidden while loading. Only hideLoading, called from showList, makes it
        // visible again.
        binding.recyclerView.visibility = View.GONE
    }


    private fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab,
            container, false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // adapter1 is lateinit and is used by showList, so it must be assigned before observing
        // begins.
        setupRecyclerView()
        observeViewModel()
    }


}
