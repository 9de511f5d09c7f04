/*
 * Hosts the saved-videos screen. It starts with a subject grid fragment. A subject tap arriving
 * over the event bus pushes a list fragment, and tapping search while on the grid pushes a search
 * fragment. Both shared view models are scoped to this activity, so the fragments and the activity
 * read and write the same query text, filters, empty state and selection. The toolbar SearchView
 * is rewired on every subject selection so that debounced queries reach the view model. The
 * toolbar back arrow first clears an active query or filters before it pops a fragment.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding5.ActivitySavedVideosBinding
import app.saveditems.SavedItemsSharedViewModel
import app.viewmodel.factory.RequestCallbackViewModelFactory
import app.viewmodel.factory.SavedVideosSharedViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import ui.DebouncingQueryTextListener

class SavedVideosActivity : BaseActivity() {
    companion object {}

    /**
     * Set by onSubjectSelected and passed with every search call made by the listeners installed
     * there.
     */
    private var subjectId = ""

    private lateinit var savedVideosSharedViewModel: SavedVideosSharedViewModel
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    /**
     * Assigned in onCreate before init runs. Its fragmentContainer id is used for every fragment
     * add and lookup.
     */
    lateinit var binding: ActivitySavedVideosBinding

    /**
     * Decides whether back should undo an active filter or query on the current screen, or leave
     * that screen.
     */
    private fun handleBackPress() {
        // With exactly two fragments attached, such as the grid plus one pushed screen, the grid
        // title is restored before the pop happens.
        if (supportFragmentManager.fragments.size == 2) {
            findViewById<TextView>(R.id.title_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
        }
        val videoIdHistory = savedVideosSharedViewModel.getVideoIdHistory()
        // The server removal call is made only when some video ids have been recorded. A null or
        // empty history skips it.
        if (!videoIdHistory.isNullOrEmpty()) {
            savedVideosSharedViewModel.removeVideoIdsFromServer()
        }
        when (val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
            is SavedVideosListFragment -> {
                // A list screen with filters applied or a non-empty query text stays open and is
                // reset and reloaded instead. Only a list with neither falls through to the reset
                // and the real back press.
                if (fragment.filtersApplied || !savedVideosSharedViewModel
                    .getMessageLiveData().value.isNullOrEmpty()
                ) {
                    restoreFragmentState(fragment)
                } else {
                    resetSearch()
                    // Collapsing and iconifying returns the search view to its icon form for the
                    // screen underneath.
                    findViewById<SearchView>(R.id.action_search).onActionViewCollapsed()
                    findViewById<SearchView>(R.id.action_search).isIconified = true
                    clearSearchFocus()
                    super.onBackPressed()
                }
            }

            is SavedVideoSearchFragment -> {
                resetSearch()
                handleBackPressQuestionSearch()
                super.onBackPressed()
            }

            else -> {
                findViewById<SearchView>(R.id.action_search).onActionViewCollapsed()
                super.onBackPressed()
            }
        }
    }

    /**
     * The view models are created first so the lateinit fields are set before the grid fragment or
     * any listener can call back into this activity.
     */
    private fun init() {
        initViewModel()
        initFragment()
        setupListeners()
    }

    private fun initFragment() {
        // commitNow runs synchronously, so the grid is in the container when onCreate returns. It
        // is not put on the back stack, so back stack pops never remove it.
        supportFragmentManager
            .beginTransaction()
            .add(
                binding.fragmentContainer.id,
                SavedVideosSubjectFragment.create(),
                "SavedVideosSubjectFragment"
            )
            .commitNowAllowingStateLoss()
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(this).get(
            SavedItemsSharedViewModel::class.java
        )
        // Built through a factory that receives the activity's resources. Calls on this model are
        // made only after this assignment.
        savedVideosSharedViewModel = ViewModelProvider(
            this,
            RequestCallbackViewModelFactory(resources)
        ).get(SavedVideosSharedViewModel::class.java)
    }

    /**
     * Clears filters, selection state and query text. It then republishes the pending items as a
     * Success result so that observers show the unfiltered list again.
     */
    private fun resetSearch() {
        savedVideosSharedViewModel.resetFilters()
        savedItemsSharedViewModel.resetState()
        savedVideosSharedViewModel.getMessageLiveData().value = null
        savedVideosSharedViewModel.getQuestionsLiveData().value = RequestResult.Success(savedVideosSharedViewModel.getPendingItems())
        findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
    }

    /**
     * Gives the title its default text and routes the toolbar back arrow through handleBackPress.
     */
    private fun setupListeners() {
        findViewById<TextView>(R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
        findViewById<ImageView>(R.id.back_arrow_iv).setOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Clears query and selection, raises the loading flag, marks the empty state, and shrinks the
     * search view back to wrap content. After that, it asks the fragment to reload.
     */
    private fun restoreFragmentState(fragment: Fragment) {
        savedItemsSharedViewModel.clearSelection()
        savedVideosSharedViewModel.getMessageLiveData().value = null
        savedItemsSharedViewModel.loadingState.value = true
        findViewById<SearchView>(R.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
        savedVideosSharedViewModel.getMessageLiveData().value = null
        savedVideosSharedViewModel.getEmptyStateLiveData().value = true
        val searchLayout: ConstraintLayout.LayoutParams =
            findViewById<SearchView>(R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(R.id.action_search).layoutParams = searchLayout
        clearSearchFocus()
        // Only these two fragment types get a reload. Any other fragment receives the resets
        // alone.
        when (fragment) {
            is SavedVideosListFragment -> {
                fragment.filtersApplied = false
                fragment.loadData()
            }

            is SavedVideoSearchFragment -> {
                fragment.setSelected(false)
                fragment.fetchVideos()
            }
        }
    }

    /**
     * Shrinks, collapses and iconifies the search view and puts back the default title, for use
     * when leaving the search screen.
     */
    private fun handleBackPressQuestionSearch() {
        findViewById<SearchView>(R.id.action_search).apply {
            val mSearchLayout: ConstraintLayout.LayoutParams =
                this.layoutParams as ConstraintLayout.LayoutParams
            mSearchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            this.layoutParams = mSearchLayout
            onActionViewCollapsed()
            isIconified = true
            clearSearchFocus()
            setToolbarTitle(getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title))
        }
    }

    fun clearSearchFocus() {
        findViewById<SearchView>(R.id.action_search).clearFocus()
    }

    /**
     * A width of zero dp makes ConstraintLayout stretch the view to its constraints. This lets
     * search fill the space freed by hiding the title before the keyboard opens.
     */
    fun expandSearchView() {
        val searchLayout: ConstraintLayout.LayoutParams =
            findViewById<SearchView>(R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        hideTitle()
        searchLayout.width = ToolbarUtils.DimenResolver.dpToPx(0)
        findViewById<SearchView>(R.id.action_search).layoutParams = searchLayout
        BaseUtilities.SearchViewHelper.showKeyboard(this, findViewById<SearchView>(R.id.action_search))
    }

    fun hideTitle() {
        findViewById<TextView>(R.id.title_tv).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            com.dornerio.tbapp.R.layout.activity_saved_videos
        )
        init()
    }

    /**
     * Registering in onStart and unregistering in onStop limits the onEventMainThread handlers to
     * the time the activity is visible.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_tv).text = title
    }

    /**
     * Each call replaces the query, search-click and close listeners. The searchLayout read here
     * is the same params object that the click and close lambdas later mutate and reassign.
     */
    fun onSubjectSelected(subjectId: String) {
        this.subjectId = subjectId
        findViewById<SearchView>(R.id.action_search).onActionViewCollapsed()
        val searchLayout: ConstraintLayout.LayoutParams =
            findViewById<SearchView>(R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(R.id.action_search).layoutParams = searchLayout
        findViewById<SearchView>(R.id.action_search).visibility = View.VISIBLE
        findViewById<SearchView>(R.id.action_search).setOnQueryTextListener(
            DebouncingQueryTextListener(this.lifecycle) { newText ->
                newText?.let {
                    val frag =
                        supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                    // The message live data gets the text in every case, including an empty
                    // string. Other branches use that value to decide whether a query is active.
                    savedVideosSharedViewModel.getMessageLiveData().value = it
                    // On the search screen an empty query is not sent, so existing results stay.
                    // On any other screen it is sent. For example, clearing "abc" to "" on the
                    // list searches with "" and the current subjectId.
                    if (frag is SavedVideoSearchFragment) {
                        if (it.isNotEmpty()) {
                            savedVideosSharedViewModel.searchVideos(it, subjectId)
                        }
                    } else {
                        savedVideosSharedViewModel.searchVideos(it, subjectId)
                    }
                }
            }
        )
        // On the subject grid, tapping search pushes a fresh search fragment onto the back stack.
        // On any other screen it only widens the view in place.
        findViewById<SearchView>(R.id.action_search).setOnSearchClickListener {
            hideTitle()
            when (val frag =
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
                is SavedVideosSubjectFragment -> {
                    findViewById<SearchView>(R.id.action_search).apply {
                        queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search)
                    }
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            binding.fragmentContainer.id,
                            SavedVideoSearchFragment.newInstance(Bundle())
                        )
                        .addToBackStack("SavedVideoSearchFragment")
                        .commitAllowingStateLoss()
                }

                else -> {
                    searchLayout.width = ToolbarUtils.DimenResolver.dpToPx(0)
                    findViewById<SearchView>(R.id.action_search).layoutParams = searchLayout
                }
            }
        }
        // Restores the title, clears the query text and marks the empty state. On screens other
        // than search, a blank query reloads the subject's full list.
        findViewById<SearchView>(R.id.action_search).setOnCloseListener {
            findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
            savedVideosSharedViewModel.getMessageLiveData().value = null
            savedVideosSharedViewModel.getEmptyStateLiveData().value = true
            searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(R.id.action_search).layoutParams = searchLayout
            when (val frag =
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
                is SavedVideoSearchFragment -> {
                    setToolbarTitle(getString(com.dornerio.tbapp.resource_module.R.string.search))
                }

                else -> {
                    savedVideosSharedViewModel.searchVideos("", subjectId)
                }
            }
            // Returning false lets SearchView carry out its own default close handling after this
            // listener.
            false
        }
    }

    /**
     * Opens a confirmation dialog for the tapped item. The dialog gets the item's id, its subject
     * ids and the "saved_video" label.
     */
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val item = event.data

        val dialog = RemoveSavedItemDialogFragment.newInstance(
            item.id,
            item.subjectIdsList,
            "saved_video"
        )
        dialog.show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    /**
     * A null item id skips the search setup, yet the list fragment is still pushed with the item's
     * id and title as arguments.
     */
    fun onEventMainThread(event: EventSubjectGridItemClick) {
        val item = event.item
        item.id?.let {
            onSubjectSelected(it)
        }
        // Each tap adds a new list fragment on top rather than replacing the grid, so back returns
        // to the grid underneath.
        val savedVideosListFragment = SavedVideosListFragment()
        val bundle = Bundle()
        bundle.putString("subject_id", item.id)
        bundle.putString("subject_name", item.title)
        savedVideosListFragment.arguments = bundle

        // This uses binding.fragmentContainer, the same view the findFragmentById lookups above
        // read.
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, savedVideosListFragment)
            .addToBackStack("SavedVideosListFragment")
            .commitAllowingStateLoss()
    }
}
