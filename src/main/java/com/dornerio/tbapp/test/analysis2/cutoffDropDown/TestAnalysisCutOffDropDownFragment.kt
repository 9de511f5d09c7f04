/*
 * Shows a popup of four TextView options (general_tv, obc_tv, sc_tv, st_tv) beside an anchor view
 * and passes the tapped option's text to TestAnalysis2ViewModel. Each showing inflates a fresh
 * layout, builds a new PopupWindow, registers this object on the given Lifecycle and highlights
 * the current choice. The chosen text stays in selectedCategory, so the next showing highlights
 * it, and ON_STOP dismisses the most recent popup.
 */
package com.dornerio.tbapp.test.analysis2.cutoffDropDown

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.test.R
import swot.analysis.TestAnalysis2ViewModel
import kotlin.math.roundToInt

class TestAnalysisCutOffDropDownFragment(
    private val testAnalysis2ViewModel: TestAnalysis2ViewModel,
    private var selectedCategory: String,
    private val lifecycle: Lifecycle,
    private val itemSelectionColor: Int,
    private val isCategoryPersistEnabled: Boolean
) : LifecycleObserver {

    /**
     * Replaced on every showing, so stop() and the click handlers act on the newest window; the
     * lifecycle observer is added only after this is assigned, so stop() never meets it
     * uninitialised.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Opens the popup at once and makes each later tap on the anchor reopen it; calling show again
     * replaces the anchor's click listener.
     */
    fun show(view: View) {
        showCutOffDropDown(view)
        view.setOnClickListener {
            showCutOffDropDown(view)
        }
    }

    private fun showCutOffDropDown(view: View) {
        val inflatedView = inflateLayout(view)
        showPopupWindow(inflatedView, view)
        setupEvents()
        highlightSelectedReference(inflatedView)
    }

    private fun inflateLayout(view: View): View {
        val layoutInflater =
            view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating without a parent leaves sizing to the PopupWindow's WRAP_CONTENT values.
        return layoutInflater.inflate(R.layout.fragment_analysis_cutoff, null)
    }

    private fun showPopupWindow(inflatedView: View, mView: View) {
        // The final true makes the window focusable, so it takes input focus while shown.
        popupWindow = PopupWindow(
            inflatedView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            this.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        }

        // getLocationInWindow fills the array with the anchor's top-left corner in window
        // coordinates.
        val location = IntArray(2)
        mView.getLocationInWindow(location)
        val x: Int = location[0]
        // With the anchor at (500, 300) and a converted width of 100, the popup is placed at (500
        // - 100 - 120, 300 + 70) = (280, 370).
        val y: Int = location[1]

        // Position the popup left of and slightly below the anchor view
        popupWindow.showAtLocation(
            mView, Gravity.NO_GRAVITY, (x - DimenResolver.convertDimension(
                mView.context,
                mView.width
            ) - 120f).roundToInt(), y + 70
        )
        popupWindow.showAsDropDown(inflatedView)
    }

    private fun setupEvents() {
        // A Lifecycle ignores an observer it already holds, so repeated showings keep a single
        // registration.
        lifecycle.addObserver(this@TestAnalysisCutOffDropDownFragment)
    }

    /**
     * Runs when the observed lifecycle reaches ON_STOP, closing the popup shown last.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        popupWindow.dismiss()
    }

    /**
     * Receives ON_START but does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {}

    /**
     * Exactly one branch runs, comparing selectedCategory with each option's displayed text; a
     * value matching none of the first three, including an unknown one, lands in the ST branch.
     * Only the highlighted general option gets a listener, which just dismisses; other highlighted
     * options get none.
     */
    private fun highlightSelectedReference(inflatedView: View) {
        val generalTv = inflatedView.findViewById<TextView>(R.id.general_tv)
        val obcTv = inflatedView.findViewById<TextView>(R.id.obc_tv)
        val scTv = inflatedView.findViewById<TextView>(R.id.sc_tv)
        val stTv = inflatedView.findViewById<TextView>(R.id.st_tv)

        if (selectedCategory == generalTv.text) {
            generalTv.setBackgroundColor(itemSelectionColor)
            generalTv.setOnClickListener { dismissFromGeneral(it) }
            scTv.setOnClickListener { selectScFromGeneral(scTv, it) }
            stTv.setOnClickListener { selectStFromGeneral(stTv, it) }
            obcTv.setOnClickListener { selectObcFromGeneral(obcTv, it) }
        } else if (selectedCategory == obcTv.text) {
            obcTv.setBackgroundColor(itemSelectionColor)
            generalTv.setOnClickListener { selectGeneralFromObc(generalTv, it) }
            scTv.setOnClickListener { selectScFromObc(scTv, it) }
            stTv.setOnClickListener { selectStFromObc(stTv, it) }
        } else if (selectedCategory == scTv.text) {
            scTv.setBackgroundColor(itemSelectionColor)
            stTv.setOnClickListener { selectStFromSc(stTv, it) }
            generalTv.setOnClickListener { selectGeneralFromSc(generalTv, it) }
            obcTv.setOnClickListener { selectObcFromSc(obcTv, it) }
        } else {
            stTv.setBackgroundColor(itemSelectionColor)
            scTv.setOnClickListener { selectScFromSt(scTv, it) }
            generalTv.setOnClickListener { selectGeneralFromSt(generalTv, it) }
            obcTv.setOnClickListener { selectObcFromSt(obcTv, it) }
        }
    }

    /**
     * Closes the popup without changing the selection.
     */
    private fun dismissFromGeneral(mClickView: View) {
        popupWindow.dismiss()
    }

    /**
     * This and every handler below read the tapped TextView's text, hand it to selectCategory and
     * then close the popup; the From part of each name only records which option was highlighted.
     */
    private fun selectScFromGeneral(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectStFromGeneral(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectObcFromGeneral(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectGeneralFromObc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectScFromObc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectStFromObc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectStFromSc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectGeneralFromSc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectObcFromSc(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectScFromSt(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectGeneralFromSt(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    private fun selectObcFromSt(mAnchorView: TextView, mClickView: View) {
        selectCategory(mAnchorView.text.toString())
        popupWindow.dismiss()
    }

    /**
     * Both branches store the text, so the next showing highlights it; with persistence on, the
     * sub-category is set once more before the category. Tapping sc_tv while general is
     * highlighted ends with both category and sub-category in the ViewModel holding sc_tv's text.
     */
    private fun selectCategory(mCategorySelected: String) {
        if (isCategoryPersistEnabled) {
            selectedCategory = mCategorySelected
            testAnalysis2ViewModel.setSelectedSubCategory(selectedCategory)
        } else {
            selectedCategory = mCategorySelected
        }
        testAnalysis2ViewModel.setSelectedCategory(selectedCategory)
        testAnalysis2ViewModel.setSelectedSubCategory(selectedCategory)
    }
}
