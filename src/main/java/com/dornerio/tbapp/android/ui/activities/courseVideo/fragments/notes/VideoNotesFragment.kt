/*
 * Shows a video lesson's notes as a list and lets the user add text and screenshot notes, delete
 * them and export them to a PDF. On view creation, arguments are copied into the shared CourseIds
 * and local fields, and the RecyclerView and adapter are built. The view models are then obtained,
 * observers are attached, and notes are loaded from the network or the cache. Each edit copies
 * viewModel.notes, changes and renumbers the copy, and passes it to updateList, which stores it
 * back in the view model and shows it with a download row added. When paused, the view model is
 * asked whether notes changed, and a positive answer enqueues a WorkManager job that posts them;
 * adapter actions arrive as EventBus events between onStart and onStop.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import app.databinding5.VideoPageBindingBase
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.WorkScheduler
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.CourseViewModelFactory
import viewmodel.factory.TypedViewModelFactory
import java.util.concurrent.Executors
import app.extensions.mirror
import notesutil.CourseIds
import notesutil.NotesPdfWriter
import video.notes.NotesAdapter
import video.notes.NotesItemDecoration
import viewmodel.PrinoVexViewModel
import app.course.ui.VideoNotesViewModel
import de.greenrobot.event.EventBus

class VideoNotesFragment : BaseFragment() {
    private lateinit var binding: VideoPageBindingBase
    /**
     * When true, fetchNotes reads the local cache even while online; it is copied from the shared
     * view model's userFlag, which onSaveInstanceState sets to true.
     */
    private var isCourseCached = false
    /**
     * Set on the main thread and reset in the executor's finally block, so it is volatile to make
     * the reset visible to the next download request.
     */
    @Volatile
    private var isDownloading = false
    private var fileName = ""

    lateinit var viewModel: VideoNotesViewModel
    lateinit var courseVideoViewModel: CourseVideoViewModel
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel

    /**
     * This and the three ids below are only read into the input data of the post-notes work
     * request.
     */
    private var isFromMasterclass: Boolean = false
    private var parentId: String = ""
    private var parentType: String = ""
    private var lessonId: String = ""

    private lateinit var adapter: NotesAdapter
    private lateinit var itemDecorator: NotesItemDecoration
    private var isVisibleToUser = true

    private val notes: MutableList<Note> = mutableListOf()
    /**
     * One shared instance appended to the displayed list; updateList's contains() check relies on
     * this same item to avoid adding it twice.
     */
    private val downloadNotesItem = DownloadNotes("Download Notes")
    /**
     * Records whether adjustBottomMargin has set a non-zero margin, so a zero option count resets
     * the margin only when one was applied.
     */
    private var hasBottomMargin = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.video_notes_fragment, container, false)
        // Keeps this fragment instance and its fields across configuration changes, while the view
        // is still inflated again.
        retainInstance = true
        return binding.root
    }

    /**
     * Does nothing unless the fragment is added. The bitmap is cached to a file under the module
     * id, and the note gets id size-1 (0 for an empty list), e.g. 2 for three items. addNote then
     * places the note and renumbers it, so this id is only provisional.
     */
    fun onImageCaptured(bitmap: Bitmap, timeStamp: String) {
        val moduleId = CourseIds.moduleId
        if (isAdded) {
            val imagePath = ImageLoader.cacheBitmap(requireContext(), bitmap, moduleId)
            val newNote =
                Note(
                    if (viewModel.notes.isEmpty()) 0 else viewModel.notes.size - 1,
                    "image", offlineImagePath = imagePath,
                    createdOn = timeStamp
                )

            // A timestamp containing "loading..." in any case asks for the real live timestamp;
            // the resolved note returns through getNoteEvent and replaces the entry at its noteId.
            if (timeStamp.contains("loading...", true)) {
                courseVideoViewModel.fetchLiveVideoTimestamp(newNote, CourseIds.moduleId)
            }

            addNote(newNote)
        }
    }

    /**
     * The result of either load arrives through viewModel.resultLiveData and is handled by
     * handleNotesResult.
     */
    private fun fetchNotes() {
        if (NetworkUtils.isConnected(requireContext()) && !isCourseCached)
            viewModel.loadUserModuleNotes(CourseIds.moduleId)
        else
            viewModel.loadCachedNotes(CourseIds.moduleId)
    }

    /**
     * Builds a one-time request for PostModuleNotesWorker carrying the module, product and parent
     * identifiers. It requires a connected network and asks for expedited running, falling back to
     * normal work when the expedited quota is used up. It is tagged and scheduled under the work
     * type's name through WorkScheduler.
     */
    private fun enqueuePostModuleNotesWork() {
        val inputData = Data.Builder()
            .putString("moduleId", CourseIds.moduleId)
            .putString("productId", CourseIds.productId)
            .putString("parentId", parentId)
            .putBoolean("isFromNonCourse", isFromMasterclass)
            .putString("parentType", parentType)
            .putString("lessonId", lessonId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workType = WorkScheduler.WorkType.POST_MODULE_NOTES

        val workRequestBuilder =
            OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(workType.tag)

        val oneTimeRequest = workRequestBuilder.build()

        // Skips scheduling when the fragment is not attached to a context.
        context?.let {
            WorkScheduler.schedule(
                oneTimeRequest,
                it.applicationContext,
                workType.name,
                false,
                null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: arguments first because the adapter and the loading read CourseIds.moduleId,
     * view models before their observers, and the fetch last so its result finds an observer.
     */
    private fun init() {
        readArguments()
        initRV()
        initAdapter()
        initViewModel()
        initViewModelObservers()
        fetchNotes()
    }

    private fun initAdapter() {
        adapter = NotesAdapter(requireContext(), requireActivity(), CourseIds.moduleId)
        itemDecorator =
            NotesItemDecoration(
                requireContext(),
                isLandScape
            )
        binding.notesRecyclerView.adapter = adapter
        binding.notesRecyclerView.addItemDecoration(itemDecorator)
    }

    private fun initRV() {
        // Turns off change animations so resubmitting a list with edited items redraws them
        // without a crossfade.
        binding.notesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        (binding.notesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    // initialize viewmodel
    private fun initViewModel() {
        // The shared view model is scoped to the activity; the notes and course view models below
        // are scoped to this fragment.
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(
            PrinoVexViewModel::class.java
        )
        val noteFactory = TypedViewModelFactory(VideoNotesViewModel::class) {
            VideoNotesViewModel(requireContext())
        }
        viewModel = ViewModelProvider(this, noteFactory)
            .get(VideoNotesViewModel::class.java)

        courseVideoViewModel = ViewModelProvider(this, CourseViewModelFactory(resources)).get(
            CourseVideoViewModel::class.java
        )

        // userFlag may be null; that is treated as not cached.
        isCourseCached = courseVideoSharedViewModel.userFlag ?: false
    }

    // setup viewModel observers
    private fun initViewModelObservers() {
        // Receives a note whose live timestamp has been resolved and handles each event once. Its
        // entry is replaced at index noteId in a copy, which relies on noteId matching list
        // position. The list is then refreshed and the screenshot is posted.
        courseVideoViewModel.getNoteEvent().mirror().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                val notes = viewModel.notes.toMutableList()
                notes[it.noteId] = it
                updateList(notes)
                viewModel.postScreenshot(it, CourseIds.moduleId)
            }
        })

        // The option count drives the list's bottom margin so the list can make room for the
        // options.
        courseVideoSharedViewModel.optionCount.mirror().observe(viewLifecycleOwner, Observer {
            adjustBottomMargin(it)
        })

        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            handleNotesResult(it)
        })

        viewModel.uploadResult.observe(viewLifecycleOwner, Observer {
            handleSuccessResult(it)
        })

        viewModel.updateStatus.observe(viewLifecycleOwner, Observer {
            handleNoteEvent(it)
        })

        // Fires after checkNoteUpdated in onPause reports a change, and hands the upload to
        // background work that can run after the screen is gone.
        viewModel.noteUpdatedLiveData.observe(viewLifecycleOwner) { it ->
            if(it.getContentIfNotHandled() == true) {
                enqueuePostModuleNotesWork()
            }
        }
    }

    private fun handleNotesResult(it: RequestResult<*>) {
        // Loading needs no UI change; errors and successes are dispatched below.
        when (it) {
            is RequestResult.Error -> {
                handleLoadError()
            }
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                handleNotesLoaded(it)
            }
        }
    }

    /**
     * An error while online shows the empty state; while offline it retries from the cache, whose
     * result returns through the same LiveData.
     */
    private fun handleLoadError() {
        if (NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
        } else {
            viewModel.loadCachedNotes(CourseIds.moduleId)
        }
    }

    /**
     * Wires the empty-state button so the user can start a first note, and hides the keyboard.
     */
    private fun showEmptyState() {
        setupAddButton()
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        binding.notesRecyclerView.visibility = View.GONE
        binding.emptyStateLayout.root.visibility = View.VISIBLE
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleNotesLoaded(it: RequestResult.Success<*>) {
        // The success payload is cast unchecked to a mutable list of notes and list markers.
        val data = it.data as MutableList<Any>
        if (data.isNullOrEmpty()) {
            showEmptyState()
        } else {
            binding.notesRecyclerView.visibility = View.VISIBLE
            binding.emptyStateLayout.root.visibility = View.GONE
            updateList(data)
        }
    }

    /**
     * The view model keeps the list without the download row, and the adapter gets a copy with
     * that row appended once at least one Note is not the "new_note_$" placeholder. For example,
     * [placeholder, AddNotesItem] stays as is, while [Note "hi"] becomes [Note "hi", download].
     * Submitting a new list instance lets the adapter diff against the previous one.
     */
    private fun updateList(data: MutableList<Any>) {
        viewModel.setNotes(data)
        val dataCopy = data.toMutableList()
        if (data.size > 0) {
            showList()
            if (!dataCopy.contains(downloadNotesItem)) {
                for (i in dataCopy.indices) {
                    if (dataCopy[i] is Note && (dataCopy[i] as Note).text != "new_note_$") {
                        dataCopy.add(downloadNotesItem)
                        break
                    }
                }
            }
        }

        adapter.submitList(dataCopy)
    }
    private fun showList() {
        binding.notesRecyclerView.visibility = View.VISIBLE
        binding.emptyStateLayout.root.visibility = View.GONE
    }

    /**
     * updateStatus emits either a Note to insert or a message; the message is shown as a toast
     * only when the fragment is not resumed.
     */
    private fun handleNoteEvent(it: Any) {
        when (it) {
            is Note -> {
                addNote(it)
            }
            else -> {
                if (!isResumed)
                    ToastUtils.showToastLong(requireContext(), it as String)
            }
        }
    }

    /**
     * Upload results are observed, but no state currently changes on any of them.
     */
    private fun handleSuccessResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Error -> {
            }
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                onSuccessIgnored(it)
            }
        }
    }

    private fun onSuccessIgnored(it: RequestResult.Success<*>) {}

    /**
     * A count of 0 removes the margin only if one was set; any other value becomes the bottom
     * margin less 90dp, and the list scrolls by 90dp. For example, 300px at density 2 gives
     * 300-180=120px. requestLayout applies the new margin.
     */
    private fun adjustBottomMargin(it: Int) {
        if (it == 0) {
            if (hasBottomMargin) {
                (binding.notesRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                hasBottomMargin = false
            }
        } else {
            (binding.notesRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                it - DimenResolver.dp(90)
            binding.notesRecyclerView.smoothScrollBy(0, DimenResolver.dp(90))
            hasBottomMargin = true
        }
        binding.notesRecyclerView.requestLayout()
    }

    /**
     * Builds the PDF on a new single-thread executor per call, guarded by isDownloading. It draws,
     * in order, a logo, the class titles, the module name, each instructor's photo, name and bio,
     * a separator, a heading, and then every note in list order. Each text call takes x and a
     * vertical step.
     */
    private fun downloadNotesAsPdf() {
        val pageWidth = 595
        val margin = 30
        val util = NotesPdfWriter(
            resources,
            pageWidth,
            842,
            margin,
            40
        )

        // The file is named after the module entity's name followed by "_notes.pdf".
        fileName = courseVideoSharedViewModel.courseModuleDetails?.entity?.name + "_notes.pdf"
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        // A second tap while a download runs only shows a message and starts no new work.
        if (!isDownloading) {
            isDownloading = true
            ToastUtils.showToast(context, "Downloading Notes")
            executor.execute {
                try {
                    util.writePage()
                    util.drawLogo(
                        com.dornerio.tbapp.resource_module.R.drawable.ic_splash_testbook_logo,
                        margin,
                        40f,
                        110,
                        25
                    )

                    courseVideoSharedViewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                        util.drawText(it, 0f, 60f, Color.GRAY, false)
                    }
                    courseVideoSharedViewModel.courseModuleDetails?.entity?.name?.let {
                        util.drawText(it, 0f, 20f, Color.BLACK, false)
                    }

                    courseVideoSharedViewModel.courseModuleDetails?.entity?.instructors?.forEach {
                        util.drawBitmap(
                            util.loadImage(it.photo),
                            0f,
                            60f,
                            50,
                            50,
                            false,
                            false
                        )
                        util.drawText(it.name.toString(), 70f, 20f, Color.BLACK, false)
                        if (it.shortBio != null)
                            util.drawText(it.shortBio.toString(), 0f, 30f, Color.GRAY, false)
                    }
                    util.drawLineBreak(
                        -70f,
                        30f,
                        pageWidth - 100,
                        1,
                        Color.parseColor("#646f79")
                    )
                    util.drawText("Your Notes", 0f, 30f, Color.BLACK, false)

                    viewModel.notes.forEach {
                        if (it is Note) {
                            if (it.type == "text") {
                                // Placeholder notes that were never written are left out of the
                                // PDF.
                                if (it.text != "new_note_$")
                                    it.text?.let { text ->
                                        util.drawText(text, 0f, 30f, Color.BLACK, true)
                                    }
                            } else if (it.type == "image") {
                                // notes without an uploaded image fall back to the locally stored file
                                val bitmap = if (it.imageUrl.isNullOrBlank())
                                    util.loadFile(it.offlineImagePath)
                                else
                                    util.loadImage(it.imageUrl)
                                if (bitmap != null) {
                                    // Images keep their aspect ratio at the page width minus both
                                    // margins, e.g. a 1000x500 bitmap gives ratio 0.5, width 535
                                    // and height 267.
                                    val ratio = bitmap.height.toFloat() / bitmap.width
                                    val width = pageWidth - margin * 2
                                    util.drawBitmap(
                                        bitmap,
                                        0f,
                                        30f,
                                        width,
                                        (ratio * width).toInt(),
                                        false,
                                        true
                                    )
                                }
                            }
                        }
                    }

                    // Saving is skipped if the fragment has lost its context by the time drawing
                    // finishes.
                    context?.let {
                        util.save(it, fileName)
                    }
                } catch (e: Exception) {
                    e.message?.let { Log.e("DownloadUtil", it) }
                    // This code runs on the executor thread, so the toast is posted to the main
                    // looper.
                    handler.post { ToastUtils.showToast(context, "Download failed") }
                } finally {
                    // The flag is reset on success and on failure, so a failed download does not
                    // block later ones.
                    isDownloading = false
                }
            }
        } else {
            ToastUtils.showToast(context, "Already Downloading...")
        }
        // Shutdown lets the submitted task finish, then lets the thread end; no further tasks are
        // accepted.
        executor.shutdown()
    }

    /**
     * With an empty list, the note is added, followed by an AddNotesItem if it is an image. A text
     * note goes right after position noteId, or at the end, replacing a trailing AddNotesItem. An
     * image goes at the end, replacing any trailing non-Note, and is followed by a fresh
     * AddNotesItem. For example, [A, B, Add] plus a text note with id 0 gives [A, new, B, Add].
     */
    private fun addNote(note: Note) {
        var newNotes = viewModel.notes.toMutableList()

        if (newNotes.size == 0) {
            newNotes.add(note)
            if (note.type == "image") {
                newNotes.add(AddNotesItem())
            }
        } else {
            if (note.type == "text") {
                newNotes = if (note.noteId < newNotes.size - 1) {
                    newNotes.add(note.noteId + 1, note)
                    newNotes
                } else {
                    if (newNotes.last() is AddNotesItem) {
                        newNotes[newNotes.size - 1] = note
                        newNotes
                    } else {
                        newNotes.add(note)
                        newNotes
                    }
                }
            } else if (note.type == "image") {
                if (newNotes.last() is Note) {
                    newNotes.add(note)
                    newNotes.add(AddNotesItem())
                } else {
                    newNotes[newNotes.size - 1] = note
                    newNotes.add(AddNotesItem())
                }
            }
        }

        //reindexing notes
        reindexNotes(newNotes)
        // After renumbering, note.noteId is the note's own position, so the scroll targets the
        // item just below it.
        updateList(newNotes)
        binding.notesRecyclerView.smoothScrollToPosition(note.noteId + 1)

        courseVideoSharedViewModel.triggerReset()
        // The last argument marks the change as offline when there is no connection.
        viewModel.addNote(
            CourseIds.moduleId,
            note,
            !NetworkUtils.isConnected(requireContext())
        )
    }

    /**
     * The index advances for every element, including list markers, so each Note's noteId equals
     * its list position.
     */
    private fun reindexNotes(notes: MutableList<Any>) {
        var index = 0
        notes.forEach {
            if (it is Note) {
                it.noteId = index
            }
            index++
        }
    }

    /**
     * Removes the item at position noteId. If it was the first and no Note remains, both lists are
     * cleared and the empty state is shown. Otherwise Notes are renumbered and a trailing
     * AddNotesItem is restored, e.g. [A, B, Add] minus A gives [B(0), Add].
     */
    private fun removeNote(note: Note) {
        val newNotes: MutableList<Any> = viewModel.notes.toMutableList()
        newNotes.removeAt(note.noteId)

        if (note.noteId == 0 && newNotes.none { it is Note }) {
            viewModel.notes.clear()
            newNotes.clear()
            showEmptyState()
        } else {
            var index = 0
            newNotes.forEach {
                if (it is Note) {
                    it.noteId = index
                    index++
                }
            }

            // A list that now ends with a Note gets an AddNotesItem back at its end.
            if (newNotes[newNotes.size - 1] is Note)
                newNotes.add(AddNotesItem())
        }

        updateList(newNotes)
        viewModel.deleteNote(CourseIds.moduleId, note, !NetworkUtils.isConnected(requireContext()))
    }

    /**
     * The text "new_note_$" marks an unwritten note; updateList and the PDF export both skip it.
     */
    private fun createNewNote(position: Int): Note {
        return Note(position, "text", "", "", "new_note_$", "", "")
    }

    /**
     * The empty-state button starts a placeholder note at position 0 and swaps the empty layout
     * for the list.
     */
    private fun setupAddButton() {
        binding.emptyStateLayout.emptyStateBtn.setOnClickListener {
            addNote(createNewNote(0))
            binding.notesRecyclerView.visibility = View.VISIBLE
            binding.emptyStateLayout.root.visibility = View.GONE
        }
    }

    /**
     * Only keys present in the bundle overwrite values; the module and course ids go into the
     * shared CourseIds that the rest of the screen reads. Because of the string templates, a
     * present key with a null value becomes the text "null".
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("moduleId"))
                CourseIds.moduleId = "${bundle.getString("moduleId")}"

            if (bundle.containsKey("courseId"))
                CourseIds.courseId = "${bundle.getString("courseId")}"

            if (bundle.containsKey("is_from_masterclass"))
                isFromMasterclass = bundle.getBoolean("is_from_masterclass")

            if (bundle.containsKey("parent_id"))
                parentId = "${bundle.getString("parent_id")}"

            if (bundle.containsKey("parent_type"))
                parentType = "${bundle.getString("parent_type")}"

            if (bundle.containsKey("lesson_id"))
                lessonId = "${bundle.getString("lesson_id")}"

        }
    }

    // event bus methods

    fun onEventMainThread(event: NotesChangedEvent) {
        // A delete event removes the note; any other change inserts a new placeholder right after
        // the given note, since addNote inserts text at noteId+1.
        if (event.isNoteDelete) {
            removeNote(event.note)
        } else {
            addNote(createNewNote(event.note.noteId))
        }
    }

    fun onEventMainThread(event: AddNotesClickedEvent) {
        // Inserts a placeholder at the clicked position, whose text note goes after that index.
        addNote(createNewNote(event.position))
    }

    fun onEventMainThread(event: DownloadNotesEvent) {
        downloadNotes()
    }

    fun downloadNotes() {
        downloadNotesAsPdf()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        isVisibleToUser = false
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
        // Asks the view model whether notes changed; a positive answer arrives through
        // noteUpdatedLiveData and enqueues the post-notes work.
        viewModel.checkNoteUpdated(CourseIds.moduleId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the course as cached, so a recreated fragment loads notes from the cache instead
        // of the network.
        courseVideoSharedViewModel.updateUserFlag(true)
    }

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads when the view is created.
         */
        fun newInstance(bundle: Bundle) = VideoNotesFragment().apply {
            arguments = bundle
        }
    }
}
