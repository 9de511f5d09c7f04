package ui

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {
    var debouncePeriod: Long = 500

    /**
     * Jobs are tied to the lifecycle, so a pending callback is dropped once it is destroyed.
     */
    private val coroutineScope = lifecycle.coroutineScope

    private var searchJob: Job? = null

    /**
     * Each keystroke cancels the pending job, so only text unchanged for debouncePeriod reaches
     * the callback.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancel the previous search job if the user is still typing
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            // A null query launches a job that does nothing, but it still cancels the previous
            // one.
            newText?.let {
                this.let {
                    // Delay for debouncePeriod milliseconds
                    delay(debouncePeriod)
                    // Execute the onDebouncingQueryTextChange function with the new text
                    onDebouncingQueryTextChange(newText)
                }
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}
