/*
 * Binds one study-notes card in a RecyclerView list and handles its three taps. A holder is built
 * through create and then filled by bind, which first copies the card's fields into the views and
 * then attaches click listeners that hold on to that same StudyNoteCard. Tapping the card sends
 * module parameters to StudyModule, and cards bound with type "search" also post search analytics
 * and EventBus events. Tapping share builds a deep-link message through a lazily created
 * ShareHelper and tracks the share. Tapping save flips the button and the card's savedEntity at
 * once, then saves or unsaves on an IO coroutine and shows a toast with the outcome.
 */
package drariRo

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AttributeBagSeven
import app.analytics.DialogContentAttributes
import app.analytics.QuestionOptions
import de.greenrobot.event.EventBus as EventDispatcher
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.common.entity.SaveNotesEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R as CoreR
import app.util.CourseTypes
import app.databinding.DrariRoCardBinding
import app.analytics.events.AddCourseEvent
import app.analytics.events.LessonShareAnalyticsEvent
import app.analytics.events.SearchResultClickedEvent
import app.extensions.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.analytics.SearchAnalyticsEvent
import app.referral.ShareHelper
import app.study.StudyModule

class ProgressCardViewType(
    private val _binding: DrariRoCardBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(_binding.root) {
    /**
     * One repository per holder, used by saveNoteEntity for both the save and the unsave call.
     */
    private val notesRepository = SavedItemsRepo()
    /**
     * Stays null until a share tap or shareNote creates it; each share tap replaces it with a
     * helper for the current context.
     */
    private var shareHelper: ShareHelper? = null

    /**
     * The empty-string defaults for type and btnText matter: trackShareEvent treats an empty type
     * as "use notesCard.type", but a null type is kept as it is and takes the non-search branch.
     * Views are filled before listeners are set, and a rebind replaces every listener with ones
     * holding the new card.
     */
    fun bind(
        notesCard: StudyNoteCard,
        type: String? = "",
        btnText: String? = "",
        selectedGoalId: String? = null,
        selectedGoalTitle: String? = null,
        isSuper: Boolean = false
    ) = with(_binding) {
        bindCardData(notesCard)
        bindClickListeners(notesCard, type, btnText, selectedGoalId, selectedGoalTitle, isSuper)
    }

    /**
     * isCompleted is nullable: true shows seenIv and subTitleTv and hides totalReadTv, false does
     * the reverse, and null hides all three.
     */
    private fun bindCardData(
        notesCard: StudyNoteCard
    ) = with(_binding) {

        tvStudyNoteName.text = notesCard.title
        subTitleTv.text = notesCard.subTitle

        BodyUtils.setVisible(seenIv, notesCard.isCompleted == true)
        BodyUtils.setVisible(subTitleTv, notesCard.isCompleted == true)
        BodyUtils.setVisible(totalReadTv, notesCard.isCompleted == false)
        BodyUtils.setVisible(studentsPicRl, false)

        // Only a non-null, non-empty list loads avatars, and only then does totalReadTv receive
        // the subtitle text.
        if (!notesCard.studentImages.isNullOrEmpty()) {
            loadStudentImages(notesCard)
        }

        // View.tooltipText exists from API 26 (O) onward, so older devices skip the tooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnSaveCourse.tooltipText =
                root.context.getText(CoreR.string.save_lesson_tooltip_text)
        }

        // A null savedEntity counts as unsaved; this selected state later decides whether a tap
        // saves or unsaves.
        btnSaveCourse.isSelected = notesCard.savedEntity ?: false

        // This reads the card's own isSuper, while the share listener checks the isSuper argument
        // passed to bind.
        BodyUtils.setVisible(shareIv, !notesCard.isSuper)
    }

    private fun bindClickListeners(
        notesCard: StudyNoteCard,
        type: String?,
        btnText: String?,
        selectedGoalId: String?,
        selectedGoalTitle: String?,
        isSuper: Boolean
    ) = with(_binding) {

        // Module parameters are sent on every card tap; the search events below run only when type
        // is exactly "search".
        viewCardContainer.setOnClickListener {
            sendStudyNoteClickEventToCa(notesCard, selectedGoalId, selectedGoalTitle, isSuper)

            if (type == "search") {
                // The analytics event uses bindingAdapterPosition, which counts from the adapter
                // that bound this holder, while the EventBus event uses absoluteAdapterPosition,
                // which counts from the RecyclerView; the two differ when adapters are
                // concatenated.
                sendSearchEvent(
                    notesCard.searchId, notesCard.searchTerm, notesCard.id,
                    notesCard.title, notesCard.category, bindingAdapterPosition
                )

                EventDispatcher.getDefault().post(
                    btnText?.let {
                        EventStudySearch.OnClick(
                            notesCard, absoluteAdapterPosition,
                            "galveVanLesson", it
                        )
                    }
                )

                // Only an exact "All Search" match gives the "search" label; every other btnText,
                // including null, gives "search_lesson_click".
                if (btnText == "All Search") {
                    EventDispatcher.getDefault().post(
                        SearchAnalyticsEvent(
                            notesCard,
                            "search"
                        )
                    )

                } else {
                    EventDispatcher.getDefault().post(
                        SearchAnalyticsEvent(
                            notesCard,
                            "search_lesson_click"
                        )
                    )

                }
            }
        }

        // A new ShareHelper is made on every tap so that it uses the context the view currently
        // has.
        shareIv.setOnClickListener {
            val context = root.context

            initShareHelper(context, notesCard)
            // Extra goal analytics run only for super bindings: title holds the selected goal id
            // and subtitle holds the goal title looked up by that same id.
            if (isSuper) {
                val addAttributeBagFive = DialogContentAttributes()
                addAttributeBagFive.title = AppPrefs.getSelectedGoalId()
                addAttributeBagFive.footer = "NotesSHARE"
                addAttributeBagFive.body = AnalyticsTracker.getCurrentScreenName()
                addAttributeBagFive.subtitle = DependencyRepository.getGoalTitle(AppPrefs.getSelectedGoalId())
                AnalyticsTracker.trackEvent(
                    AddCourseEvent(addAttributeBagFive),
                    root.context
                )
            }

            // Share tracking runs after shareNote whether the share went out or the error toast
            // was shown.
            shareNote(root.context, notesCard)
            trackShareEvent(notesCard, type)
        }

        btnSaveCourse.setOnClickListener {
            // isSaveRequest is read before the toggle below: an unselected button builds a save
            // request, a selected one builds an unsave request.
            val notesEntityRequest = SaveNotesEntityRequest().apply {
                noteId = notesCard.id
                pid = notesCard.sectionId
                pType = "galveVan"
                isSaveRequest = btnSaveCourse.isSelected.not()
            }

            // The button and notesCard.savedEntity flip before the request runs, so the icon
            // changes at once and a later rebind of this card object shows the new state.
            btnSaveCourse.isSelected = !btnSaveCourse.isSelected
            notesCard.savedEntity = btnSaveCourse.isSelected
            saveNoteEntity(root.context, notesEntityRequest)
        }
    }

    /**
     * sectionId fills courseId, parentId and sectionId alike. The goal id and title are set only
     * when non-null, so the params keep their defaults otherwise.
     */
    private fun sendStudyNoteClickEventToCa(
        notesCard: StudyNoteCard,
        selectedGoalId: String?,
        selectedGoalTitle: String?,
        isSuper: Boolean,
    ) {
        val params = IxbeVexNotesActivityParams().apply {
            moduleId = notesCard.id
            moduleName = notesCard.title
            courseId = notesCard.sectionId
            isModuleAvailable = true
            parentId = notesCard.sectionId
            parentType = "galveVan"
            sectionId = notesCard.sectionId
            isFromLesson = false
            selectedGoalId?.let {
                goalId = it
            }
            selectedGoalTitle?.let {
                goalTitle = it
            }
            setSuper(isSuper)
            screen = notesCard.screen
        }
        // The context and params travel together as a single Pair.
        StudyModule.sendCaChannelData(_binding.root.context to params)
    }

    private fun initShareHelper(context: Context, notesCard: StudyNoteCard) {
        shareHelper = ShareHelper(context)
    }

    /**
     * Each value is stored in a slot of QuestionOptions, and null strings become empty. The caller
     * passes the card id as sectionID, which lands in optionTwo, and a list position of 3 is
     * stored as correctOption 3.
     */
    private fun sendSearchEvent(
        searchId: String?, searchTerm: String?, sectionID: String?,
        name: String?, category: String?, position: Int
    ) {

        val questionOptions = QuestionOptions()
        questionOptions.questionText = searchId.orEmpty()
        questionOptions.optionTwo = sectionID.orEmpty()
        questionOptions.optionThree = name.orEmpty()
        questionOptions.optionOne = category.orEmpty()
        questionOptions.correctOption = position
        questionOptions.hintText = (
            "Study Lesson - " +
                    AppPrefs.getGalveVanGroupName()
        )
        questionOptions.explanation = searchTerm.orEmpty()
        AnalyticsTracker.trackEvent(
            SearchResultClickedEvent(questionOptions),
            itemView.context
        )
    }

    /**
     * First the source is resolved, then it is combined with notesCard.action. For example, type
     * "" with notesCard.type "search" and action "AllChapters" gives slotC "Study Lesson Search -
     * " plus the group name and slotE "specificChapter"; any other action is copied into slotE.
     */
    private fun trackShareEvent(notesCard: StudyNoteCard, type: String?) {
        val attributeBagSeven = AttributeBagSeven()
        attributeBagSeven.slotB = notesCard.id
        attributeBagSeven.slotA = "Lesson"

        val source = if (type == "") notesCard.type else type
        if (source == "search") {
            if (notesCard.action == "AllChapters") {
                attributeBagSeven.slotC =
                    "Study Lesson Search - " + AppPrefs.getGalveVanGroupName()
                attributeBagSeven.slotE = "specificChapter"
            } else {
                attributeBagSeven.slotC =
                    "Study Lesson Search - " + AppPrefs.getGalveVanGroupName()
                attributeBagSeven.slotE = notesCard.action
            }
        } else {
            if (notesCard.action == "AllChapters") {
                attributeBagSeven.slotC =
                    "Study Lesson Chapter - " +
                            AppPrefs.getGalveVanGroupName()
                attributeBagSeven.slotE = "specificChapter"
            } else {
                attributeBagSeven.slotC =
                    "Study Lesson - " +
                            AppPrefs.getGalveVanGroupName()
                attributeBagSeven.slotE = notesCard.action
            }
        }
        // The card title fills both slotF and slotG.
        attributeBagSeven.slotF = notesCard.title

        attributeBagSeven.slotD = "Share"
        attributeBagSeven.slotG = notesCard.title
        AnalyticsTracker.trackEvent(
            LessonShareAnalyticsEvent(attributeBagSeven),
            itemView.context
        )
    }

    /**
     * Each tap starts its own IO coroutine scope, which the view's lifecycle does not cancel. The
     * string is read on IO, and the toast is shown on Main. An exception from the repository call
     * or from getString gives a toast built from the exception message.
     */
    private fun saveNoteEntity(context: Context, notesRequest: SaveNotesEntityRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val stringRes: String = if (notesRequest.isSaveRequest) {
                    notesRepository.saveNotesItem(notesRequest)
                    context.getString(CoreR.string.notes_saved_success_text)
                } else {
                    notesRepository.unSaveNotesItem(notesRequest)
                    context.getString(CoreR.string.you_removed_saved_notes)
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, stringRes)

                }
            } catch (ex: Exception) {
                val errorString = "Something went wrong! ${ex.message}"
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, errorString)
                }
            }

        }
    }

    /**
     * Only the first three entries fill the three avatar views, and any later index is ignored.
     * With fewer than three entries, the remaining views keep whatever they showed before.
     */
    private fun loadStudentImages(notesCard: StudyNoteCard) = with(_binding) {
        notesCard.studentImages?.let { studentImages ->
            studentImages.forEachIndexed { index, imageString ->
                val imageUrl = ImageLoader.getImageUrl(imageString)

                if (index == 0) {
                    studentsPicIv1.loadUrl(imageUrl, placeholder = CoreR.drawable.default_user_dp)
                }
                if (index == 1) {
                    studentsPicIv2.loadUrl(imageUrl, placeholder = CoreR.drawable.default_user_dp)
                }
                if (index == 2) {
                    studentsPicIv3.loadUrl(imageUrl, placeholder = CoreR.drawable.default_user_dp)
                }
            }
            // The subtitle is set once, after the loop, and only when the list is non-null.
            totalReadTv.text = notesCard.subTitle
        }
    }

    private fun shareNote(context: Context, notesCard: StudyNoteCard) {
        // After a share tap the helper already exists; this guard covers callers that reach
        // shareNote without one.
        if (null == shareHelper) {
            initShareHelper(context, notesCard)
        }
        // Both ids must be non-empty, since each fills a path segment of the link; otherwise only
        // the error toast is shown.
        if (notesCard.sectionId.isNotEmpty() && notesCard.id.isNotEmpty()) {
            // Placeholders are filled in this order: parent id, parent type, module id, module type
            val baseDeepLinkUrl =
                "https://links.example/notes?\$deeplink_path=sampleapp://app/nonCourse/{parentId}/{parentType}/{moduleId}?moduleType={moduleType}"
            // Replacement is case-sensitive. For example, sectionId "s1" and id "n1" give the path
            // nonCourse/s1/galveVan/n1?moduleType= followed by the notes label. The escaped dollar
            // keeps "$deeplink_path" literal in the link.
            val deepLinkUrl = baseDeepLinkUrl.replace(
                "{parentId}",
                notesCard.sectionId,
                false
            )
                .replace(
                    "{parentType}",
                    "galveVan", false
                )
                .replace(
                    "{moduleId}",
                    notesCard.id, false
                )
                .replace(
                    "{moduleType}",
                    CourseTypes.notesLabel, false
                )

            // The {noteName} placeholder in the string resource is replaced with the trimmed
            // title.
            val message = context.getString(CoreR.string.share_study_notes_message).replace(
                "{noteName}",
                notesCard.title.trim(), false
            )

            // The shared text is the message, a blank line, and then the link.
            shareHelper?.shareText(
                "$message\n\n$deepLinkUrl"
            )
        } else {
            Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager?
        ): ProgressCardViewType {
            // attachToParent is false because RecyclerView attaches holder views itself; the
            // parent is passed only so that the layout params are resolved.
            val binding = DataBindingUtil.inflate<DrariRoCardBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ProgressCardViewType(binding, fragmentManager)
        }

        /**
         * This getter reads the layout id on each access, and create uses it for inflation.
         */
        val layoutRes: Int
            get() = R.layout.item_study_notes_card
    }
}
