package com.dornerio.tbapp.base.utils

import android.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Search boxes as streams of their query text. */
object SearchObservableUtils {

    /**
     * Emits the SearchView's text on each change and on submit (the submitted text again), so a
     * debounced search also runs on the keyboard's search key. Replaces the view's query listener.
     */
    fun fromSearchView(searchView: SearchView): Observable<String> {
        val subject: PublishSubject<String> = PublishSubject.create()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                subject.onNext(newText ?: "")
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                subject.onNext(query ?: "")
                searchView.clearFocus()
                return false
            }
        })
        return subject
    }
}
