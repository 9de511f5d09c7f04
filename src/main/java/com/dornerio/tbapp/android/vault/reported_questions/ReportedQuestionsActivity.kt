package com.dornerio.tbapp.android.vault.reported_questions

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api2.VaultApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.EventReportedQuestions
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.network.NetworkUtils
import de.greenrobot.event.EventBus

/**
 * The questions the student reported, page by page from the vault. Tapping one opens
 * ReportedQuestionsPagerActivity on it, which pages on through the same list.
 */
class ReportedQuestionsActivity : BaseActivity() {

    private val vaultApi = VaultApi(true)
    private val questions = ArrayList<Questions.Question>()
    private val adapter = ReportedQuestionsListAdapter()
    private var isLoading = false
    private var hasMore = true

    private lateinit var progress: View
    private lateinit var emptyText: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reported_questions)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        ToolbarUtils.setToolbarTitle(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.reported_questions), "")
            .setOnClickListener { onBackPressed() }
        progress = findViewById(R.id.reported_questions_progress)
        emptyText = findViewById(R.id.reported_questions_empty)

        val list = findViewById<RecyclerView>(R.id.reported_questions_list)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last loaded question is on screen.
                if (layoutManager.findLastVisibleItemPosition() == questions.size - 1) loadNextPage()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // A page still loading at stop had its result missed while unregistered, so it is asked for again.
        val interrupted = isLoading
        isLoading = false
        if (questions.isEmpty() || interrupted) loadNextPage()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun loadNextPage() {
        if (isLoading || !hasMore) return
        if (!NetworkUtils.isNetworkAvailable(this)) {
            progress.visibility = View.GONE
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
            return
        }
        isLoading = true
        progress.visibility = View.VISIBLE
        vaultApi.fetchReportedQuestions(this, AppPrefs.getUserId(), questions.size, PAGE_SIZE)
    }

    fun onEventMainThread(event: EventReportedQuestions) {
        isLoading = false
        progress.visibility = View.GONE
        val page = if (event.success) event.getReportedQuestions() else null
        // A short or missing page is the last one.
        hasMore = page != null && page.size == PAGE_SIZE
        if (!page.isNullOrEmpty()) {
            val start = questions.size
            questions.addAll(page)
            adapter.notifyItemRangeInserted(start, page.size)
        }
        emptyText.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openQuestion(position: Int) {
        ReportedQuestionsPagerActivity.questions = ArrayList(questions)
        val intent = Intent(this, ReportedQuestionsPagerActivity::class.java).apply {
            putExtra(ReportedQuestionsPagerActivity.tagTitleKey, getString(com.dornerio.tbapp.resource_module.R.string.reported_questions))
            putExtra(ReportedQuestionsPagerActivity.questionsPosKey, position)
            putExtra(ReportedQuestionsPagerActivity.questionsUpdateKey, true)
        }
        startActivity(intent)
    }

    private inner class ReportedQuestionsListAdapter : RecyclerView.Adapter<ReportedQuestionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportedQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reported_question, parent, false)
            return ReportedQuestionViewHolder(view as TextView)
        }

        override fun onBindViewHolder(holder: ReportedQuestionViewHolder, position: Int) {
            val question = questions[position]
            val html = question.en?.value ?: question.hn?.value ?: question.questionTitle ?: ""
            holder.text.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim()
            holder.text.setOnClickListener { openQuestion(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = questions.size
    }

    private class ReportedQuestionViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
