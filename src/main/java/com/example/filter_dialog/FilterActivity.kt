/*
 * Shows a filter dialog for the "quizzes" filter type and observes apply results from the
 * activity's view model, which is also created with "quizzes". onCreate inflates the layout,
 * builds a single dialog instance and binds it to the test view's click, then starts observing.
 */
package com.example.filter_dialog

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.network.RequestResult
import filter.FilterSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class FilterActivity: AppCompatActivity() {
    /**
     * The factory lambda runs only on first creation; a recreated activity gets the existing view
     * model back.
     */
    private val viewModel: FilterSharedViewModel by viewModels {
        TypedViewModelFactory(FilterSharedViewModel::class) {
            FilterSharedViewModel("quizzes")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initFragment()
        observeResult()
    }

    private fun initFragment() {
        // Built once, so every tap shows this same fragment instance.
        val dialog = FilterDialogFragment.newInstance(
            bundle = Bundle().also {
                it.putString("filterType", "quizzes")
            }
        )
        val testButton = findViewById<TextView>(R.id.test_tv)
        testButton.setOnClickListener {
            showFilterDialog(dialog)
        }
    }

    private fun showFilterDialog(it: FilterDialogFragment) {
        // show() throws if this same fragment instance is already added, so a second tap while the
        // dialog is added is ignored.
        if (it.isAdded) return
        it.showNow(supportFragmentManager, "Filter Dialog")
    }

    private fun observeResult() {
        // Updates arrive only while this activity is at least started.
        viewModel.getApplyResultLiveData().observe(this) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success<*> -> {
                result.data
            }
            else -> {}
        }
    }
}
