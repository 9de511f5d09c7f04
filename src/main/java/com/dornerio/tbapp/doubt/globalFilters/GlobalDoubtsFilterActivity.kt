/*
 * Builds its layout in code: a title, a scrolling column of subject checkboxes, and clear and
 * apply buttons. onCreate gets GlobalFilterViewModel through the DoubtsDependencies factory,
 * observes subjectsResult and asks for the "subject" list. Each result rebuilds the checkboxes,
 * which write their state back into the items and the view model. Apply and clear both store the
 * selection with setSelectedItems before posting on the de.greenrobot EventBus, so a receiver of
 * the event already sees the stored selection.
 */
package com.dornerio.tbapp.doubt.globalFilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as RM
import doubt.answer.DoubtsDependencies
import doubt.globalfilter.FilterSelection
import doubt.globalfilter.GlobalFilterViewModel
import de.greenrobot.event.EventBus

/**
 * The global doubts filter: the subjects doubts can be filtered by, with the chosen ones checked.
 * Apply stores the chosen subjects (the doubt lists read them) and posts FilterSelection
 * "on_filter_applied" with their ids; clear unchecks and stores none, and posts
 * "on_clear_filter_clicked". Both close the screen.
 */
class GlobalDoubtsFilterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GlobalDoubtsFilterActivity::class.java))
        }
    }

    /**
     * Set in onCreate before anything reads it; subjects stays empty until the first successful
     * result arrives.
     */
    private lateinit var viewModel: GlobalFilterViewModel
    private lateinit var subjectsContainer: LinearLayout
    private var subjects: List<DoubtSubjectItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp converted to pixels, used as padding around the title and at the sides of the
        // list.
        val padding = ToolbarUtils.dp(16)
        subjectsContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(this).apply {
            text = getString(RM.string.filter)
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        }
        val clearButton = Button(this).apply {
            text = getString(com.dornerio.tbapp.R.string.clear_filters)
            setOnClickListener { clearFilters() }
        }
        val applyButton = Button(this).apply {
            text = getString(RM.string.apply)
            setOnClickListener { applyFilters() }
        }
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            // Width 0 with weight 1 on each button splits the row into two equal halves.
            addView(clearButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(applyButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(ScrollView(this@GlobalDoubtsFilterActivity).apply {
                setPadding(padding, 0, padding, 0)
                addView(subjectsContainer)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        }
        setContentView(root)

        // Scoped to this activity, so the same view model survives a configuration change.
        viewModel = ViewModelProvider(this, DoubtsDependencies.provideUseCase())[GlobalFilterViewModel::class.java]
        // Tied to this activity's lifecycle, so results arrive only while it is started.
        viewModel.subjectsResult.observe(this) { onSubjectsResult(it) }
        viewModel.getSubjects("subject")
    }

    private fun onSubjectsResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Success -> {
                // A result that is not a list gives an empty list, and elements of other types are
                // dropped.
                subjects = (result.data as? List<*>)?.filterIsInstance<DoubtSubjectItem>().orEmpty()
                showSubjects()
            }
            is RequestResult.Error -> ToastUtils.showErrorToast(this, result.throwable.message)
            else -> Unit
        }
    }

    private fun showSubjects() {
        // Cleared first so a repeated result replaces the rows instead of adding them a second
        // time.
        subjectsContainer.removeAllViews()
        subjects.forEach { subject ->
            val checkBox = CheckBox(this).apply {
                text = subject.title
                // The checked state is set before the listener is attached, so showing a selected
                // subject does not call selectSubject again.
                isChecked = subject.isSelected
                setOnCheckedChangeListener { _, checked ->
                    subject.isSelected = checked
                    if (checked) viewModel.selectSubject(subject) else viewModel.unselectSubject(subject)
                }
            }
            subjectsContainer.addView(checkBox)
        }
    }

    private fun applyFilters() {
        // Stored before the event is posted, so the doubt lists reading the stored subjects see
        // the new choice.
        viewModel.setSelectedItems()
        EventBus.getDefault().post(FilterSelection("on_filter_applied", viewModel.getFilterSummary()))
        finish()
    }

    private fun clearFilters() {
        // The items are changed directly, which fires no checkbox listener, so each one is
        // unselected in the view model here; the checkboxes are left as they are because the
        // screen closes next.
        subjects.filter { it.isSelected }.forEach {
            it.isSelected = false
            viewModel.unselectSubject(it)
        }
        viewModel.setSelectedItems()
        EventBus.getDefault().post(FilterSelection("on_clear_filter_clicked"))
        finish()
    }
}
