/*
 * Lets the user pick one tag for a doubt and then post it. When the view is created it reads the
 * start extras and sends a draft of the doubt through the activity-scoped shared view model to
 * find similar doubts. It also asks its own view model for suggestion and other tags. Chips from
 * the suggestion, other, search and related sections move into a single selected slot, and the
 * previous pick is rebuilt in its own section; picking a subject also requests related tags.
 * Posting needs both a selected tag and a loaded draft, and it sends the draft id with the tag
 * hierarchy; on success it tracks analytics, posts an event bus message and finishes the activity.
 */
package com.dornerio.tbapp.doubt.dorlaVia

import app.analytics.SimilarQuestionStats
import events.DoubtPostedEvent
import app.analytics.events.DoubtSimilarDoubtsEvent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.SearchObservableUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.similarDoubts.SimilarDoubtBottomSheetFragment
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.dnd.tag.DorlaViaHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDoubtDetails
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import databinding.DoubtTagFragmentBinding
import doubt.answer.DoubtsDependencies
import io.reactivex.disposables.CompositeDisposable
import app.doubts.item.DoubtFilterParams
import dorlavia.DorlaViaViewModel
import de.greenrobot.event.EventBus as AppEventBus
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.doubts.similar.SimilarDoubtSharedViewModel

/**
 * Must be created through newInstance, because init reads the start extras from the "bundle"
 * argument and several methods read the lateinit bundle property.
 */
class DorlaViaFragment : BaseFragment() {
    private lateinit var binding: DoubtTagFragmentBinding
    private val compositeDisposable = CompositeDisposable()
    /**
     * Empty until buildPostDoubtBody sets it to Global, ZalteTia or Product; the similar-doubts
     * sheet is created with this value.
     */
    private var doubtType = ""
    /**
     * Empty until a draft response carries an id; it is sent with the post and reported to
     * analytics.
     */
    private var doubtId = ""
    /**
     * Size of the last similar-doubts list; stays unchanged when the response list is null.
     */
    private var similarDoubtCount = 0
    /**
     * Set once a draft response succeeds; updatePostButton enables posting only when this and a
     * tag selection are both true.
     */
    private var similarDoubtsLoaded = false
    /**
     * True while a chip sits in the selected slot, so a draft result that arrives later can enable
     * the button without another tap.
     */
    private var hasSelectedTag = false

    /**
     * The single chip in selectedChipGroup, whose tag holds the chosen DorlaVia. While a new chip
     * is being built, this still points at the previous one, which createSelectedChip reads to
     * decide the ancestor label.
     */
    private var selectedChip: Chip? = null
    /**
     * Copied from the draft response; when true and similar doubts exist, the sheet opens without
     * a tap.
     */
    private var showSuggestions: Boolean = false

    /**
     * Rebuilt by collectTagHierarchy on each post click and read by trackDoubtPosted, so the
     * analytics subject comes from the tags that were actually posted.
     */
    private val selectedTags: ArrayList<DorlaVia> = arrayListOf()
    /**
     * Scoped to this fragment and built with the factory returned by
     * DoubtsDependencies.provideInteractor().
     */
    private val dorlaViaViewModel: DorlaViaViewModel by viewModels { DoubtsDependencies.provideInteractor() }

    /**
     * Assigned in init by initSimilarDoubtViewModel, so nothing may read it before that call.
     */
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel
    /**
     * Assigned only by readStartExtras when the arguments hold extras under "bundle"; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var bundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras

    /**
     * Each section shares one listener. The handlers read the clicked chip's tag, so every chip
     * must carry its DorlaVia as tag, which createTagChip sets.
     */
    private val suggestionTagListener =
        View.OnClickListener {
            onSuggestionTagClicked(
                it,
            )
        }
    private val otherTagListener = View.OnClickListener { onOtherTagClicked(it) }
    private val searchTagListener = View.OnClickListener { onSearchChipClicked(it) }
    private val relatedTagListener = View.OnClickListener { onRelatedChipClicked(it) }
    private val selectedChipListener = View.OnClickListener { onSelectedChipRemoved(it) }

    private fun handleSuggestionTagsResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onSuggestionTagsLoading()
            is RequestResult.Success -> bindSuggestionTags(requestResult)
            is RequestResult.Error -> onSuggestionTagsError()
        }
    }

    private fun onSuggestionTagsError() {
    }

    private fun onSuggestionTagsLoading() {
    }

    private fun bindSuggestionTags(requestResult: RequestResult.Success<Any>?) {
        // The cast to ArrayList throws if Success carries another type; entries that are neither
        // headings nor tag holders are skipped by the is checks.
        requestResult?.data?.let {
            // The data is expected to be a mixed list of DorlaViaHeading and DoubtTags entries.
            // Headings set section titles, and DoubtTags fill the chip group of the matching type.
            for (dorlaViaHolder in it as ArrayList<*>) {
                // Heading titles are string resource ids resolved with getString; only SUGGESTION
                // and OTHER headings are used here, and any other type is ignored.
                if (dorlaViaHolder is DorlaViaHeading) {
                    if (dorlaViaHolder.type == "SUGGESTION") {
                        binding.dorlaViaOptions.suggestionsTitle.text =
                            getString(
                                dorlaViaHolder.title,
                            )
                    } else if (dorlaViaHolder.type == "OTHER") {
                        binding.dorlaViaOptions.otherTitle.text = getString(dorlaViaHolder.title)
                    }
                }
                // Chips are appended without clearing the groups first, so each Success adds its
                // tags after any already shown, unlike the search and related binders.
                if (dorlaViaHolder is DoubtTags) {
                    if (dorlaViaHolder.type == "SUGGESTION") {
                        dorlaViaHolder.tags?.let { tags ->
                            showSuggestionTags(tags)
                        }
                    } else if (dorlaViaHolder.type == "OTHER") {
                        dorlaViaHolder.tags?.let { tags ->
                            showOtherTags(tags)
                        }
                    }
                }
            }
        }
    }

    /**
     * The result comes back through getDoubtTagsLiveData to handleSuggestionTagsResult.
     */
    private fun fetchDoubtTags() {
        dorlaViaViewModel.getDoubtTags()
    }

    /**
     * Each chip gets suggestionTagListener, which moves it into the selected slot when tapped.
     */
    private fun showSuggestionTags(tags: ArrayList<DorlaVia>) {
        tags.forEach {
            val chip = createTagChip(it)
            binding.dorlaViaOptions.suggestionChipGroup.addView(chip)
            chip.setOnClickListener(suggestionTagListener)
        }
    }

    private fun showOtherTags(tags: ArrayList<DorlaVia>) {
        tags.forEach {
            val chip = createTagChip(it)
            binding.dorlaViaOptions.otherChipGroup.addView(chip)
            chip.setOnClickListener(otherTagListener)
        }
    }

    /**
     * Builds the chip for the selected slot. For a chapter tag, the ancestor comes from the
     * previously selected chip when there is one; otherwise an existing ancestorTag has the
     * parent's id, title and type written into it.
     */
    private fun createSelectedChip(dorlaVia: DorlaVia): Chip {
        // Example: with subject Physics selected, tapping chapter Kinematics makes this true,
        // ancestorTag becomes the Physics tag and the chip reads "Physics > Kinematics".
        val isAlreadyExpanded: Boolean = dorlaVia.type == "chapter" && selectedChip?.tag != null
        // True only for a chapter picked while nothing is selected and that already has an
        // ancestorTag; the two flags test opposite selectedChip states, so they are never both
        // true.
        val chipAlreadyExpanded: Boolean =
            dorlaVia.type == "chapter" && selectedChip?.tag == null && dorlaVia.ancestorTag != null

        // This mutates the DorlaVia passed in, so the change persists on the same object that is
        // later read by collectTagHierarchy.
        if (isAlreadyExpanded) {
            dorlaVia.ancestorTag = selectedChip?.tag as DorlaVia
        } else if (chipAlreadyExpanded) {
            dorlaVia.ancestorTag?.id = dorlaVia.parentTag?.id
            dorlaVia.ancestorTag?.name = dorlaVia.parentTag?.title
            dorlaVia.ancestorTag?.type = dorlaVia.parentTag?.type
        }

        val chip = layoutInflater.inflate(R.layout.doubt_tag_selected_chip, null) as Chip
        // The prefixed label needs both an ancestor and a previous selection, so the
        // chipAlreadyExpanded case fills the ancestor but still shows only the name.
        if ((dorlaVia.ancestorTag != null && selectedChip?.tag != null)) {
            chip.text = dorlaVia.ancestorTag?.name + " > " + dorlaVia.name
        } else {
            chip.text = dorlaVia.name
        }

        // This is the same DorlaVia instance that was passed in, so later edits by
        // collectTagHierarchy change the object held by the chip.
        chip.tag = dorlaVia
        return chip
    }

    /**
     * Chips for all four sections come from here; the DorlaVia tag is what the click handlers and
     * restorePreviousChip read back.
     */
    private fun createTagChip(dorlaVia: DorlaVia): Chip {
        val chip = layoutInflater.inflate(R.layout.doubt_tag_chip, null) as Chip
        chip.text = dorlaVia.name
        chip.tag = dorlaVia
        return chip
    }

    private fun refreshSearch() {
        updateSearchResultsVisibility()
    }

    private fun removeOtherChip(chip: Chip) {
        binding.dorlaViaOptions.otherChipGroup.removeView(chip)
    }

    private fun removeSearchChip(chip: Chip) {
        binding.dorlaViaOptions.searchChipGroup.removeView(chip)
    }

    private fun removeSuggestionChip(chip: Chip) {
        binding.dorlaViaOptions.suggestionChipGroup.removeView(chip)
    }

    /**
     * Keeps at most one chip in selectedChipGroup by removing the previous one before adding the
     * new one.
     */
    private fun selectChipTag(dorlaVia: DorlaVia) {
        if (selectedChip != null) {
            binding.selectedChipGroup.removeView(selectedChip)
        }
        // Must run before the field is reassigned below, because createSelectedChip reads the old
        // selectedChip to choose the ancestor.
        val selectedChip = createSelectedChip(dorlaVia)
        binding.selectedChipGroup.addView(selectedChip)
        selectedChip.setOnClickListener(selectedChipListener)
        this.selectedChip = selectedChip
    }

    /**
     * True shows the selected_tags heading and false the select_relevant_tags prompt.
     */
    private fun updateTagHeader(isAlive: Boolean) {
        val headerText = if (isAlive) {
            getString(ResourceR.string.selected_tags)
        } else getString(ResourceR.string.select_relevant_tags)
        binding.selectTagHeader.text = headerText
    }

    /**
     * Removes the click listener; updatePostButton also disables the view and dims it.
     */
    private fun disableSubmit() {
        binding.postDoubt.setOnClickListener(null)
    }

    private fun setPostClickListener() {
        binding.postDoubt.setOnClickListener { onPostClicked(it) }
    }

    /**
     * Clears the shared view model's state and navigation before the sheet opens. doubtType must
     * already be set, which buildPostDoubtBody does before any draft result can open the sheet.
     */
    private fun showSimilarDoubtsSheet() {
        trackSimilarDoubtsEvent()
        similarDoubtViewModel.reset()
        similarDoubtViewModel.navigateTo(null, "")
        val similarDoubtBottomSheetFragment = SimilarDoubtBottomSheetFragment.create(doubtType)
        similarDoubtBottomSheetFragment.show(childFragmentManager, "SimilarDoubtBottomSheetFragment")
    }

    /**
     * Uses the typed getParcelable on Android 13 (TIRAMISU) and later and the untyped call before
     * that; if no extras are found, bundle stays unassigned.
     */
    private fun readStartExtras() {
        arguments?.let {
            var extras: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras?
            extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("bundle", AddDoubtCategoryActivity.AddDoubtCategoryStartExtras::class.java)
            } else it.getParcelable("bundle")
            extras?.let { model ->
                bundle = model
            }
        }
    }

    /**
     * Sends the draft id with the tag hierarchy and the goal bundle; the result comes back through
     * getDoubtStateLiveData to handlePostDoubtResult.
     */
    private fun onPostClicked(v: View) {
        val dorlaVia = selectedChip?.tag
        if (dorlaVia != null) {
            dorlaViaViewModel.updateDoubtState(
                doubtId,
                collectTagHierarchy(
                    dorlaVia as DorlaVia,
                ),
                bundle.doubtGoalBundle,
            )
        } else {
            // Reached only if the button is tapped while the selected slot is empty.
            ToastUtils.showToast(requireContext(), "Please select a tag to post your doubt")
        }
    }

    private fun collectTagHierarchy(dorlaVia: DorlaVia): ArrayList<DorlaVia> {
        var actualTagName = dorlaVia.name

        // Check if name contains > and extract the actual name
        if (actualTagName != null && actualTagName.contains('>')) {
            // Example: "Physics > Kinematics" has '>' at index 8, and adding 2 skips the '>' and
            // the space after it, so substring(10) gives "Kinematics". This relies on the " > "
            // separator that createSelectedChip writes.
            var index: Int = actualTagName.indexOf('>')
            index += 2
            actualTagName = actualTagName.substring(index)
        }

        // Update the tag name
        dorlaVia.name = actualTagName
        // The selected tag goes in first, then its ancestor if it has one, then a copy built from
        // its parent. selectedTags is cleared first, so each call replaces what earlier calls
        // added.
        selectedTags.clear()
        selectedTags.add(dorlaVia)
        dorlaVia.ancestorTag?.let { selectedTags.add(it) }

        // Changes below go to the copy, so the selected tag keeps its own name, type and id. The
        // parent entry has no links of its own and a count of 0.
        val parentTag = dorlaVia.copy()
        parentTag.parentTag?.let {
            parentTag.name = it.title
            parentTag.type = it.type
            parentTag.id = it.id
            parentTag.ancestorTag = null
            parentTag.parentTag = null
            parentTag.count = 0

            selectedTags.add(parentTag)
        }
        // Returns the field itself, not a new list, so trackDoubtPosted later reads the same
        // entries.
        return selectedTags
    }

    private fun onSimilarDoubtsResult(requestResult: RequestResult<Any>) {
        binding.loadingSimilarDoubt.isVisible = requestResult is RequestResult.Loading
        if (requestResult is RequestResult.Success) {
            handleSimilarDoubtsSuccess(requestResult)
        } else if (requestResult is RequestResult.Error) {
            // On failure the heading becomes a retry button.
            ToastUtils.showToast(requireContext(), "Could not load similar doubts. Tap the heading to retry")
            binding.noSimilarHeading.text = "Could not load similar doubts. Tap to retry"
            binding.noSimilarHeading.setOnClickListener {
                // The listener removes itself first, so one tap sends one new draft request; a
                // later Error installs it again.
                binding.noSimilarHeading.setOnClickListener(null)
                postDraftDoubt()
            }
        }
    }

    /**
     * The data must be a DraftDoubtResponse, or the cast throws. A null id or a null
     * showSuggestions keeps the previous value.
     */
    private fun handleSimilarDoubtsSuccess(requestResult: RequestResult.Success<Any>) {
        (requestResult.data as DraftDoubtResponse).let { response ->
            response.doubt.id?.let {
                doubtId = it
            }
            response.searchResult?.showSuggestions?.let {
                showSuggestions = it
            }
            // Stored on the shared view model, so anything reading that model sees the same id and
            // list as this fragment.
            similarDoubtViewModel.doubtId = doubtId
            similarDoubtViewModel.listLiveData.value =
                response.searchResult?.doubtsAndQuestions as MutableList<Any>?
            updateSimilarDoubtsCount(similarDoubtViewModel.listLiveData.value as List<Any>?)

            // Set after the list is stored; the button is then re-evaluated so that a tag picked
            // earlier now enables posting.
            similarDoubtsLoaded = true
            updatePostButton(hasSelectedTag)
        }
    }

    /**
     * Hides the loader and fills the heading. Example: three results replace "{number}" in
     * we_have_found_similar_doubts with "3", show viewAll and wire it to the sheet. An empty list
     * shows noSimilarDoubts instead, and a null list shows the template text unreplaced and leaves
     * both views as they were.
     */
    private fun updateSimilarDoubtsCount(list: List<Any>?) {
        binding.loadingSimilarDoubt.visibility = View.GONE
        var updateText = getString(ResourceR.string.we_have_found_similar_doubts)

        list?.let {
            similarDoubtCount = it.size
            if (it.size > 0) {
                binding.viewAll.visibility = View.VISIBLE
                updateText = updateText.replace("{number}", it.size.toString())
                setSimilarDoubtsClickListener()
                // Opens the sheet right away only when the draft response asked for suggestions.
                if (showSuggestions) {
                    showSimilarDoubtsSheet()
                }
            } else {
                binding.noSimilarDoubts.visibility = View.VISIBLE
            }
        }

        binding.noSimilarHeading.text = updateText
    }

    /**
     * The local shadows the bundle property and holds the request body; the response arrives on
     * postResultLiveData and goes to onSimilarDoubtsResult.
     */
    private fun postDraftDoubt() {
        val bundle = buildPostDoubtBody()
        similarDoubtViewModel.createDraftDoubt(bundle)
    }

    /**
     * Reads the start extras, so readStartExtras must have run. Example: a non-empty entityId with
     * a goal bundle gives parentType "goal" and doubtType "ZalteTia"; without a goal bundle it
     * gives "product" and "Product"; an empty entityId gives "global" and "Global" whatever the
     * goal bundle.
     */
    private fun buildPostDoubtBody(): PostDoubtBody {
        var parentType = "global"
        if (bundle.entityId.isNotEmpty()) {
            parentType = if (bundle.doubtGoalBundle == null) {
                "product"
            } else {
                "goal"
            }
        }

        // The same three cases are mirrored as analytics and display labels: Global, ZalteTia
        // and Product. doubtType is set here as a side effect and is later passed to the
        // similar-doubts sheet.
        doubtType = if (bundle.entityId.isNotEmpty()) {
            if (bundle.doubtGoalBundle == null) {
                "Product"
            } else "ZalteTia"
        } else "Global"

        // OCR data and image config come only from the first similar-doubt entry; a null or empty
        // list sends null for both.
        val ocrInfo = bundle.similarDoubtResponse?.let {
            if (it.size > 0) {
                bundle.similarDoubtResponse?.get(0)?.ocrInfo
            } else null
        }

        val imageConfig = bundle.similarDoubtResponse?.let {
            if (it.size > 0) {
                bundle.similarDoubtResponse?.get(0)?.imageConfig
            } else null
        }

        val doubtDetails =
            PostDoubtDetails("", bundle.doubtText, bundle.doubtAttachments, ocrInfo, imageConfig)

        val additionalInfoDetails = PostDoubtDoubtDetails("", "")
        val additionalInfo = PostDoubtDoubt(additionalInfoDetails)

        // The goal id is null when there is no goal bundle.
        val postDoubtBody = PostDoubtBody(
            bundle.entityId,
            bundle.subjectId,
            parentType,
            doubtDetails,
            additionalInfo,
            null,
            bundle.doubtGoalBundle?.goalId,
        )
        return postDoubtBody
    }

    /**
     * Takes a nullable result; null falls into the else branch and does nothing.
     */
    private fun handlePostDoubtResult(requestResult: RequestResult<Any>?) {
        when (requestResult) {
            is RequestResult.Loading -> onPostDoubtLoading()
            is RequestResult.Error -> onPostDoubtError()
            is RequestResult.Success -> onDoubtPosted(requestResult)
            else -> {}
        }
    }

    /**
     * Acts only when Success carries data. It tracks the post, passes any goal bundle to the view
     * model, posts DoubtFilterParams("post_doubt") on the default EventBus and then finishes the
     * host activity.
     */
    private fun onDoubtPosted(r: RequestResult.Success<Any>) {
        r.data?.let {
            ToastUtils.showSuccessToast(requireContext(), getString(ResourceR.string.doubt_posted_success))
            trackDoubtPosted()
            bundle.doubtGoalBundle?.let {
                dorlaViaViewModel.setDoubtGoalData(it)
            }
            AppEventBus.getDefault().post(DoubtFilterParams("post_doubt"))
            requireActivity().finish()
        }
    }

    /**
     * The subject comes from selectedTags, filled by the last post click. If several entries have
     * type subject (case-insensitive), the last one wins; if none does, subject keeps its default.
     */
    private fun trackDoubtPosted() {
        val attributes = DoubtsAttributes()
        for (i in 0 until selectedTags.size) {
            if (selectedTags[i].type.equals("subject", true)) {
                attributes.subject = selectedTags[i].name.toString()
            }
        }
        attributes.doubtID = doubtId
        attributes.type = "Global"
        // Any goal bundle means the type is reported as ZalteTia. Product-scoped doubts are
        // reported as Global here.
        if (bundle.doubtGoalBundle != null) {
            attributes.type = "ZalteTia"
        }
        attributes.similarDoubtCount = similarDoubtCount
        // hasImage is set only when at least one attachment exists.
        if (bundle.doubtAttachments.size > 0) {
            attributes.hasImage = true
        }
        AnalyticsTracker.track(DoubtPostedEvent(attributes), context)
    }

    /**
     * Reports this fragment's list size alongside reviewCount and similarDoubtCount from the
     * shared view model; the type is Global unless a goal bundle exists.
     */
    private fun trackSimilarDoubtsEvent() {
        val similarQuestionStats = SimilarQuestionStats()
        similarQuestionStats.totalSimilarCounts = similarDoubtCount.toString()
        similarQuestionStats.similarQuestionCount = similarDoubtViewModel.reviewCount.toString()
        similarQuestionStats.solvedDoubtCounts = similarDoubtViewModel.similarDoubtCount.toString()
        similarQuestionStats.type = "Global"
        if (bundle.doubtGoalBundle != null) {
            similarQuestionStats.type = "ZalteTia"
        }

        AnalyticsTracker.track(DoubtSimilarDoubtsEvent(similarQuestionStats), context)
    }

    private fun onPostDoubtError() {
    }

    private fun onPostDoubtLoading() {
    }

    private fun handleRelatedTagsResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onRelatedTagsLoading()
            is RequestResult.Error -> onRelatedTagsError()
            is RequestResult.Success -> bindRelatedTags(requestResult)
        }
    }

    private fun onRelatedTagsError() {
    }

    private fun onRelatedTagsLoading() {
    }

    /**
     * Unlike the suggestion binder, headings and tag holders are exclusive branches here, and
     * showRelatedTags clears the related group before adding chips.
     */
    private fun bindRelatedTags(requestResult: RequestResult.Success<Any>?) {
        requestResult?.data?.let {
            for (dorlaViaHolder in it as ArrayList<*>) {
                if (dorlaViaHolder is DorlaViaHeading) {
                    if (dorlaViaHolder.type == "RELATED") {
                        binding.dorlaViaOptions.relatedTitle.text =
                            getString(
                                dorlaViaHolder.title,
                            )
                    }
                } else if (dorlaViaHolder is DoubtTags) {
                    if (dorlaViaHolder.type == "RELATED") {
                        showRelatedTags(dorlaViaHolder.tags)
                    }
                }
            }
            // Switches to the related-only layout after binding, before the size check.
            showRelatedState()
            // size counts every entry in the mixed list, headings included, not the chips. Any
            // entry at all keeps the related title and the suggestion layout shown.
            val size = it.size
            if (size == 0) {
                binding.dorlaViaOptions.relatedChipGroup.removeAllViews()
                // false here shows selectedChipGroup and hides the search view. An empty list also
                // hides the related title and the suggestion layout.
                setSelectedTagsVisibility(false)
                setRelatedVisibility(false)
                setSuggestionsVisibility(false)
                return
            } else {
                setSelectedTagsVisibility(false)
                setRelatedVisibility(true)
                setSuggestionsVisibility(true)
            }
        }
    }

    /**
     * Shows only the related section; showSearchState and resetTagViews set the same eight views
     * in other combinations.
     */
    private fun showRelatedState() {
        binding.dorlaViaOptions.suggestionChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.suggestionsTitle.visibility = View.GONE
        binding.dorlaViaOptions.otherChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.otherTitle.visibility = View.GONE
        binding.dorlaViaOptions.searchChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.searchTitle.visibility = View.GONE
        binding.dorlaViaOptions.relatedChipGroup.visibility = View.VISIBLE
        binding.dorlaViaOptions.relatedTitle.visibility = View.VISIBLE
    }

    private fun showSearchState() {
        binding.dorlaViaOptions.suggestionChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.suggestionsTitle.visibility = View.GONE
        binding.dorlaViaOptions.otherChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.otherTitle.visibility = View.GONE
        binding.dorlaViaOptions.searchChipGroup.visibility = View.VISIBLE
        binding.dorlaViaOptions.searchTitle.visibility = View.VISIBLE
        binding.dorlaViaOptions.relatedChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.relatedTitle.visibility = View.GONE
    }

    /**
     * Clears the group first, so each result replaces the previous related chips; a null list
     * leaves the group empty.
     */
    private fun showRelatedTags(tags: ArrayList<DorlaVia>?) {
        binding.dorlaViaOptions.relatedChipGroup.removeAllViews()
        tags?.forEach {
            val chip = createTagChip(it)
            binding.dorlaViaOptions.relatedChipGroup.addView(chip)
            chip.setOnClickListener(relatedTagListener)
        }
    }

    private fun handleSearchTagsResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onSearchTagsLoading()
            is RequestResult.Error -> onSearchTagsError()
            is RequestResult.Success -> bindSearchTags(requestResult)
        }
    }

    private fun onSearchTagsError() {
    }

    private fun onSearchTagsLoading() {
    }

    /**
     * Binds only SEARCH entries, then switches to the search-only layout even when no chips were
     * added.
     */
    private fun bindSearchTags(requestResult: RequestResult.Success<Any>?) {
        requestResult?.data?.let {
            for (dorlaViaHolder in it as ArrayList<*>) {
                if (dorlaViaHolder is DorlaViaHeading) {
                    if (dorlaViaHolder.type == "SEARCH") {
                        binding.dorlaViaOptions.searchTitle.text =
                            getString(
                                dorlaViaHolder.title,
                            )
                    }
                } else if (dorlaViaHolder is DoubtTags) {
                    if (dorlaViaHolder.type == "SEARCH") {
                        showSearchTags(dorlaViaHolder.tags)
                    }
                }
            }
            showSearchState()
        }
    }

    /**
     * Clears the group first, so a new query replaces the old results.
     */
    private fun showSearchTags(tags: ArrayList<DorlaVia>?) {
        binding.dorlaViaOptions.searchChipGroup.removeAllViews()
        tags?.forEach {
            val chip = createTagChip(it)
            binding.dorlaViaOptions.searchChipGroup.addView(chip)
            chip.setOnClickListener(searchTagListener)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * similarDoubtViewModel must be assigned before this runs, which init does.
     */
    private fun initViewModelObservers() {
        dorlaViaViewModel.getDoubtTagsLiveData().observe(viewLifecycleOwner) {
            handleSuggestionTagsResult(
                it,
            )
        }
        dorlaViaViewModel.getRelatedTagsLiveData().observe(viewLifecycleOwner) {
            handleRelatedTagsResult(
                it,
            )
        }
        dorlaViaViewModel.getSearchTagsLiveData().observe(viewLifecycleOwner) { handleSearchTagsResult(it) }
        dorlaViaViewModel.getDoubtStateLiveData().observe(viewLifecycleOwner) { handlePostDoubtResult(it) }
        // Null values on postResultLiveData are skipped.
        similarDoubtViewModel.postResultLiveData.observe(viewLifecycleOwner) {
            it?.let {
                onSimilarDoubtsResult(
                    it,
                )
            }
        }
    }

    /**
     * Looks the toolbar up in the fragment's view, so it must run after onCreateView. Every lookup
     * is null-safe, so a missing toolbar leaves the title and the back button unset.
     */
    private fun setupToolbar() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        val tvTitle = toolbar?.findViewById<TextView>(R.id.title_tv)
        tvTitle?.text = getString(ResourceR.string.tell_us_about_your_doubt)
        val backButton = toolbar?.findViewById<ImageView>(R.id.back_bt)
        backButton?.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun setupSearchDebounce() {
        // Acts on the latest text only after 300 ms without typing. Example: "p" restores the
        // default sections without a request, while "ph" asks the view model for matching tags.
        // Results are handled on the main thread because they touch views, and compositeDisposable
        // holds the subscription until onDestroy.
        compositeDisposable.add(
            SearchObservableUtils.fromSearchView(binding.searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    if (query.isNotEmpty() && query.length > 1) {
                        dorlaViaViewModel.getSearchTags(query)
                    } else {
                        updateSearchResultsVisibility()
                    }
                },
        )
    }

    /**
     * Reaches the SearchView's inner text field and close button through the platform ids
     * android:id/search_src_text and android:id/search_close_btn; the non-null casts need both
     * children to exist.
     */
    private fun setupSearchView() {
        val searchEditID =
            binding.searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
        val searchEdit = binding.searchView.findViewById<View>(searchEditID) as EditText
        searchEdit.setTextColor(requireContext().resources.getColor(ResourceR.color.black))
        searchEdit.setHintTextColor(context?.resources?.getColor(ResourceR.color.grey)!!)

        binding.searchView.setOnClickListener { onSearchViewClicked(it) }
        // Change hint text
        binding.searchView.queryHint = getString(ResourceR.string.search_for_subject_or_chap)

        // Configure clear button
        val clearBtnId =
            binding.searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val clearBtn = binding.searchView.findViewById<View>(clearBtnId) as ImageView
        // The close button clears the query and restores the default sections.
        clearBtn.setOnClickListener { onSearchCloseClicked(it) }
        // Starts expanded so the text field is ready for typing.
        binding.searchView.isIconified = false
    }

    private fun onSearchViewClicked(v: View?) {
        // This prevents the search view from being collapsed
        binding.searchView.isIconified = false
        updateSearchResultsVisibility()
    }

    private fun onSearchCloseClicked(v: View?) {
        // This clears the search view and shows all sections
        binding.searchView.setQuery("", false)
        updateSearchResultsVisibility()
    }

    /**
     * Uses the same two-character threshold as setupSearchDebounce, so the sections shown match
     * whether or not a search request was sent.
     */
    private fun updateSearchResultsVisibility() {
        val query = binding.searchView.query

        // Handle visibility of sections based on search state
        if (query.isNotEmpty() && query.length > 1) {
            // Show only search results
            binding.dorlaViaOptions.searchChipGroup.visibility = View.VISIBLE
            binding.dorlaViaOptions.searchTitle.visibility = View.VISIBLE
        } else {
            // Show normal sections
            binding.dorlaViaOptions.suggestionChipGroup.visibility = View.VISIBLE
            binding.dorlaViaOptions.suggestionsTitle.visibility = View.VISIBLE
            binding.dorlaViaOptions.otherChipGroup.visibility = View.VISIBLE
            binding.dorlaViaOptions.otherTitle.visibility = View.VISIBLE

            // Hide search sections
            binding.dorlaViaOptions.searchChipGroup.visibility = View.GONE
            binding.dorlaViaOptions.searchTitle.visibility = View.GONE
        }

        // Hide related sections during search
        binding.dorlaViaOptions.relatedChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.relatedTitle.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.doubt_tag_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The root listener hides the keyboard on any touch.
        attachTouchListener(view)
        init()
    }

    private fun attachTouchListener(view: View) {
        view.setOnTouchListener(::onRootTouch)
    }

    /**
     * Returns false so the touch is not consumed and still reaches other handling.
     */
    private fun onRootTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        KeyboardUtils.hideKeyboard(requireActivity())
        return false
    }

    /**
     * Order matters here. The extras are read before anything uses bundle, and the shared view
     * model is obtained before its LiveData is observed. Views are set up before results can
     * update them, and the draft request, which also sets doubtType, goes out before posting can
     * be enabled.
     */
    private fun init() {
        readStartExtras()
        initSimilarDoubtViewModel()
        initViewModelObservers()
        initViews()
        postDraftDoubt()
        fetchDoubtTags()
        updatePostButton(false)
    }

    /**
     * Both conditions are needed: a selected tag and a loaded draft. Example: a tag tapped before
     * the draft returns leaves the button disabled at half alpha; handleSimilarDoubtsSuccess later
     * calls this with hasSelectedTag and enables it.
     */
    private fun updatePostButton(doesTagExists: Boolean) {
        if (doesTagExists && similarDoubtsLoaded) {
            binding.postDoubt.isEnabled = true
            binding.postDoubt.alpha = 1f
            setPostClickListener()
        } else {
            binding.postDoubt.isEnabled = false
            binding.postDoubt.alpha = 0.5f
            disableSubmit()
        }
    }

    private fun initViews() {
        setupToolbar()
        setupSearchView()
        setupSearchDebounce()
    }

    private fun initSimilarDoubtViewModel() {
        // Scoped to the activity, so any fragment of this activity that requests the same class
        // gets this same instance, and it outlives this fragment.
        similarDoubtViewModel = requireActivity().run {
            ViewModelProvider(this).get(SimilarDoubtSharedViewModel::class.java)
        }
    }

    /**
     * Returns the previous selection to its section, moves the tapped chip into the selected slot
     * and then hides every section. No related-tag request is made for these chips.
     */
    private fun onOtherTagClicked(v: View) {
        restorePreviousChip()
        selectChipTag(v.tag as DorlaVia)
        removeOtherChip(v as Chip)
        KeyboardUtils.hideKeyboard(requireActivity())
        updateTagHeader(true)
        resetTagViews()
        this.hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * Empties the selected slot. A non-RELATED chip is rebuilt in its original section through
     * restorePreviousChip, while a RELATED chip is dropped.
     */
    private fun onSelectedChipRemoved(v: View) {
        val tag = v.tag as DorlaVia

        // Clearing the query first makes updateSearchResultsVisibility show the default sections
        // rather than search results.
        binding.searchView.setQuery("", false)

        // Related chips are not restored to their previous group
        if (tag.tagType == "RELATED") {
            removeSelectedChip()
            selectedChip = null
            updateSearchResultsVisibility()
        } else {
            restorePreviousChip()
            removeSelectedChip()
            selectedChip = null
            updateSearchResultsVisibility()
        }

        KeyboardUtils.hideKeyboard(requireActivity())
        updateTagHeader(false)
        // true hides the selected chip group and shows the search view again.
        setSelectedTagsVisibility(true)
        setSuggestionsVisibility(false)
        hasSelectedTag = false
        updatePostButton(false)
    }

    /**
     * Rebuilds the current selection in the section named by its tagType; any other tagType,
     * RELATED included, adds nothing. It does not clear selectedChip, because callers replace it
     * or set it to null next.
     */
    private fun restorePreviousChip() {
        selectedChip?.let { chip ->
            val tag = chip.tag as DorlaVia
            val createTagChip = createTagChip(tag)
            if (tag.tagType == "OTHER") {
                binding.dorlaViaOptions.otherChipGroup.addView(createTagChip)
                createTagChip.setOnClickListener(otherTagListener)
            } else if (tag.tagType == "SUGGESTION") {
                binding.dorlaViaOptions.suggestionChipGroup.addView(createTagChip)
                createTagChip.setOnClickListener(suggestionTagListener)
            } else if (tag.tagType == "SEARCH") {
                binding.dorlaViaOptions.searchChipGroup.addView(createTagChip)
                createTagChip.setOnClickListener(searchTagListener)
            }
        }
    }

    private fun removeSelectedChip() {
        binding.selectedChipGroup.removeView(selectedChip)
    }

    /**
     * Hides only the search section and shows the selected group in place of the search view. It
     * also asks for related tags when the chip is a subject.
     */
    private fun onSearchChipClicked(v: View) {
        restorePreviousChip()
        selectChipTag(v.tag as DorlaVia)
        binding.dorlaViaOptions.searchChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.searchTitle.visibility = View.GONE
        removeSearchChip(v as Chip)
        loadChaptersForSubject()
        KeyboardUtils.hideKeyboard(requireActivity())
        updateTagHeader(true)
        setSelectedTagsVisibility(false)
        this.hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * The tapped related chip stays in its group; the whole related section is hidden instead.
     */
    private fun onRelatedChipClicked(v: View) {
        restorePreviousChip()
        selectChipTag(v.tag as DorlaVia)
        binding.dorlaViaOptions.relatedChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.relatedTitle.visibility = View.GONE
        KeyboardUtils.hideKeyboard(requireActivity())
        updateTagHeader(true)
        setSuggestionsVisibility(false)
        setSelectedTagsVisibility(false)
        this.hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * Hides every option section, shows the selected group in place of the search view and hides
     * the suggestion layout.
     */
    private fun resetTagViews() {
        binding.dorlaViaOptions.suggestionChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.suggestionsTitle.visibility = View.GONE
        binding.dorlaViaOptions.otherChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.otherTitle.visibility = View.GONE
        binding.dorlaViaOptions.searchChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.searchTitle.visibility = View.GONE
        binding.dorlaViaOptions.relatedChipGroup.visibility = View.GONE
        binding.dorlaViaOptions.relatedTitle.visibility = View.GONE
        setSelectedTagsVisibility(false)
        setSuggestionsVisibility(false)
    }

    /**
     * true hides the selected chip group and shows the search view; false does the reverse.
     */
    private fun setSelectedTagsVisibility(visible: Boolean) {
        if (visible) {
            binding.selectedChipGroup.visibility = View.GONE
            binding.searchView.visibility = View.VISIBLE
        } else {
            binding.selectedChipGroup.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
        }
    }

    private fun setSuggestionsVisibility(visible: Boolean) {
        if (visible) {
            binding.suggestionLayout.visibility = View.VISIBLE
            binding.relatedHeader.visibility = View.VISIBLE
        } else {
            binding.relatedHeader.visibility = View.GONE
            binding.suggestionLayout.visibility = View.GONE
        }
    }

    /**
     * Only the related title changes; the related chip group keeps its current visibility.
     */
    private fun setRelatedVisibility(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE

        binding.dorlaViaOptions.relatedTitle.visibility = value
    }

    /**
     * Leaves the other sections visible, unlike the other-tag and related handlers.
     */
    private fun onSuggestionTagClicked(v: View) {
        restorePreviousChip()
        selectChipTag(v.tag as DorlaVia)
        removeSuggestionChip(v as Chip)
        loadChaptersForSubject()
        KeyboardUtils.hideKeyboard(requireActivity())
        updateTagHeader(true)
        hasSelectedTag = true
        updatePostButton(true)
    }

    /**
     * Reads selectedChip, so it must run after selectChipTag. Only a tag of type "subject" with an
     * id calls getRelatedTags, and that result reaches bindRelatedTags.
     */
    private fun loadChaptersForSubject() {
        val selectedTag = selectedChip?.tag as DorlaVia
        if (selectedTag.type == "subject") {
            selectedTag.id?.let { subjectId ->
                dorlaViaViewModel.getRelatedTags(subjectId)
            }
        }
    }

    private fun setSimilarDoubtsClickListener() {
        binding.viewAll.setOnClickListener { onSimilarDoubtsClicked(it) }
    }

    private fun onSimilarDoubtsClicked(v: View) {
        showSimilarDoubtsSheet()
    }

    companion object {
        /**
         * The key "bundle" must match the one readStartExtras reads.
         */
        fun newInstance(doubtBundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras): DorlaViaFragment {
            return DorlaViaFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("bundle", doubtBundle)
                }
                arguments = bundle
            }
        }
    }
}
