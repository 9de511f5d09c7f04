/*
 * Requests the doubt and answer data through the view model, lists it, and lets the user post a
 * comment with images. After the view is created it registers with EventBus and reads its bundle.
 * It then joins the activity-scoped AddCommentViewModel, observes answerState for the list and
 * canSubmit for the submit button, and finally requests the data. EventBus events carry typed text
 * into the submit button's tag, and carry image uploads and deletions to the view model.
 */
package com.dornerio.tbapp.doubt.addComment

import addcomment.AddCommentAdapter
import addcomment.AddCommentEvent
import addcomment.AddCommentViewModel
import addcomment.AddCommentViewModelFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.doubt.common.ImageChooserFragment
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.doubt.databinding.AddCommentBinding
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddCommentFragment : ImageChooserFragment() {

    private var _binding: AddCommentBinding? = null
    lateinit var adapter: AddCommentAdapter

    private var commentBundle: AddCommentBundle? = null

    lateinit var viewModel: AddCommentViewModel

    private val binding get() = _binding!!

    companion object Factory {
        /**
         * The bundle may be null, and readArguments reads it back from "add_comment_bundle".
         */
        fun newInstance(bundle: AddCommentBundle?) =
            AddCommentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("add_comment_bundle", bundle)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.add_comment_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        EventBus.getDefault().register(this)

        // readArguments must fill commentBundle before initViews and initFromBundle read it, and
        // the view model must exist before it is observed or asked for data.
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
        initFromBundle()
    }

    private fun initFromBundle() {
        // Without a bundle no request is made.
        commentBundle?.let {
            val answerId = it.answerId
            val doubtId = it.doubtId

            if (answerId == null || doubtId == null) {
                return
            } else {
                viewModel.getAddComment(doubtId, answerId, commentBundle?.isFromExamScreen ?: false)
            }
        }
    }

    private fun initViewModel() {
        // Scoped to requireActivity(), so this is the instance AddCommentActivity checks on back
        // press.
        viewModel =
            ViewModelProvider(requireActivity(), AddCommentViewModelFactory())
                .get(AddCommentViewModel::class.java)
    }

    private fun initViews() {
        // The resource id and the exam-screen flag, which is false without a bundle, go through
        // StringUtil.stringSwitcher to pick the heading.
        binding.tvHeading.text =
            getString(
                StringUtil.stringSwitcher(
                    R.string.comment_on_this_answer,
                    commentBundle?.isFromExamScreen ?: false
                )
            )
    }

    private fun initClickListeners() {
        binding.ivBack.setOnClickListener {
            // With content, the activity's back handling shows its exit dialog; without content,
            // the activity closes at once.
            if (viewModel.hasContent()) {
                activity?.onBackPressed()
            } else {
                activity?.finish()
            }
        }

        binding.ivAttachment.setOnClickListener {
            // Images are added only while the view model reports a free slot; otherwise a toast is
            // shown.
            if (viewModel.hasOpenAttachmentSlot()) {
                openImagePicker()
            } else {
                ToastUtils.showToast(context, getString(R.string.atmax_images))
            }
        }

        binding.tvSeeExample.setOnClickListener {
            // Opens the chooser without the slot check the other two buttons use.
            openImageChooser()
        }

        binding.ivAddImage.setOnClickListener {
            if (viewModel.hasOpenAttachmentSlot()) {
                openImageChooser()
            } else {
                ToastUtils.showToast(context, getString(R.string.atmax_images))
            }
        }

        // Submit starts disabled until canSubmit or an image-deletion event enables it.
        setSubmitEnabled(false)
    }

    private fun observeViewModel() {
        viewModel.answerState.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.canSubmit.observe(viewLifecycleOwner) {
            setSubmitEnabled(it)
        }
    }

    /**
     * Besides dimming the button to half alpha, disabling removes its click listener, so a
     * disabled button cannot post.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvSubmit.isEnabled = true
            binding.tvSubmit.alpha = 1f

            enableSubmit()
        } else {
            binding.tvSubmit.isEnabled = false
            binding.tvSubmit.alpha = 0.5f

            disableSubmit()
        }
    }

    private fun disableSubmit() {
        binding.tvSubmit.setOnClickListener(null)
    }

    private fun enableSubmit() {
        binding.tvSubmit.setOnClickListener {
            // The comment text is kept in the submit button's tag
            val comment = it.tag

            // A missing tag, meaning no text event has arrived, posts an empty string, and the
            // activity finishes without waiting for the post's result.
            viewModel.postComment(comment ?: "", this.context, commentBundle)
            activity?.finish()
        }
    }

    private fun handleRequestResult(requestResult: RequestResult<*>?) {
        // Loading and Error leave the screen unchanged, and null or other results are ignored.
        when (requestResult) {
            is RequestResult.Loading -> {
                onRequestLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(requestResult)
            }
            is RequestResult.Error -> {
                onRequestError()
            }
            else -> {}
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The payload is taken as a list of rows, each an ArrayList handed straight to the
        // adapter.
        val data = success.data as MutableList<ArrayList<Any>>

        showComments(data)
    }

    private fun showComments(data: List<ArrayList<Any>>) {
        // Each success sets a fresh layout manager and, when a fragment manager exists, a new
        // adapter, replacing what the list showed before.
        fragmentManager?.let {
            adapter = AddCommentAdapter(it)
        }
        binding.commentsContainer.run {
            layoutManager = LinearLayoutManager(
                this@AddCommentFragment.context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = this@AddCommentFragment.adapter
        }
        adapter.submitList(data)
    }

    private fun onRequestError() {
        //do nothing
    }

    private fun onRequestLoading() {
        //do nothing
    }

    private fun readArguments() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older versions use the
            // untyped one; a missing bundle leaves commentBundle null.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("add_comment_bundle", AddCommentBundle::class.java)
            } else {
                it.getParcelable<AddCommentBundle>("add_comment_bundle")
            }
            bundle?.let { b ->
                commentBundle = b
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // EventBus callback, delivered on the main thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddCommentEvent) {
        // An upload passes the snapshot, cast to MultipartBody.Part, to the view model. A text
        // change stores the snapshot as the tag enableSubmit reads. An image deletion re-evaluates
        // submit from hasContent(), and other labels are ignored.
        if (event.label == "upload_image_event") {
            viewModel.uploadImage(event.snapshot as MultipartBody.Part)
        } else if (event.label == "on_text_change") {
            binding.tvSubmit.tag = event.snapshot
        } else if (event.label == "on_img_delete") {
            setSubmitEnabled(viewModel.hasContent())
        }
    }
}
