/*
 * Hosts a saved-lessons screen: a fragment container that starts with ZalsaTixSubjectFragment,
 * plus a toolbar title TextView and SearchView that the activity keeps in step with two
 * activity-scoped shared ViewModels. The system back key and the toolbar arrow both go through
 * handleBackPress. It first sends any pending lesson ids for removal, then resets the search or
 * filters, or pops, depending on the fragment in the container. Search text is debounced and
 * passed to searchLessons along with the stored subjectId. While started, the activity listens on
 * EventBus and opens a removal dialog for delete clicks.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import de.greenrobot.event.EventBus
import lessonbinding.ActivitySavedLessonsBinding
import app.zalsatix.ZalsaTixViewModelFactory
import app.saveditems.SavedItemsSharedViewModel
import app.zalsatix.ZalsaTixSharedViewModel
import ui.DebouncingQueryTextListener

class ZalsaTixActivity : BaseActivity() {

    /**
     * Set in onCreate; its fragmentContainer id is the container for every fragment add and lookup
     * below.
     */
    lateinit var binding: ActivitySavedLessonsBinding
    /**
     * Both ViewModels come from ViewModelProvider(this), so they live as long as the activity and
     * are shared with anything that requests them from this owner.
     */
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel
    private lateinit var zalsaTixSharedViewModel: ZalsaTixSharedViewModel
    /**
     * Empty until setupSearch runs; every searchLessons call made from the listeners uses the
     * value stored here.
     */
    private var subjectId: String = ""

    companion object Launcher {
        /**
         * Starts the activity with no extras and no options bundle.
         */
        fun start(context: Context) = ContextCompat.startActivity(
            context, Intent(context, ZalsaTixActivity::class.java), null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before init, because init reads binding and looks up
        // toolbar views with findViewById.
        binding = DataBindingUtil.setContentView(
            this,
            com.dornerio.tbapp.saved_module.R.layout.activity_saved_lessons
        )
        init()
    }

    private fun init() {
        // The ViewModels are assigned first because the back-arrow handler wired in
        // setupBackButton reads them.
        initViewModel()
        initFragment()
        setupBackButton()
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag("ZalsaTixSubjectFragment") != null) return
        // The commit runs synchronously and is not put on the back stack. This makes the subject
        // fragment the root that a final super.onBackPressed leaves.
        supportFragmentManager
            .beginTransaction()
            .add(
                binding.fragmentContainer.id,
                ZalsaTixSubjectFragment.newInstance(),
                "ZalsaTixSubjectFragment"
            )
            .commitNowAllowingStateLoss()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(this)
            .get(SavedItemsSharedViewModel::class.java)
        // The factory, built with resources, is used only for ZalsaTixSharedViewModel;
        // SavedItemsSharedViewModel uses the default factory.
        val factory = ZalsaTixViewModelFactory(resources)

        //Shared ViewModel instance
        zalsaTixSharedViewModel = ViewModelProvider(this, factory)
            .get(ZalsaTixSharedViewModel::class.java)
    }

    private fun handleBackPress() {

        // Two attached fragments, for example the root subject fragment with one fragment added on
        // top, means this back press returns to the root, so the title is restored first.
        if (supportFragmentManager.fragments.size == 2) {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
                getString(R.string.saved_lessons_title)
        }

        val list = zalsaTixSharedViewModel.lessonIds
        // Runs on every back press, whatever branch follows, when the id list is non-null and
        // non-empty.
        if (list?.isNotEmpty() == true) {
            zalsaTixSharedViewModel.removeLessonIdsListFromServer()
        }

        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        when (currentFragment) {
            is ZalsaTixListFragment -> {

                val isFiltersApplied = currentFragment.filtersApplied
                val query = zalsaTixSharedViewModel.searchQuery.value

                // If filters are applied or query exists → clear search and reset
                if (isFiltersApplied || !query.isNullOrEmpty()) {
                    resetForFragment(currentFragment)
                } else {
                    // No filters, no search → clear search state and go back
                    clearSearchState()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
                    clearSearchFocus()
                    super.onBackPressed()
                }
            }

            // FROM SEARCH FRAGMENT
            is SavedLessonSearchFragment -> {
                // The search fragment's click handler may have set the search view width to 0 dp,
                // so it is set back to WRAP_CONTENT before collapsing.
                clearSearchState()
                val searchLayout = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
                    .layoutParams as ConstraintLayout.LayoutParams
                searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
                    .layoutParams = searchLayout
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
                clearSearchFocus()
                showTitle(getString(R.string.saved_lessons_title))
                super.onBackPressed()
            }


            else -> {
                // Covers the subject fragment and any other fragment: the search view is collapsed
                // and the default back handling runs.
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                super.onBackPressed()
            }
        }


    }


    /**
     * Resets both ViewModels and clears the query. It then re-publishes the cached lessons as a
     * Success, so observers show the full list without a new request.
     */
    private fun clearSearchState() {
        zalsaTixSharedViewModel.resetState()
        savedItemsSharedViewModel.resetState()
        zalsaTixSharedViewModel.searchQuery.value = null
        zalsaTixSharedViewModel.lessonListResult.value =
            RequestResult.Success(zalsaTixSharedViewModel.lessons)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(R.string.saved_lessons_title)
    }


    private fun setupBackButton() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(R.string.saved_lessons_title)
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).setOnClickListener {
            handleBackPress()
        }
    }


    /**
     * Resets the toolbar, then tells the fragment to reload. loadingState and emptyState are set
     * before the reload starts. Fragments of any other type get the toolbar reset only.
     */
    private fun resetForFragment(currentFragment: Fragment) {
        savedItemsSharedViewModel.clearSelection()
        zalsaTixSharedViewModel.searchQuery.value = null
        savedItemsSharedViewModel.loadingState.value = true
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        zalsaTixSharedViewModel.searchQuery.value = null
        zalsaTixSharedViewModel.emptyState.value = true

        val searchLayout = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
            .layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        clearSearchFocus()

        // A list fragment has its filters dropped and reloads its lessons; a search fragment is
        // made inactive and fetches its results again.
        when (currentFragment) {
            is ZalsaTixListFragment -> {
                currentFragment.apply {
                    filtersApplied = false
                    loadLessons()
                }
            }

            is SavedLessonSearchFragment -> {
                currentFragment.apply {
                    setSearchActive(false)
                    fetchSearchResults()
                }
            }
        }


    }

    fun clearSearchFocus() {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).clearFocus()
    }

    /**
     * The listeners below capture this same searchLayout instance and change its width later, so
     * click and close always edit one shared params object.
     */
    fun setupSearch(subjectId: String) {
        this.subjectId = subjectId
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        val searchLayout = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
            .layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).visibility = View.VISIBLE

        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle
            ) { newText ->
                newText?.let {
                    val currentFragment =
                        supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                    zalsaTixSharedViewModel.searchQuery.value = it
                    if (currentFragment is SavedLessonSearchFragment) {
                        if (it.isNotEmpty()) {
                            zalsaTixSharedViewModel.searchLessons(it, subjectId)
                        }
                    } else {
                        zalsaTixSharedViewModel.searchLessons(it, subjectId)
                    }

                }
            })
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
            .setOnSearchClickListener {
                val currentFragment =
                    supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                // From the subject fragment, opening search adds SavedLessonSearchFragment with an
                // empty Bundle and puts it on the back stack. Other fragments instead widen the
                // search view in place.
                if (currentFragment is ZalsaTixSubjectFragment) {

                    hideTitle()

                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).queryHint =
                        getString(R.string.search)

                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            binding.fragmentContainer.id,
                            SavedLessonSearchFragment.newInstance(Bundle())
                        )
                        .addToBackStack("SavedLessonSearchFragment")
                        .commitAllowingStateLoss()

                } else {

                    hideTitle()

                    // A width of 0 dp on a ConstraintLayout child means match constraints, so the
                    // search view fills the space between its constraints.
                    searchLayout.width = ToolbarUtils.DimenResolver.dpToPx(0)
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams =
                        searchLayout
                }
            }
        // Returning false keeps SearchView's default close behaviour of clearing the text and
        // iconifying; this code only resets the title, query and width.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnCloseListener {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
            zalsaTixSharedViewModel.searchQuery.value = null
            zalsaTixSharedViewModel.emptyState.value = true
            searchLayout.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
            val currentFragment =
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
            // On the search fragment the title becomes the search label; elsewhere an empty search
            // reloads the unfiltered lessons for subjectId.
            if (currentFragment is SavedLessonSearchFragment) {
                showTitle(getString(R.string.search))
            } else {

                zalsaTixSharedViewModel.searchLessons("", subjectId)
            }
            false
        }
    }

    /**
     * Gives the search view the same match-constraints width as a search click, hides the title
     * and opens the keyboard for the search view.
     */
    fun expandSearchView() {
        val searchLayout = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
            .layoutParams as ConstraintLayout.LayoutParams

        hideTitle()

        searchLayout.width = ToolbarUtils.DimenResolver.dpToPx(0)
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = searchLayout
        val searchView = findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)
        BaseUtilities.searchViewHelper.showKeyboard(this, searchView)
    }

    fun hideTitle() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.GONE
    }

    fun showTitle(title: String) {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = title
    }

    override fun onStart() {
        // Registered only between onStart and onStop, so delete events sent while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called on the main thread by the EventBus naming convention; it opens the removal dialog
     * with the item id, its subject ids and the "saved_lesson" type.
     */
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data = event.data
        RemoveSavedItemDialogFragment.newInstance(
            data.id, data.subjectIdsList, "saved_lesson"
        ).show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }
}
