/*
 * Shows a bottom sheet that lists the "more categories" entries of the parent fragment's
 * ExamCategoriesViewModel and lets the user filter them with a debounced search field.
 * onViewCreated clears the container's background and calls init. init styles the search text,
 * reads the clicked event from the arguments and gets the view models, then builds the header, the
 * gradient, the layout manager and the adapter. That order matters: bindHeader and
 * applyGradientBackground read clickedEvent, and initAdapter needs viewModel and
 * linearLayoutManager already assigned. Both the full list and the search results reach the
 * adapter through submitItems, and cancelling the sheet can reset the selection to the first main
 * category.
 */
package com.dornerio.tbapp.onboarding.versionC.examCategoriesFragment

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R

import app.callbacks2.OnRefreshListener
import app.goal.state.AppPrefs
import app.onboarding2.OnboardingSharedViewModel
import app.onboarding.examcategories.CategorySpacingDecoration
import app.onboarding.examcategories.ExamCategoriesViewModel
import app.onboarding.examcategories.TargetCategoryAdapter
import app.onboarding.items.RequestNewExamItem
import databinding.MoreCategoriesLayoutBinding
import ui.DebouncingQueryTextListener
import viewmodel.factory.TypedViewModelFactory

import java.util.Locale

class MoreCategoriesBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: MoreCategoriesLayoutBinding
    private lateinit var adapter: TargetCategoryAdapter
    /**
     * Stays null unless the arguments carry an event under "page_bundle"; with null, bindHeader
     * shows the default logo and no title.
     */
    private var clickedEvent: OnboardingCategoryClickedEvent? = null
    private lateinit var viewModel: ExamCategoriesViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the last list passed to submitItems, and only submitItems assigns it.
     */
    private lateinit var items: List<Any>
    private var searchActive = false
    private var searchQuery = ""
    private lateinit var onboardingSharedViewModel : OnboardingSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here; the dialog hosts the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.more_categories_layout, container, false)
        return binding.root
    }

    /**
     * Runs when the user cancels the dialog (back press or outside touch), so the selection reset
     * in handleCancel happens only on those paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        handleCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is the container the bottom sheet dialog wraps around this layout; a
        // transparent fill lets the layout's own background show through.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    // ---------------- SEARCH ----------------

    fun init(){
        // Steps run in dependency order: readArguments must precede initViews, and initViewModel
        // must precede any search callback or adapter setup that reads viewModel.
        styleSearchText()
        setupSearchListener()
        readArguments()
        initViewModel()
        setupPlaceholder()
        setupExpandListener()
        initViews()

    }

    private fun styleSearchText() {

        // The SearchView's inner text field is looked up by appcompat's search_src_text id so its
        // colours and hint can be set directly.
        val searchText = binding.examCategorySearchSv
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text) as EditText

        // A theme value of 0 gives black text, and any other value gives white.
        if (AppPrefs.getTheme() == 0) {
            searchText.setTextColor(resources.getColor(R.color.black))
        } else {
            searchText.setTextColor(resources.getColor(R.color.white))
        }

        searchText.setHintTextColor(resources.getColor(R.color.blue_grey))
        searchText.hint = getString(R.string.search_sub_categories)
    }

    private fun setupSearchListener() {

        // The debouncing listener is bound to this fragment's lifecycle, and a null query is
        // ignored.
        binding.examCategorySearchSv.setOnQueryTextListener(
            DebouncingQueryTextListener(
                lifecycle
            ) { query ->
                query?.let {

                    // Clearing the query restores the full category list and selects the first
                    // main category again.
                    if (it.isEmpty()) {
                        showMoreCategories()
                        viewModel.selectFirstMainCategory()
                    } else {
                        searchActive = true
                        searchQuery = it
                        showSearchResults(it)
                    }
                }
            }
        )
    }

    private fun showSearchResults(query: String) {

        val searchList = buildSearchList(query)

        // addHeaderItems adds nothing, so a list of size 1 holds only the "no search results"
        // title. For example, query "zzz" with no matches gives [title], and a RequestNewExamItem
        // is appended to it. With two matches the list is [title, A, B], size 3, and nothing is
        // appended.
        if(searchList.size==1){
            searchList.add(
                RequestNewExamItem("No Exam Found")
            )
        }

        val cloneList = ArrayList<Any>().apply {
            addAll(searchList)
        }

        // The adapter first receives an empty list and then the new results, so every search fully
        // replaces what was shown.
        submitItems(ArrayList())
        submitItems(searchList)
    }

    private fun showMoreCategories() {

        val list = ArrayList<Any>()

        list.addAll(viewModel.targetGroupItems.moreCategory)

        submitItems(list)
    }

    private fun setRecyclerMinHeight() {

        // Multiplying before dividing keeps integer precision: a 2400 px screen gives 4800 / 3 =
        // 1600 px.
        val minHeight = getScreenHeight() * 2 / 3

        binding.examRecyclerView.minimumHeight = minHeight
    }

    /**
     * System resources report the full display height, independent of this fragment's
     * configuration.
     */
    private fun getScreenHeight() =
        Resources.getSystem().displayMetrics.heightPixels

    private fun buildSearchItems(query: String): ArrayList<Any> {

        val list = arrayListOf<Any>()

        val results = filterCategories(query)

        addHeaderItems(list)

        // Matches get a "search results" title followed by the items; no matches get only a "no
        // search results" title with an empty subtitle.
        if (results.size > 0) {

            list.add(
                SectionTitleViewType2(
                    null,
                    R.string.search_results,
                    R.style.CaptionSecondaryLeft,
                    "source_app_strings"
                )
            )

            list.addAll(results)

        } else {

            list.add(
                SectionTitleViewType2(
                    null,
                    R.string.no_search_results,
                    R.style.CaptionSecondaryLeft,
                    "source_app_strings",
                    subtitle = ""
                )
            )
        }

        return list
    }

    private fun buildSearchList(query: String): ArrayList<Any> {

        val list = ArrayList<Any>()

        list.addAll(buildSearchItems(query))

        return list
    }

    // Names starting with the query come first, then names containing it elsewhere
    private fun filterCategories(query: String): ArrayList<TargetCategoryItem> {

        val finalList = arrayListOf<TargetCategoryItem>()

        val startsWithList = arrayListOf<TargetCategoryItem>()
        val containsList = arrayListOf<TargetCategoryItem>()

        // Both sides are lowercased with the default locale, so matching ignores case. The else-if
        // puts each item in at most one bucket, and each bucket keeps the source order. For
        // example, query "ba" over "Banking", "Debate", "Law" gives Banking, then Debate, and
        // drops Law.
        for (item in viewModel.targetGroupItems.moreCategory) {

            val name = item.name.lowercase(Locale.getDefault())
            val q = query.lowercase(Locale.getDefault())

            if (name.startsWith(q)) {
                startsWithList.add(item)
            } else if (name.contains(q)) {
                containsList.add(item)
            }
        }

        finalList.addAll(startsWithList)
        finalList.addAll(containsList)

        return finalList
    }
    // ---------------- ITEM BUILDER ----------------


    private fun addHeaderItems(list: ArrayList<Any>) {
    }

    // ---------------- SUBMIT ----------------

    private fun submitItems(list: ArrayList<Any>) {

        // notifyDataSetChanged forces every visible row to rebind, whatever the adapter's own
        // diffing does.
        items = list
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    // ---------------- ADAPTER ----------------

    private fun initAdapter() {
        // linearLayoutManager must already be set by setupRecyclerView, or reading the lateinit
        // throws. The first content is the unfiltered moreCategory list.
        adapter = TargetCategoryAdapter(requireContext(), viewModel, "vertical").apply {

            binding.examRecyclerView.adapter = this
            binding.examRecyclerView.layoutManager = linearLayoutManager
            binding.examRecyclerView.adapter = this

            submitList(viewModel.targetGroupItems.moreCategory as List<Any>)
        }
    }

    private fun initViewModel() {
        // The shared view model is scoped to the activity. ExamCategoriesViewModel is scoped to
        // the parent fragment, so this sheet uses the same instance as the fragment that shows it.
        // requireParentFragment throws if the sheet was not added as a child fragment. Each
        // factory runs only when its scope has no instance yet.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        ).get(OnboardingSharedViewModel::class.java)

        viewModel = ViewModelProvider(
            requireParentFragment(),
            TypedViewModelFactory(ExamCategoriesViewModel::class) {
                ExamCategoriesViewModel(resources)
            }
        ).get(ExamCategoriesViewModel::class.java)
    }

    // ---------------- VIEW ----------------

    fun setupRecyclerView() {

        linearLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        // setupRecyclerView runs once from initViews, so only one spacing decoration is added.
        binding.examRecyclerView.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(CategorySpacingDecoration(requireContext()))
        }
    }

    private fun initViews() {
        setRecyclerMinHeight()
        bindHeader()
        applyGradientBackground()
        setupRecyclerView()
        initAdapter()

    }

    private fun setupPlaceholder() {}

    private fun setupExpandListener() {

        // The search view reports expansion through an OnRefreshListener callback, which opens the
        // sheet fully.
        binding.examCategorySearchSv.setOnExpandedListener(object : OnRefreshListener  {
            override fun onRefresh() {
                applySheetState(true)
            }
        })
    }

    private fun applySheetState(expand: Boolean) {

        // Un-iconifying opens the search field so its text input is visible.
        binding.examCategorySearchSv.setIconified(false)

        val sheet = dialog as BottomSheetDialog

        // design_bottom_sheet is the Material container holding this layout; the !! below throws
        // if it is absent.
        val bottomSheet =
            sheet.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )

        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        if (expand) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // ---------------- HELPERS ----------------

    private fun handleCancel() {

        val selected = viewModel.selectedCategory.value

        // Only a selection whose type is "more_categories" is replaced; a null selection or any
        // other type is left unchanged.
        if (selected?.type == "more_categories") {
            viewModel.selectFirstMainCategory()
        }
    }

    private fun readArguments() {

        arguments?.let {

            // API 33 and above use the typed getParcelable overload; older versions fall back to
            // the untyped one.
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "page_bundle",
                    OnboardingCategoryClickedEvent::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("page_bundle")
            }

            // A null event leaves clickedEvent unchanged.
            event?.let { c -> clickedEvent = c }
        }
    }

    private fun bindHeader() {

        val logo = binding.imageView3

        // The logo loads through ImageLoader when the event carries one, and otherwise falls back
        // to the bundled default drawable.
        if (clickedEvent?.superGroupLogo != null) {
            ImageLoader.load(requireContext(), logo, clickedEvent!!.superGroupLogo!!)
        } else {
            logo.setImageResource(R.drawable.default_logo_exam)
        }

        binding.targetTitle.text = clickedEvent?.superGroupName
    }

    private fun applyGradientBackground() {

        // The nested scroll view's background must be a LayerDrawable whose first layer is a
        // GradientDrawable, or these casts throw ClassCastException.
        val gradient = binding.nestedScrollView.background as LayerDrawable

        val gradientDrawable = gradient.getDrawable(0) as GradientDrawable

        // Alpha is on the 0–255 scale and applies to the whole gradient layer.
        gradientDrawable.alpha = 155

        val theme = AppPrefs.getTheme()

        // Theme value 1 gets one fixed first colour and any other value gets the other. In both
        // cases the second stop comes from the event's startColor.
        if (theme == 1) {

            gradientDrawable.colors = intArrayOf(
                Color.parseColor("#60070809"),
                Color.parseColor(clickedEvent?.startColor)
            )

        } else {

            gradientDrawable.colors = intArrayOf(
                Color.parseColor("#60FFFFFF"),
                Color.parseColor(clickedEvent?.startColor)
            )
        }
    }

    companion object {

        /**
         * The event, possibly null, is stored under the same "page_bundle" key that readArguments
         * reads back.
         */
        fun newInstance(event: OnboardingCategoryClickedEvent?): MoreCategoriesBottomSheetFragment {

            val fragment = MoreCategoriesBottomSheetFragment()

            val bundle = Bundle()
            bundle.putParcelable("page_bundle", event)

            fragment.arguments = bundle

            return fragment
        }
    }
}
