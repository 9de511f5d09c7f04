/*
 * Displays a bottom sheet with a title and a list of topics from a TopicBundle, and passes each
 * tapped Topic to a callback. Callers must call setup() before the view is created. onViewCreated
 * reads bundle for the title and list, and builds the adapter with the callback held at that
 * moment. With a null bundle, the sheet has no title, layout manager or items.
 */
package com.dornerio.tbapp.base_study_module.ui.components.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.TopicListBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.resource_module.R
import topiclist.TopicItemDecoration
import topiclist.TopicListAdapter

class TopicListBottomSheetDialog: BottomSheetDialogFragment() {
    lateinit var binding: TopicListBottomSheetDialogBinding

    private var bundle: TopicBundle? = null
    private var adapter: TopicListAdapter? = null
    /**
     * A no-op default keeps the adapter valid if setup() was never called.
     */
    private var onTopicClick: ((Topic) -> Unit) = {}

    override fun getTheme(): Int = R.style.BottomSheetInverseColorDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_study_module.R.layout.topic_list_bottom_sheet_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupAdapter()
        submitTopics()
    }

    private fun initViews() {
        bundle?.let { data ->
            binding.titleText.text = data.title
            // The layout manager is set only inside this bundle check, and without it the
            // RecyclerView lays out no items.
            binding.topicsRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            context?.let { safeContext ->
                binding.topicsRecyclerView.addItemDecoration(TopicItemDecoration(safeContext))
            }
        }
    }

    private fun setupAdapter() {
        // The adapter keeps the callback it is given here, so a later setup() call does not change
        // how taps are handled.
        adapter = TopicListAdapter(onTopicClick)
        binding.topicsRecyclerView.adapter = adapter
    }

    private fun submitTopics() {
        bundle?.let { data ->
            adapter?.submitList(data.list)
        }
    }

    companion object {
        fun newInstance(): TopicListBottomSheetDialog {
            return TopicListBottomSheetDialog()
        }
    }

    fun setup(bundle: TopicBundle?, topicOnClickCallBack: (Topic) -> Unit) {
        this.bundle = bundle
        this.onTopicClick = topicOnClickCallBack
    }

    fun setTopics(list: List<Any>?) {
        if (list != null) {
            // A null list is ignored, and nothing is stored when bundle is null. The adapter
            // receives the list only from submitTopics, which runs once in onViewCreated.
            bundle?.list = list
        }
    }
}
