/*
 * Shows a full-screen dialog of filter categories and filter items, backed by a view model that
 * the dialog shares with its host activity. After the view is inflated, init reads the arguments,
 * builds the view model and adapters, registers observers and listeners, and then asks for the
 * filter data for the stored position. The list results come back through LiveData and switch the
 * layout between the loading, content, no-network and server-error states. Edits to the search box
 * are passed to the view model as a pair of new and old text.
 */
package com.example.filter_dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import filter.FilterSharedViewModel
import adapter.CategoryAdapter
import adapter.FilterItemAdapter
import databinding.FilterBinding
import viewmodel.factory.TypedViewModelFactory

class FilterDialogFragment: DialogFragment() {

    /**
     * Assigned in initViewModel. The adapters and observers all take it, so it must be set before
     * any of them is built.
     */
    lateinit var sharedViewModel: FilterSharedViewModel
    lateinit var binding: FilterBinding
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Default value, used when the arguments lack "filterType". It must be final before
     * initViewModel runs, because the factory lambda reads it.
     */
    private var filterType = "quizzes"
    private var filterPos = "0"
    /**
     * Holds the search text as it was just before the latest edit. beforeTextChanged captures it.
     */
    var searchQuery = ""

    companion object {
        /**
         * The bundle keys read back are "filterType" and "filter_pos", both as strings.
         */
        fun newInstance(bundle: Bundle) = FilterDialogFragment().apply {
            arguments = bundle
        }
    }

    /**
     * init runs here because it needs both the binding and a non-null view for the findViewById
     * lookups.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Stretches the dialog window to the full screen and makes its default background transparent,
     * so only the inflated layout is drawn.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Set dialog animation
        dialog!!.window!!.attributes.windowAnimations =
            com.dornerio.tbapp.resource_module.R.style.UpDownTransition
    }

    /**
     * FEATURE_NO_TITLE has to be requested before any content is set. ADJUST_RESIZE shrinks the
     * window when the keyboard opens, so the keyboard does not cover it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the search box's current text against the last recorded query, using the same
        // (new, old) order as the text watcher.
        sharedViewModel.onSearchTextChanged(binding.searchEt.text.toString(), searchQuery)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent container, so the root is what onCreateView returns.
        binding = FilterBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Routes each list result to the matching UI state. A result of any other type changes
     * nothing.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            handleSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    /**
     * Expects data to be a list with the categories at index 0 and the filter items at index 1,
     * for example [[catA, catB], [item1]].
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        val data = result.data as MutableList<Any>
        categoryAdapter.submitList(data[0] as MutableList<CategoryItem>)
        populateFilterItems(data)
    }

    /**
     * Builds a new item adapter on each success. When the item list is empty, the no-result
     * message shows the current search text, so a search for "xyz" with no matches displays "xyz".
     */
    private fun populateFilterItems(data: MutableList<Any>) {
        val filterItemAdapter = FilterItemAdapter(sharedViewModel)
        binding.filterItemsRv.adapter = filterItemAdapter
        binding.filterItemsRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if((data[1] as MutableList<FilterItem>).size == 0){
            binding.noResultTv.setText(binding.searchEt.text)
            binding.noResultLayout.visibility = View.VISIBLE
        }else{
            binding.noResultLayout.visibility = View.GONE
        }

        filterItemAdapter.submitList(data[1] as MutableList<FilterItem>)
    }

    /**
     * Works as a pair with showNoQuizView: one shows the item list and the other shows the no-quiz
     * layout.
     */
    private fun showFilterList(){
        binding.noQuizLayout.root.visibility = View.GONE
        binding.filterItemsRv.visibility = View.VISIBLE
    }

    /**
     * Picks between the no-network and server-error screens by checking connectivity when the
     * error is handled, not when the request failed.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    /**
     * Reloads with the same filterPos that the first request used.
     */
    private fun retry() {
        loadFilters()
    }

    private fun loadFilters() {
        sharedViewModel.getFilterData(filterPos)
    }

    /**
     * Hides the header, content and footer and shows the state container with its loader. The
     * lookups by id are null-safe, so an id that is absent from the view is skipped.
     */
    private fun showLoading() {
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }

    /**
     * Reverses showLoading: it hides the state container and its loaders and brings back the
     * header, content and footer.
     */
    private fun hideLoading() {
        binding.stateContainer.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
    }

    /**
     * Shows only the no-network container (faded in) inside the state container and hides the main
     * sections. Its retry view then calls loadFilters again.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        binding.stateContainer.visibility = View.VISIBLE
    }

    /**
     * Works like onNetworkError but uses the error container, and it also hands the throwable to
     * NetworkUtils.showServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        binding.stateContainer.visibility = View.VISIBLE
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE

        NetworkUtils.showServerError(requireContext(), throwable)
    }

    private fun showNoQuizView() {
        binding.noQuizLayout.root.visibility = View.VISIBLE
        binding.filterItemsRv.visibility = View.GONE
    }

    /**
     * The order matters. The arguments are read before the view model is built, the view model
     * before the adapters, and the request is sent last, after the observers and the retry
     * listeners are attached.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initCategoryAdapter()
        initRV()
        initViewModelObservers()
        initClickListeners()
        initNetworkContainer()
        loadFilters()
    }

    private fun initCategoryAdapter() {
        categoryAdapter = CategoryAdapter(sharedViewModel)
    }

    /**
     * A missing key falls back to the given default. With no arguments at all, the field defaults
     * stay in place.
     */
    private fun readArguments() {
        arguments?.let {
            filterType = it.getString("filterType", "quizzes")
            filterPos = it.getString("filter_pos", "0")
        }
    }

    private fun initRV() {
        binding.categoriesRv.adapter = categoryAdapter
        binding.categoriesRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.resetButton.setOnClickListener {
            sharedViewModel.resetFilters()
        }
        binding.applyButton.setOnClickListener {
            sharedViewModel.applyFilter()
        }
        binding.searchEt.setOnClickListener {
            (it as EditText)
        }
        // beforeTextChanged stores the old text and afterTextChanged compares it with the new
        // text. Typing "c" after "ab" calls onSearchTextChanged("abc", "ab"). An edit that leaves
        // the text the same reports nothing.
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                searchQuery = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editText: Editable) {
                val _searchQuery = editText.toString()
                if(searchQuery != _searchQuery) {
                    sharedViewModel.onSearchTextChanged(_searchQuery, searchQuery)
                }
            }
        })
    }

    /**
     * Each state container holds its own retry view, and both of them rerun loadFilters.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
     * destroyed.
     */
    private fun initViewModelObservers() {
        sharedViewModel.getListLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        // When this is true, the search box is cleared first. Clearing a non-empty box fires the
        // text watcher, so the view model gets ("", previous text) before the no-quiz view
        // appears.
        sharedViewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            if (it) {
                binding.searchEt.text.clear()
                showNoQuizView()
            }
            else showFilterList()
        }
        // Only an error result gives feedback here. Other apply results do nothing in this dialog.
        sharedViewModel.getApplyResultLiveData().observe(viewLifecycleOwner) {
            if (it is RequestResult.Error<*>)
                Toast.makeText(requireContext(), "Filter not applied", Toast.LENGTH_SHORT).show()
        }
        sharedViewModel.getSearchLoadingLiveData().observe(viewLifecycleOwner) {
            if(it) showNoQuizView()
            else showFilterList()
        }

    }

    /**
     * Clears the search box before dismissing. If it held text, the watcher reports the change to
     * "" to the view model.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.searchEt.setText("")
        super.onDismiss(dialog)
    }

    private fun initViewModel() {
        // Shared with the host activity; created with the current filter type
        sharedViewModel = activityViewModels<FilterSharedViewModel> {
            // The model is scoped to the activity, so this factory lambda runs only when the
            // activity has no instance yet. An existing model keeps the filterType it was created
            // with.
            TypedViewModelFactory(FilterSharedViewModel::class) { FilterSharedViewModel(filterType) }
        }.value
    }
}
