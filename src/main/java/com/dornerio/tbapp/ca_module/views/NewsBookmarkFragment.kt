/*
 * Lists the user's bookmarked news cards newest first, or an empty-state view when there are none.
 * onViewCreated builds a SavedNewsViewModel and observes its savedNews. Each emission stops the
 * swipe-refresh spinner and rebuilds the adapter from a sorted copy. Card callbacks send bookmark
 * toggles to the ViewModel and open BookmarkViewActivity on click. The host must implement
 * ActionListener or onAttach throws, and the adapter cast also requires the host to be a
 * SavedNewsActivity.
 */
package com.dornerio.tbapp.ca_module.views

import app.currentaffairs.network.NewsCardListener
import app.currentaffairs.network.SavedNewsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import viewmodel.factory.TypedViewModelFactory
import zaldazo.ActionListener
import app.currentaffairs.news.SavedNewsViewModel

class NewsBookmarkFragment : Fragment(), NewsCardListener {
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var listener: ActionListener? = null
    private lateinit var viewModel: SavedNewsViewModel
    lateinit var adapter: SavedNewsAdapter

    companion object{
        fun newInstance(): NewsBookmarkFragment = NewsBookmarkFragment()
    }

    private fun observeBookmarks(){
        // Tied to viewLifecycleOwner, so the callback runs only while the view exists and the !!
        // lookups find it.
        viewModel.savedNews.observe(viewLifecycleOwner, {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing = false
            it?.let {
                showBookmarks(it)
            }
        })
    }

    private fun showBookmarks(newsCardsResponse: List<NewsCard>) {
        if (newsCardsResponse.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.layoutManager = LinearLayoutManager(context)
            // Newest cards first
            val modifiedNewsCards = ArrayList(newsCardsResponse).apply {
                // Sorting a copy leaves the emitted list unchanged. Passing (o2, o1) reverses
                // MyDateUtils.compareDate so that later servesOn values come first.
                sortWith { o1, o2 -> MyDateUtils.compareDate(o2.servesOn, o1.servesOn) }
            }
            // Throws ClassCastException if the host activity is not a SavedNewsActivity.
            adapter = SavedNewsAdapter(modifiedNewsCards, context as SavedNewsActivity, this)
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.adapter = adapter
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.news_bookmark_fragment, container, false)
    }

    /**
     * Position is ignored here; the list is refreshed only through later savedNews emissions.
     */
    override fun onBookmarkChanged(noteId: String, bookmark: Boolean, position: Int) {
        viewModel.setSavedBookmark(noteId, bookmark)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typedViewModelFactory: TypedViewModelFactory<SavedNewsViewModel> = TypedViewModelFactory(SavedNewsViewModel::class) {
            SavedNewsViewModel(BookmarksRepository())
        }
        viewModel = ViewModelProvider(this, typedViewModelFactory).get(SavedNewsViewModel::class.java)

        observeBookmarks()

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // Refresh registers another observer. A LiveData observer added while active receives
            // the current value right away, which clears the spinner.
            observeBookmarks()
        }
    }

    override fun onCardClicked(noteId: String, position: Int) {
        activity?.run {
            // The position is an index into the sorted copy, not into the list emitted by the
            // ViewModel.
            BookmarkViewActivity.launch(this, position)
        }
    }

}
