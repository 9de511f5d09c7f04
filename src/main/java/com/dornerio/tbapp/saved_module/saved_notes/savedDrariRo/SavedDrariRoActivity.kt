/*
 * Hosts the saved-notes screen: it inflates the layout, gets two view models shared at activity
 * scope, places the root fragment in a container and wires the toolbar back arrow and search view.
 * Every back press, from the arrow or the system, goes through handleBackPress, which branches on
 * the fragment now in the container to either reset search state and pop, or reload the list in
 * place. The search listeners are installed only by openSubject, and typed queries are debounced,
 * stored in searchQuery and passed to searchNotes. Delete-click events arrive over EventBus only
 * between onStart and onStop and open a removal dialog.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.replaceFragment
import app.saved.items.SavedItemsViewModelFactory
import app.saveditems.SavedItemsSharedViewModel
import app.saveditems.SavedNotesSharedViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.databinding.ActivitySavedDrariRoBinding
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.DebouncingQueryTextListener
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class SavedDrariRoActivity : BaseActivity() {

    /**
     * Set in onCreate; its fragment container id is how the back handler and search listeners find
     * the current fragment.
     */
    lateinit var binding: ActivitySavedDrariRoBinding
    private lateinit var savedNotesSharedViewModel: SavedNotesSharedViewModel
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    /**
     * Stays empty until openSubject runs; outside the search fragment it scopes every searchNotes
     * call.
     */
    private var subjectId : String = ""

    /**
     * Shared by the toolbar arrow and system back, so the two always behave the same; the view
     * models must already be initialized.
     */
    private fun handleBackPress() {
        // With exactly two fragments attached, the title is reset first, whatever branch follows.
        if(supportFragmentManager.fragments.size == 2 ){
            findViewById<TextView>(UiR.id.title_tv).text  = getString(ResourceR.string.saved_notes)
        }
        // Any queued question ids are sent for removal on each back press, before the branch on
        // the current fragment.
        if(!savedNotesSharedViewModel.questionIds.isNullOrEmpty()){
            savedNotesSharedViewModel.removeNotesIdsListFromServer()
        }
        val fragment = supportFragmentManager.findFragmentById(binding.saveDrariRoFragmentContainer.id)
        // A list with hasMore set, or with a non-empty query, stays on screen and is reloaded. For
        // example, with query "cell" the check fails and restoreListState runs instead of
        // finishing.
        if (fragment is SavedNotesListFragment) {
            // Leave the screen only when the list is in its default state without a query
            if (!fragment.hasMore && savedNotesSharedViewModel.searchQuery.value.isNullOrEmpty()) {
                resetSearchState()
                findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
                findViewById<SearchView>(UiR.id.action_search).isIconified = true
                clearSearchFocus()
                super.onBackPressed()
                return
            }
            restoreListState(fragment)
        } else if (fragment is SavedDrariRoSearchFragment) {
            resetSearchState()
            findViewById<SearchView>(UiR.id.action_search).layoutParams = (findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams).apply { width = ConstraintLayout.LayoutParams.WRAP_CONTENT }
            // Back-click state message, built but not logged
            "backClickOperation: ${findViewById<SearchView>(UiR.id.action_search).isIconified}"
            findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
            findViewById<SearchView>(UiR.id.action_search).isIconified = true
            clearSearchFocus()
            showTitle(getString(ResourceR.string.saved_notes))
            super.onBackPressed()
        } else {
          findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
          super.onBackPressed()
        }
    }

    /**
     * Both models are scoped to this activity, so any other ViewModelProvider lookup with this
     * activity as owner gets the same instances; only the notes model needs resources, through the
     * factory.
     */
    private fun initViewModel() {
        val savedNotesViewModelFactory = SavedItemsViewModelFactory(this.resources)
        savedNotesSharedViewModel = ViewModelProvider(this, savedNotesViewModelFactory)[SavedNotesSharedViewModel::class.java]
        savedItemsSharedViewModel = ViewModelProvider(this)[SavedItemsSharedViewModel::class.java]
    }

    /**
     * Republishing the cached notesList as a Success lets observers show the unfiltered list
     * without a new request.
     */
    private fun resetSearchState() {
        savedNotesSharedViewModel.clearFilters()
        savedItemsSharedViewModel.resetState()
        savedNotesSharedViewModel.searchQuery.value = null
        savedNotesSharedViewModel.questionsResult.value = RequestResult.Success(savedNotesSharedViewModel.notesList)
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(UiR.id.title_tv).text = getString(ResourceR.string.saved_notes)
    }

    /**
     * Loading flags are raised before the reload so observers can show progress. The list fragment
     * gets hasMore cleared before loadNotes, so the next back press passes the exit check if no
     * query is set.
     */
    private fun restoreListState(fragment: Fragment) {
        savedItemsSharedViewModel.clearSelection()
        savedNotesSharedViewModel.searchQuery.value = null
        savedItemsSharedViewModel.loadingState.value = true
        findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        savedNotesSharedViewModel.searchQuery.value = null
        savedNotesSharedViewModel.subjectsLoadingState.value = true

        findViewById<SearchView>(UiR.id.action_search).layoutParams = (findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams).apply { width = ConstraintLayout.LayoutParams.WRAP_CONTENT }
        clearSearchFocus()
        if (fragment is SavedNotesListFragment) {
            fragment.hasMore = false
            fragment.loadNotes()
        } else if (fragment is SavedDrariRoSearchFragment) {
            fragment.setVisibleToUser(false)
            fragment.loadData()
        }
    }

    /**
     * Places the root fragment; the search click listener checks for this type to decide whether
     * to add the search fragment on top.
     */
    fun initFragment(){
        replaceFragment(
                R.id.saved_study_notes_fragment_container,
                SavedDrariRoFragment.create(),
                "SavedDrariRoFragment"
        )
    }

    /**
     * The title starts as a literal here, while later resets use the string resource.
     */
    fun initToolbar(){
        findViewById<TextView>(UiR.id.title_tv).text ="Saved Notes"
        findViewById<ImageView>(UiR.id.back_arrow_iv).setOnClickListener {
            handleBackPress()
        }
    }
    fun clearSearchFocus(){
        findViewById<SearchView>(UiR.id.action_search).clearFocus()
    }
    fun hideTitle(){
        findViewById<TextView>(UiR.id.title_tv).visibility = View.GONE
    }
    /**
     * super.onBackPressed is reached only from inside handleBackPress, so a back press in a list
     * with a query or more items does not finish the activity.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * The content view must be set before initToolbar, because it looks views up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_saved_study_notes)
        initViewModel()
        initFragment()
        initToolbar()
    }

    /**
     * Runs on the main thread because it shows a dialog through supportFragmentManager; the dialog
     * gets the item id, its subject ids and the "saved_notes" source string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data = event.data
        val removeSavedItemDialogFragment = RemoveSavedItemDialogFragment.newInstance(data.id,data.subjectIdsList,"saved_notes")
        removeSavedItemDialogFragment.show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    /**
     * Registration here and removal in onStop keep events away while the activity is not started.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun showTitle(title: String) {
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(UiR.id.title_tv).text = title
    }


    /**
     * Each call stores the subject, resets the search view to collapsed, wrap-content and visible,
     * and replaces all three listeners. The searchLayout object captured by the click and close
     * listeners is mutated there and reassigned so the view lays out again.
     */
    fun openSubject(subjectId : String){
        this.subjectId = subjectId
        findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
        val searchLayout = (findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams).apply { width = ConstraintLayout.LayoutParams.WRAP_CONTENT }
        findViewById<SearchView>(UiR.id.action_search).layoutParams = searchLayout
        findViewById<SearchView>(UiR.id.action_search).visibility = View.VISIBLE

        findViewById<SearchView>(UiR.id.action_search).setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle) {
                // A null query is ignored. Inside the search fragment an empty query sends no
                // request and a non-empty one searches across all subjects with an empty id;
                // elsewhere every query, even an empty one, searches within subjectId.
                if (it != null) {
                    val fragment = supportFragmentManager.findFragmentById(binding.saveDrariRoFragmentContainer.id)
                    savedNotesSharedViewModel.searchQuery.value = it
                    if (fragment is SavedDrariRoSearchFragment) {
                        if (it.isNotEmpty()) {
                            savedNotesSharedViewModel.searchNotes(it, "")
                        }
                    } else {
                        savedNotesSharedViewModel.searchNotes(it, subjectId)
                    }
                }

            }

        )

        findViewById<SearchView>(UiR.id.action_search).setOnSearchClickListener {
            val fragment = supportFragmentManager.findFragmentById(binding.saveDrariRoFragmentContainer.id)

            // The search fragment is added rather than replaced and put on the back stack, so the
            // root fragment stays underneath and back returns to it; elsewhere the search view's
            // width is changed in place.
            if (fragment is SavedDrariRoFragment) {
                hideTitle()
                findViewById<SearchView>(UiR.id.action_search).queryHint = getString(ResourceR.string.search)
                supportFragmentManager.beginTransaction()
                    .add(binding.saveDrariRoFragmentContainer.id, SavedDrariRoSearchFragment.newInstance(Bundle()))
                    .addToBackStack("SavedDrariRoSearchFragment")
                    .commit()
            } else {
                hideTitle()
                searchLayout.width = ToolbarUtils.DimenResolver.toPx(0)
                findViewById<SearchView>(UiR.id.action_search).layoutParams = searchLayout

            }
        }


        // Restores the title, clears the query, narrows the search view and raises the subjects
        // loading flag; outside the search fragment an empty search reloads the subject's notes.
        findViewById<SearchView>(UiR.id.action_search).setOnCloseListener {
            findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
            savedNotesSharedViewModel.searchQuery.value = null
            savedNotesSharedViewModel.subjectsLoadingState.value = true
            searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(UiR.id.action_search).layoutParams = searchLayout

            val fragment = supportFragmentManager.findFragmentById(binding.saveDrariRoFragmentContainer.id)
            if (fragment is SavedDrariRoSearchFragment) {
                showTitle(getString(ResourceR.string.search))
            } else {
                savedNotesSharedViewModel.searchNotes("", subjectId)
            }
            // Returning false keeps SearchView's default close behaviour of clearing the text and
            // collapsing.
            false
        }
    }
}
