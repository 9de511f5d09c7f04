/*
 * Lets the user compose a doubt from text plus up to four images, each taken with the camera or
 * picked from the gallery, cropped with UCrop and uploaded through AddDoubtViewModel. imagePath
 * holds returned image paths plus loadingKey placeholders while uploads run, and uploadedImages
 * holds the upload responses; both drive the submit button and the post body. On the exam screen,
 * submit posts straight through viewModel.postDoubt; otherwise it hands the draft to
 * AddDoubtCategoryActivity or DorlaViaActivity. The fragment is registered on EventBus between
 * onViewCreated and onDestroyView, so it reacts to image-delete events and to post or exit events
 * that finish the activity.
 */
package com.dornerio.tbapp.doubt.addDoubt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SelectScreenClickEvent
import events.DoubtPostedEvent
import events.DoubtPostStartedEvent
import app.analytics.KindCount
import databinding.FragmentAddDoubtBinding
import app.doubts.item.DoubtFilterParams
import addcomment.AddCommentEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.doubt.dorlaVia.DorlaViaActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDoubtDetails
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.yalantis.ucrop.UCrop
import doubt.model.DoubtAttachments
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import de.greenrobot.event.EventBus
import adddoubt.AddDoubtViewModelFactory
import adddoubt.AddDoubtViewModel
import adddoubt.DoubtItemsAdapter

/**
 * Implements CustomAlertDialog.Listener so the exit confirmation dialog built in showExitDialog
 * can call back into onExitConfirmed.
 */
class AddDoubtFragment : Fragment(), CustomAlertDialog.Listener {

    lateinit var binding: FragmentAddDoubtBinding
    lateinit var adapter: DoubtItemsAdapter
    lateinit var viewModel: AddDoubtViewModel
    lateinit var alertDialog:CustomAlertDialog

    private val minImages = 1


    /**
     * Compared against imagePath.size, which also counts loadingKey placeholders, so an upload
     * still in flight uses up one of the four slots.
     */
    private val maxImages = 4
    /**
     * Mirrors viewModel.descriptionText and feeds isFormEmpty, the post body and the navigation
     * extras.
     */
    private var questionText = ""
    private val logTag = "AddDoubtFragment"


    //camera launcher with TakePicture contract
    private val pickImageFromCamera = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            // imageUri is the FileProvider uri set by openCamera just before launch, and onCreate
            // restores it, so the captured file can still be cropped after the fragment is
            // recreated.
            imageUri?.let { startCrop(it) }
        }
    }

    /**
     * The picker returns null when the user backs out, and in that case nothing is cropped or
     * uploaded.
     */
    private val pickImageGeneric = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { startCrop(it) }
    }
    /**
     * Written to the saved state under "camera_image_uri" so a camera result delivered after
     * recreation still finds its target file.
     */
    private var imageUri: Uri? = null
    private var courseName=""
    /**
     * Holds image paths from successful uploads in upload order, plus one loadingKey entry for
     * each upload in progress.
     */
    private var imagePath = arrayListOf<String>()
    private var entityId: String? = ""
    private var subjectId: String? = ""
    private var isPremiumCourse = false
    private var isExamScreen = false
    /**
     * One upload response per successful upload; delete events remove entries by index.
     */
    private var uploadedImages = arrayListOf<UploadedImageData>()
    private var doubtGoalBundle: DoubtGoalBundle? = null
    /**
     * Mirrors the submit button's enabled state so the description observer can skip recomputing
     * it while typing.
     */
    private var isButtonEnabled = false

    /**
     * Argument keys for newInstance; loadingKey is the placeholder value pushed into imagePath,
     * not an argument.
     */
    companion object{
        val courseNameKey = "course_name"
        val isPremiumCourseKey = "is_premium_course"
        val isExamScreenKey = "is_exam_screen"
        val entityIdKey = "entity_id"
        val subjectIdKey = "subject_id"
        val loadingKey = "loading"
        val doubtGoalBundleKey = "doubt_goal_bundle"
        fun newInstance(bundle:Bundle): AddDoubtFragment {
            val addDoubtFragment = AddDoubtFragment()
            addDoubtFragment.arguments = bundle
            return addDoubtFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera file uri saved by onSaveInstanceState.
        savedInstanceState?.getString("camera_image_uri")?.let { imageUri = Uri.parse(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageUri?.let { outState.putString("camera_image_uri", it.toString()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.add_doubt_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so events only reach this fragment while
        // its view exists.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Only a successful UCrop result is handled here; a cancelled crop or any other
            // request code shows the "No image was selected" toast, for example when the user
            // leaves the crop screen with back.
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                val result = UCrop.getOutput(data)
                result?.let {
                    uploadImage(it)
                }
            } else if (context != null) {
                Toast.makeText(context, "No image was selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Failures while reading or uploading the cropped image are reported to Crashlytics
            // and shown as a toast, and the form stays unchanged.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            if (context != null) {
                Toast.makeText(context, getString(R.string.could_not_get_image), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: arguments set isExamScreen before initViews picks its strings, and the
        // view model must exist before observers attach and before the adapter receives it.
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
    }

    private fun readArguments() {
        arguments?.containsKey(isPremiumCourseKey)?.let {
            isPremiumCourse = arguments?.getBoolean(isPremiumCourseKey)!!
        }
        arguments?.containsKey(courseNameKey)?.let {
            courseName = arguments?.getString(courseNameKey)!!
        }
        arguments?.containsKey(isExamScreenKey)?.let {
            isExamScreen = arguments?.getBoolean(isExamScreenKey)!!
        }

        arguments?.containsKey(entityIdKey)?.let {
            entityId = arguments?.getString(entityIdKey)
        }
        arguments?.containsKey(entityIdKey)?.let {
            subjectId = arguments?.getString(subjectIdKey)
        }

        arguments?.containsKey(doubtGoalBundleKey)?.let {
            doubtGoalBundle = arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(doubtGoalBundleKey, DoubtGoalBundle::class.java)
                } else {
                    bundle.getParcelable<DoubtGoalBundle>(doubtGoalBundleKey)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.descriptionText.observe(viewLifecycleOwner) {
            questionText = it
            // Recomputes only while the text is shorter than two characters or the button is still
            // disabled; for example typing "a" (length 1) recomputes, and once the button is
            // enabled and the text reaches two characters, later keystrokes skip the work.
            if (it.length < 2 || !isButtonEnabled) {
                updateSubmitState()
            }
        }

        viewModel.imageUploadResult.observe(viewLifecycleOwner) {
            it?.let { handleImageUploadResult(it) }
        }

        viewModel.deletedImageIndex.observe(viewLifecycleOwner) {
            // A deleted image can change whether the form is empty, so the button state is
            // recomputed.
            it?.let { updateSubmitState() }
        }

        viewModel.postDoubtResult.observe(viewLifecycleOwner) {
            handlePostResult(it)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, AddDoubtViewModelFactory()).get(AddDoubtViewModel::class.java)
    }

    private fun initViews() {
        // isExamScreen is passed to StringUtil.stringSwitcher to choose the resource for the
        // button and title text.
        val str = StringUtil.stringSwitcher(R.string.next, isExamScreen)
        binding.btnSubmit.apply {
            text = getString(str)
        }
        val str1 = StringUtil.stringSwitcher(R.string.ask_a_doubt, isExamScreen)
        binding.tvTitle.apply {
            text = getString(str1)
        }
        initAdapter()
        // Runs once the adapter exists; with no text and no images the button starts disabled.
        updateSubmitState()
    }

    private fun initAdapter() {
        val itemsList = buildItems()
        // The list holds the description at position 0 and the attachments at position 1; the
        // adapter gets the view model so text edits reach descriptionText.
        adapter = DoubtItemsAdapter(itemsList, viewModel)
        binding.rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvItems.adapter = adapter
    }

    private fun initClickListeners() {
        binding.toolbarActionBack.setOnClickListener { onBackClick() }
        binding.layoutActionImage.setOnClickListener { onAddImageClick() }
        binding.layoutActionPickImage.setOnClickListener { onPickImageClick() }
        binding.layoutActionText.setOnClickListener { onPickImageClick() }
        binding.btnSubmit.setOnClickListener { submitDoubt() }
    }

    fun onBackClick() {
        // An empty form exits at once after allowing exit on the host; otherwise the user must
        // confirm in a dialog. The host must be an AddDoubtActivity for the cast to succeed.
        if (isFormEmpty()) {
            val act = activity as AddDoubtActivity
            act.setExitAllowed(true)
            requireActivity().onBackPressed()
        } else {
            showExitDialog()
        }
    }

    fun onAddImageClick() {
        addImage()
    }
    fun launchGalleryPicker() {
        // The limit is checked before launching the gallery, the same way addImage does for the
        // camera.
        if (imagePath.size < maxImages) {
            pickImageGeneric.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }


    private fun addImage() {
        if (imagePath.size < maxImages) {
            openCamera()
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }
    private fun openCamera() {
        // If the temp file cannot be created, photoFile is null and the camera is silently not
        // launched.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            // Handle exception if file creation fails
            null
        }
        photoFile?.also {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app.
            val photoUri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                it
            )
            imageUri = photoUri
            try {
                // Launching throws when no app can handle the capture intent; that case shows the
                // "Camera App not found" toast.
                pickImageFromCamera.launch(photoUri)
            }catch (exception:Exception)
            {
                exception.printStackTrace()
                context?.let {
                    ToastUtils.showToast(it, "Camera App not found")
                }
            }

        }
    }
    private fun createImageFile(): File {
        // createTempFile adds its own random part after the timestamp prefix, so two captures in
        // the same second still get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireContext().cacheDir
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            createNewFile()
            deleteOnExit()
        }
    }

    /**
     * Sets free-style cropping, full compression quality, dodger-blue UCrop chrome and a
     * 10000-pixel bitmap cap on the options passed in, then returns that same object.
     */
    private fun applyCropOptions(options: UCrop.Options): UCrop.Options {
        with(options) {
            setFreeStyleCropEnabled(true)
            useSourceImageAspectRatio()
            setCompressionQuality(100)
            setToolbarColor(resources.getColor(R.color.dodger_blue))
            setStatusBarColor(resources.getColor(R.color.dodger_blue))
            setActiveWidgetColor(resources.getColor(R.color.dodger_blue))
            setCropFrameColor(resources.getColor(R.color.dodger_blue))
            setMaxBitmapSize(10000)
        }
        return options
    }


    private fun startCrop(uri: Uri) {
        // Every crop writes to a fresh random .png file in the cache directory, so results never
        // overwrite each other.
        val randomUUID = UUID.randomUUID().toString() + ".png"
        val destination = Uri.fromFile(File(context?.cacheDir, randomUUID))
        val uCrop = UCrop.of(uri, destination)
        val options = UCrop.Options()
        applyCropOptions(options)
        uCrop.withOptions(options)
        // Starts the crop frame at a square ratio and caps the output at 1000 by 1000 pixels.
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withMaxResultSize(1000, 1000)
        context?.let {
            // UCrop 2.2.0's start(Context, Fragment) takes a support-library Fragment; this is
            // what it does: the result comes back to onActivityResult with REQUEST_CROP.
            @Suppress("DEPRECATION")
            startActivityForResult(uCrop.getIntent(it), UCrop.REQUEST_CROP)
        }
    }

    private fun uploadImage(uri: Uri) {
        // Resolves the crop output to a local file path, then takes the media type from the
        // extension; for example "/cache/ab12.png" gives "image/png". The part is sent under the
        // form field "file".
        val imagePath = ImageLoader.getImagePathFromInputStreamUri(uri.toString(), requireActivity().applicationContext)
        val file = File(imagePath)
        val requestFile = RequestBody.create(
            "image/${file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)}".toMediaTypeOrNull(),
            file
        )
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // The outcome arrives through viewModel.imageUploadResult and is handled by
        // handleImageUploadResult.
        viewModel.uploadImage(body)
    }

    private fun onPickImageClick() {
        launchGalleryPicker()
    }

    private fun navigateNext() {
        // A null entityId ends here, before tracking or navigation.
        val entityId = this.entityId ?: return
        var params=AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
            entityId,
            subjectId ?: "",
            questionText,
            imagePath,
            isPremiumCourse,
            isExamScreen,
            courseName,
            uploadedImages,
            doubtGoalBundle
        )
        trackPostStart(entityId, isPremiumCourse)
            // Routing: a non-empty entityId without a goal bundle opens AddDoubtCategoryActivity;
            // a goal bundle or an empty entityId opens DorlaViaActivity. All three receive the
            // same extras.
            if (entityId.isNotEmpty()) {
                if (doubtGoalBundle == null)
                    context?.let {
                        AddDoubtCategoryActivity.launch(it, params)
                    }
                else {
                    DorlaViaActivity.start(requireContext(),params)
                }
            } else {
                DorlaViaActivity.start(requireContext(),params)
            }

    }

    private fun isFormEmpty(): Boolean {
        // loadingKey placeholders count as content, so an upload in progress makes the form
        // non-empty.
        return questionText.length == 0 && imagePath.size == 0
    }

    private fun createImageListItem(): DoubtAttachments {
        return DoubtAttachments(imagePath)
    }

    private fun buildDescription(): DoubtDescription {
        val str = StringUtil.stringSwitcher(R.string.ask_a_doubt, isExamScreen)
        return DoubtDescription(
            questionText,
            str
        )
    }

    /**
     * Every exam-screen post carries this single fixed tag with the label "Exam related query".
     */
    private fun buildTags(): ArrayList<SelectedDorlaVia> {
        val tags = arrayListOf<SelectedDorlaVia>()
        val tag = SelectedDorlaVia(
            "5e860e54c139ea8c51fa08c2",
            "Exam related query",
            "other"
        )
        tags.add(tag)
        return tags
    }

    private fun buildItems(): ArrayList<Any> {
        val list = arrayListOf<Any>()
        list.add(buildDescription())
        list.add(createImageListItem())
        return list
    }

    private fun buildPostBody(): PostDoubtBody {
        // Example: a non-empty entityId on the exam screen gives "target"; off the exam screen it
        // gives "product", or "goal" when a goal bundle exists; an empty or null entityId gives
        // "global".
        val entityType: String = if (entityId?.isNotEmpty() == true) {
            if (isExamScreen) {
                "target"
            } else {
                if (doubtGoalBundle == null)
                    "product"
                else
                    "goal"
            }
        } else {
            "global"
        }

        val imageConfig: ImageConfig?
        val ocrInfo: OcrInfo?
        if (uploadedImages.size > 0) {
            ocrInfo = uploadedImages[0]?.ocrInfo
            imageConfig = uploadedImages[0]?.imageConfig
        } else {
            ocrInfo = null
            imageConfig = null
        }

        val postDoubtDetails = PostDoubtDetails(
            "",
            questionText,
            imagePath,
            ocrInfo,
            imageConfig
        )
        val doubtData= PostDoubtDoubtDetails("","")
        val doubtDetails = PostDoubtDoubt(
            doubtData
        )
        return PostDoubtBody(
            entityId,
            subjectId,
            entityType,
            postDoubtDetails,
            doubtDetails,
            null
        )
    }

    private fun submitDoubt() {
        // The exam screen posts directly from here; other screens continue to the category or
        // DorlaVia step.
        if(isExamScreen)
        submitPost() else
        {
            navigateNext()
        }
    }

    private fun submitPost() {
        // The result is delivered on viewModel.postDoubtResult and handled by handlePostResult.
        viewModel.postDoubt(buildPostBody(), buildTags())
        if (isPremiumCourse) {
            val params = SelectScreenClickEvent(
                AddDoubtCategoryActivity().buildCourseEvent(entityId ?: "", courseName, "SelectCourseEntity", binding.btnSubmit.text.toString(), "")
            )
            AnalyticsTracker.trackEvent(params, requireContext())
        }
    }

    private fun handlePostResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Error -> {
                val str = StringUtil.stringSwitcher(R.string.doubt_could_not_be_posted, isExamScreen)
                ToastUtils.showErrorToast(requireContext(), getString(str))
                return
            }
            is RequestResult.Success<*> -> {
                handlePostSuccess(result)
                return
            }
        }
    }

    private fun refreshImageList() {
        // Observers attach before initAdapter runs, so an upload result can arrive before the
        // adapter exists, and this guard covers that case.
        if (this::adapter.isInitialized) {
            // Position of the attachments item, falling back to 1
            var imageItemIndex = 0
            val itemsList = buildItems()
            var listItemCount: Int = itemsList.size -1
            if (listItemCount >= 0) {
                // Scans for the DoubtAttachments item. With buildItems' order [DoubtDescription,
                // DoubtAttachments], index 0 does not match, 0 is not the last index 1, so it
                // moves on and stops at 1.
                while (true) {
                    val item = itemsList[imageItemIndex]
                    if (item is DoubtAttachments) {
                        break
                    }
                    if (imageItemIndex == listItemCount) {
                        imageItemIndex = 1
                        break
                    }
                    imageItemIndex++
                }
            } else {
                imageItemIndex = 1
            }
            adapter.notifyItemChanged(imageItemIndex)
            val smoothScroller: RecyclerView.SmoothScroller = LinearSmoothScroller(context)
            // Scrolls to the last row so the updated attachments are in view.
            smoothScroller.targetPosition = adapter.items.size - 1
            binding.rvItems.layoutManager?.startSmoothScroll(smoothScroller)
            updateSubmitState()
        }
    }

    private fun handlePostSuccess(success: RequestResult.Success<*>) {
        // A success with null data does nothing, and the screen stays open.
        success.data?.let {
            val str = StringUtil.stringSwitcher(R.string.doubt_posted_success, isExamScreen)
            ToastUtils.showToast(requireContext(), getString(str))
            trackDoubtPosted(success)
            // This fragment is itself subscribed to DoubtFilterParams, so it also receives this
            // "post_doubt" event in onEventMainThread.
            EventBus.getDefault().post(DoubtFilterParams("post_doubt"))
            requireActivity().finish()
        }
    }

    private fun handleImageUploadResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> {
                // Removes one placeholder so the failed upload no longer blocks submit or counts
                // toward the image limit.
                imagePath.remove(loadingKey)
                refreshImageList()
                context?.let {
                    ToastUtils.showErrorToast(it, getString(R.string.could_not_get_image))
                }
            }
            is RequestResult.Loading -> {
                showUploadLoading()
            }
            is RequestResult.Success<*> -> {
                handleImageUploadSuccess(result)
            }
        }
    }

    private fun showUploadLoading() {
        // loadingKey is pushed into imagePath as a placeholder so the attachments row can show a
        // loading slot. handleImageUploadSuccess removes one occurrence before adding the real
        // path. An upload error also removes one occurrence, so submit is not held disabled by
        // it.
        imagePath.add(loadingKey)
        refreshImageList()
    }

    private fun handleImageUploadSuccess(success: RequestResult.Success<*>) {
        success.data?.let {
            if (it is DoubtImageResponse) {
                // Each success removes exactly one placeholder, so several parallel uploads each
                // clear their own slot.
                imagePath.remove(loadingKey)
                val doubtImageResponse: DoubtImageResponse = it
                val images = doubtImageResponse.data.images
                var s: String? = null
                images?.let {
                    // Only the first path in the response is kept for this upload.
                    s = it[0]
                }
                s?.let {
                    imagePath.add(it)
                }
                // The response is kept even when it carried no image path.
                uploadedImages.add(doubtImageResponse.data)
                refreshImageList()
            }
        }
    }

    private fun trackDoubtPosted(success: RequestResult.Success<*>) {
        success.data?.let {
            if (it is DraftDoubtResponse) {
                val doubtsAttributes = DoubtsAttributes()
                it.doubt.id?.let {
                    doubtsAttributes.doubtID = it
                }
                // Example: a non-empty entityId off the exam screen gives "product", which is
                // reported as "Course"; an empty entityId stays "Global"; any goal bundle replaces
                // the result with "ZalteTia".
                var type2:String="Global"
                if (entityId?.isNotEmpty() == true) {
                    if (isExamScreen) {
                        type2 = "target"
                    } else {
                        type2="product"
                    }
                }
                doubtsAttributes.type=type2
                // "product" is reported as "Course". A goal bundle overrides this with
                // "ZalteTia".
                if (doubtsAttributes.type=="product") {
                    doubtsAttributes.type = "Course"
                }
                if (doubtGoalBundle != null)
                    doubtsAttributes.type = "ZalteTia"
                if (imagePath.size > 0) {
                    doubtsAttributes.hasImage = true
                }
                val params = DoubtPostedEvent(doubtsAttributes)
                AnalyticsTracker.trackEvent(params, requireContext())
            }
        }
    }

    /**
     * s is the entityId and z the premium flag; count is 1 when any image entry exists,
     * placeholders included.
     */
    private fun trackPostStart(s: String, z: Boolean) {
        val doubt = KindCount()
        if (imagePath.size > 0) {
            doubt.count = 1
        } else {
            doubt.count = 0
        }

        // The type is "Select" for premium courses and "Course" for other entity doubts, "Global"
        // without an entity, and always "ZalteTia" when a goal bundle is present.
        if (s.length > 0) {
            if (isPremiumCourse) {
                doubt.type = "Select"
            } else
                doubt.type = "Course"

        } else
            doubt.type = "Global"
        if (doubtGoalBundle != null) {
            doubt.type = "ZalteTia"
        }

        AnalyticsTracker.trackEvent(DoubtPostStartedEvent(doubt), context)
    }
    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        // For "on_img_delete", data is the index into uploadedImages. The button state is computed
        // from imagePath before this removal, so it does not depend on uploadedImages.
        if (addCommentEvent.label == "on_img_delete") {
            updateSubmitState()
            uploadedImages.removeAt(addCommentEvent.data as Int)
        }
    }

    fun onEventMainThread(doubtsEventBus: DoubtFilterParams) {

        // Both a successful post and an exit request leave the screen; the sticky "open_doubts"
        // event stays available to subscribers that register later.
        if (doubtsEventBus.key == "post_doubt" || doubtsEventBus.key=="exit_doubt_posting") {
            EventBus.getDefault().postSticky(DoubtFilterParams("open_doubts"))
            requireActivity().finish()

        }
    }


    /**
     * Examples: no text and no images disables submit; ["path1", loadingKey] disables it until the
     * upload finishes; ["path1"] or text alone enables it.
     */
    private fun updateSubmitState() {
        if (isFormEmpty()) {
            setSubmitEnabled(false)
            return
        }
        val pathList = imagePath.size
        val pathListStr = imagePath
        if (pathList > 0) {
            var imageLoaded = false
            for (str in pathListStr) {
                if (str == loadingKey) {
                    imageLoaded = true
                    break
                }
            }
            if (imageLoaded) {
                setSubmitEnabled(false)
                return
            } else {
                setSubmitEnabled(true)
                return
            }
        }
        setSubmitEnabled(true)
    }

    /**
     * The disabled state is also shown by dimming the button to half opacity.
     */
    private fun setSubmitEnabled(z: Boolean) {
        if (z) {

            binding.btnSubmit.apply {
                isEnabled = true
                alpha = 1f
            }

            isButtonEnabled = true
        } else {
            binding.btnSubmit.apply {
               isEnabled =  false
               alpha = 0.5f
            }
            isButtonEnabled = false
        }
    }


    /**
     * Exit is allowed on the host before the back press runs, then the dialog is dismissed if it
     * was ever created.
     */
    override fun onExitConfirmed() {
        (this.activity as AddDoubtActivity).setExitAllowed(true)
        activity?.onBackPressed()
        if (this::alertDialog.isInitialized) {
            this.alertDialog.dismiss()
        }
    }

    private fun showExitDialog(){
        val title = getString(R.string.exit_doubt)
        val description = getString(R.string.all_doubt_will_be_lost)
        val positiveCTA = getString(R.string.exit)
        val negativeCTA = getString(R.string.cancel)

        val dialogExtras = CustomAlertDialog.CustomAlertDialogExtras(
            title,
            description,
            positiveCTA,
            negativeCTA
        )
        context?.let {
            alertDialog = CustomAlertDialog(it, dialogExtras, this@AddDoubtFragment)
            // Any dismissal blocks exit again; when onExitConfirmed dismisses the dialog, this
            // runs after the back press has already used the allowed state.
            alertDialog.setOnDismissListener{(this.activity as AddDoubtActivity).setExitAllowed(false)}
            alertDialog.show()
        }
    }


}
