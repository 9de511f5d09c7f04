/*
 * Hosts the saved-questions screens in one fragment container and shares a SavedQuestionsViewModel
 * with those fragments. start() puts SavedQuestionActivityParams under "pageBundle". onCreate
 * binds the layout, then init runs in a fixed order: read the params, create the view model,
 * observe its syncing state, publish any preloaded list, then add the first fragment. Back presses
 * push pending removals to the server and unwind search or filter state before leaving. When the
 * syncing state turns true, the activity finishes and onDestroy posts a refresh event.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedQuestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.saveditems.SavedQuestionsViewModel

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionActivityParams
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept.Subject as Subject2
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedQuestionsSubjectFragment
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedSubjectQuestionDetailsViewPagerFragment
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedSubjectQuestionsListFragment

import databinding.ActivitySavedQuestionsBinding
import ui.DebouncingQueryTextListener
import de.greenrobot.event.EventBus

class SavedQuestionsActivity : BaseActivity() {
    /**
     * Set only by observeCloseEvent and read in onDestroy, so the refresh event is posted only
     * when the syncing state closed the screen.
     */
    private var shouldRefresh: Boolean = false
    /**
     * Filled from the intent params; chooses between the question pager and the subject list as
     * the first fragment.
     */
    private var openQuestionViewPager: Boolean = false
    private var savedQuestionListData: SavedQuestionListData? = null
    private var pageParams: SavedQuestionActivityParams = SavedQuestionActivityParams()
    /**
     * Holds the last id passed to setSubjectId, so the search bar can be rebuilt for the same
     * subject when the details pager is left.
     */
    private var subjectId = ""
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel
    lateinit var binding: ActivitySavedQuestionsBinding

    /**
     * readIntentParams must come first, because loadInitialData and initFragment read the fields
     * it fills; initViewModel must come before every step that touches the view model.
     */
    private fun init() {
        readIntentParams()
        initViewModel()
        observeCloseEvent()
        loadInitialData()
        initFragment()
        setupBackArrow()
        setupLanguageIcon()
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate in the container.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) != null) {
            return
        }
        if (openQuestionViewPager) {
            // Collects subject ids from every global concept and skips concepts whose subject or
            // id is null; three concepts with one null subject give a two-item list, and missing
            // data gives an empty list.
            val subjectIdList = ArrayList<String>()
            val globalConcepts: List<GlobalConcept>? = savedQuestionListData?.globalConcepts
            if (globalConcepts != null) {
                for (conceptList: GlobalConcept in globalConcepts) {
                    val subject: Subject2? = conceptList.subject
                    if (subject != null) {
                        val id: String? = subject.id
                        if (id != null) {
                            subjectIdList.add(id)
                        }
                    }
                }
            }
            val bundle = Bundle()
            bundle.putStringArrayList("subject_id_list", subjectIdList)
            bundle.putParcelable("question_data", savedQuestionListData)
            bundle.putString("subject_name", "")
            // Falls back to an empty id when there is no preloaded data or its qid is null.
            bundle.putString("scroll_to_question_id", savedQuestionListData?.qid ?: "")
            val fragment: SavedSubjectQuestionDetailsViewPagerFragment = SavedSubjectQuestionDetailsViewPagerFragment.newInstance(
                bundle
            )
            // The transaction is not added to the back stack.
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment, "QuestionsReAttemptFragment").commit()
        } else {
            supportFragmentManager.beginTransaction().add(
                binding.fragmentContainer.id, SavedQuestionsSubjectFragment.createInstance(),
                "SavedQuestionsSubjectFragment"
            ).commit()
        }
    }

    private fun initViewModel() {
        savedQuestionsSharedViewModel = ViewModelProvider(this).get(SavedQuestionsViewModel::class.java)
    }

    /**
     * Clears the search query, then republishes the view model's question list as a Success result
     * so observers show the full list again, and restores the default title.
     */
    private fun resetToSavedQuestions() {
        savedQuestionsSharedViewModel.resetSavedQuestions()
        showTitleHideSearch()
        savedQuestionsSharedViewModel.searchQuery.value = null
        savedQuestionsSharedViewModel.savedQuestionListResult.value =
            RequestResult.Success(savedQuestionsSharedViewModel.getQuestionList())
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = getString(R.string.practice_saved_questions)
    }

    private fun setupLanguageIcon() {
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.lang_ic).setOnDebouncedClickListener {
            savedQuestionsSharedViewModel.markReported()
        }
    }

    private fun readIntentParams() {
        // If the extra is absent, the defaults stay: empty params, the subject list as first
        // fragment and no preloaded data.
        intent.getParcelableExtra<SavedQuestionActivityParams>("pageBundle")?.let { bundle ->
            pageParams = bundle
            openQuestionViewPager = bundle.openQuestionViewPager
            savedQuestionListData = bundle.savedQuestionListData
        }
    }

    private fun setupBackArrow() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = getString(R.string.practice_saved_questions)
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).setOnClickListener { onBackPressed() }
    }

    private fun observeCloseEvent() {
        // Only a true value acts. shouldRefresh is set before finish() so that onDestroy sees it.
        savedQuestionsSharedViewModel.getSyncingState().observe(this, { shouldClose ->
            if (shouldClose) {
                shouldRefresh = true
                finish()
            }
        })
    }

    /**
     * Undoes an active search or chapter filter while keeping the list fragment. It restores the
     * title and the collapsed search bar width, then makes the fragment reload its questions.
     */
    private fun collapseSearchForFragment(
        fragment: SavedSubjectQuestionsListFragment
    ) {
        savedQuestionsSharedViewModel.clearChapterSelection()
        savedQuestionsSharedViewModel.searchQuery.value = null
        savedQuestionsSharedViewModel.chapterSelectionFlag.value = true
        fragment.setFilterApplied(false)
        val searchView = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
        searchView.onActionViewCollapsed()
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        savedQuestionsSharedViewModel.searchQuery.value = null
        savedQuestionsSharedViewModel.dataLoaded.value = true
        // Casting to ConstraintLayout.LayoutParams assumes the search view sits in a
        // ConstraintLayout; any other parent would throw ClassCastException.
        searchView.layoutParams = searchView.layoutParams.apply { (this as ConstraintLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT }
        clearSearchFocus()
        fragment.loadQuestions()
    }

    private fun loadInitialData() {
        // Runs only when the activity was started with preloaded data; that data is marked for
        // removal syncing and published to the shared view model.
        if (savedQuestionListData != null) {
            savedQuestionsSharedViewModel.shouldSyncRemoval.value = true
            savedQuestionsSharedViewModel.publishQuestionListItem(savedQuestionListData!!)
        }
    }

    fun clearSearchFocus() {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).clearFocus()
    }

    fun showTitleHideSearch() {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).visibility = View.GONE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // With exactly two fragments in the manager, the default title is restored before
        // navigation.
        if(supportFragmentManager.fragments.size == 2) {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = getString(R.string.practice_saved_questions)
        }
        
        val removedQuestionIds = savedQuestionsSharedViewModel.removedQuestionIds
        // Pending removals are sent on every back press that finds a non-empty list, before the
        // code decides where to navigate.
        if (!removedQuestionIds.isNullOrEmpty()) {
            savedQuestionsSharedViewModel.removeQuestionIdsFromServer()
        }
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is SavedSubjectQuestionsListFragment) {
            val fragment =
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as SavedSubjectQuestionsListFragment
            // An active filter or search query is cleared first instead of leaving the screen
            if (fragment.isFilterApplied() || !savedQuestionsSharedViewModel.searchQuery.value.isNullOrEmpty()) {
                collapseSearchForFragment(fragment)
            } else {
                // The full list is republished before leaving, so the screen below shows
                // unfiltered data.
                resetToSavedQuestions()
                super.onBackPressed()
            }
        } else if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is SavedSubjectQuestionDetailsViewPagerFragment) {
            // Signals a refresh, then rebuilds the search bar for the subject stored in subjectId
            // before the pager is left.
            savedQuestionsSharedViewModel.refreshSignal.value = true
            setSubjectId(subjectId)
            super.onBackPressed()
        } else {
            // For any other fragment the search bar is collapsed before the default back handling.
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, com.dornerio.tbapp.saved_module.R.layout.activity_saved_questions)
        init()
    }

    override fun onDestroy() {
        if (shouldRefresh) {
            // The "savedQuestion" tag tells listeners which page to refresh.
            EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh("savedQuestion"))
        }
        super.onDestroy()
    }

    fun popFragmentBackStack() {
        supportFragmentManager.popBackStack()
    }

    fun setTitle(title: String) {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = title
    }

    fun setLanguageIconVisible(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.lang_ic).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.lang_ic).visibility = View.GONE
        }
    }

    /**
     * Stores the id, resets the search bar to visible, collapsed and wrap-content wide, and
     * installs fresh listeners. Each call replaces the listeners set by the one before.
     */
    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId
        val searchView = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
        searchView.onActionViewCollapsed()
        val params: ConstraintLayout.LayoutParams = searchView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        searchView.layoutParams = params
        searchView.visibility = View.VISIBLE
        // Each debounced non-null text is stored in searchQuery. Only non-empty text starts
        // searchQuestions for this subject, so clearing the field stores "" without searching.
        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(lifecycle) { newText: String? ->
                newText?.let { query ->
                    savedQuestionsSharedViewModel.searchQuery.value = query
                    if (query.isNotEmpty()) {
                        savedQuestionsSharedViewModel.searchQuestions(query, subjectId)
                    }
                }
            }
        )
        // Expanding hides the title and sets the width to 0dp. In a ConstraintLayout that means
        // match constraints, so the search view fills the title's space.
        searchView.setOnSearchClickListener {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.GONE
            params.width = DimenResolver.dpToPx(0)
            searchView.layoutParams = params
        }
        // Restores the title and the wrap-content width and clears the query. Setting dataLoaded
        // to true mirrors collapseSearchForFragment.
        searchView.setOnCloseListener {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
            savedQuestionsSharedViewModel.searchQuery.value = null
            savedQuestionsSharedViewModel.dataLoaded.value = true
            searchView.layoutParams = params.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            // Returning false keeps SearchView's default close behaviour of clearing the text and
            // collapsing.
            return@setOnCloseListener false
        }
    }

    companion object Starter {
        /**
         * Uses the same "pageBundle" key that readIntentParams reads. The params must be
         * Parcelable to travel in the intent.
         */
        fun start(
            context: Context,
            pageBundle: SavedQuestionActivityParams
        ) {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", pageBundle)
            val activityIntent = Intent(context, SavedQuestionsActivity::class.java)
            activityIntent.putExtras(bundle)
            context.startActivity(activityIntent)
        }
    }
}
