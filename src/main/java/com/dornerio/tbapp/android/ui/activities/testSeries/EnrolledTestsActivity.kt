/*
 * Started by start with a state id and title. The title goes on the toolbar, and the id goes into
 * the view model factory. The view model's result LiveData then drives the screen: a progress bar
 * while loading, the series list on success, and a toast on error.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.series.EnrolledTestsViewModel
import app.livepanel.series.EnrolledTestsViewModelFactory
import app.livepanel.series.TestSeriesAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

/** The test series the student enrolled in for one state (target category), titled with its name. */
class EnrolledTestsActivity : BaseActivity() {

    companion object {
        private const val STATE_ID = "state_id"
        private const val STATE_TITLE = "state_title"

        fun start(context: Context, id: String, title: String) {
            val intent = Intent(context, EnrolledTestsActivity::class.java)
                .putExtra(STATE_ID, id)
                .putExtra(STATE_TITLE, title)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * lazy, because the intent is not available while the activity is being constructed.
     * ViewModelProvider keeps the same instance across configuration changes, so the factory's
     * state id is used only when the model is first created.
     */
    private val viewModel: EnrolledTestsViewModel by lazy {
        ViewModelProvider(this, EnrolledTestsViewModelFactory(resources, intent.getStringExtra(STATE_ID).orEmpty()))
            .get(EnrolledTestsViewModel::class.java)
    }
    private val adapter = TestSeriesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrolled_tests)
        findViewById<Toolbar>(R.id.enrolled_tests_toolbar)!!.apply {
            title = intent.getStringExtra(STATE_TITLE).orEmpty()
            setNavigationOnClickListener { finish() }
        }
        val list = findViewById<RecyclerView>(R.id.enrolled_tests_rv)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val progress = findViewById<ProgressBar>(R.id.enrolled_tests_progress)!!
        // With the activity as owner, updates arrive only while it is started, and observing stops
        // when it is destroyed.
        viewModel.getResult().observe(this) { result ->
            progress.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            // Data that is not a list submits null, and elements that are not TestSeries are
            // dropped; a list of three with one other element shows two rows. Loading and any
            // other state only toggle the progress bar.
            when (result) {
                is RequestResult.Success -> adapter.submitList((result.data as? List<*>)?.filterIsInstance<TestSeries>()?.toMutableList())
                is RequestResult.Error -> ToastUtils.show(this, NetworkUtils.getErrorMessage(this, result.throwable))
                else -> Unit
            }
        }
    }
}
