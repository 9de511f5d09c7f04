/*
 * Draws the load-state row of a paged list in code, with no layout file: a full-width FrameLayout
 * that holds a centred spinner and a centred retry button. Paging's LoadStateAdapter decides when
 * the row exists, and onBindViewHolder passes each new state and the retry callback to the holder.
 */
package loadstate

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The header or footer of a paged list: a spinner while a page loads, and a retry button after a
 * page failed, which calls [retry].
 */
class RetryFooterAdapter(private val retry: () -> Unit) : LoadStateAdapter<RetryFooterAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(
        container: FrameLayout,
        private val progressBar: ProgressBar,
        private val retryButton: Button
    ) : RecyclerView.ViewHolder(container) {

        fun bind(loadState: LoadState, retry: () -> Unit) {
            // Each state shows at most one of the two views, and NotLoading hides both.
            progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
            // Each bind sets the listener again and replaces the previous one, so a tap calls this
            // adapter's retry.
            retryButton.setOnClickListener { retry() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val context = parent.context
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val progressBar = ProgressBar(context)
        val retryButton = Button(context).apply { setText(R.string.retry) }
        val center = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        container.addView(progressBar, center)
        // FrameLayout.LayoutParams(center) copies the width, height and gravity, so both children
        // are centred.
        container.addView(retryButton, FrameLayout.LayoutParams(center))
        return LoadStateViewHolder(container, progressBar, retryButton)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState, retry)
    }
}
