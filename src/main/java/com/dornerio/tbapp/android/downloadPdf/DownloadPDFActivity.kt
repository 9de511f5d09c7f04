/*
 * Hosts one DownloadPDFFragment, built from the launching intent's extras. Each companion starter
 * builds an explicit intent with its own set of extras: a course, a placement guide, a goal with a
 * brochure, or a single named PDF URL. onCreate inflates the layout and then puts the fragment
 * into the frame. The whole extras bundle is handed to DownloadPDFFragment.newInstance, so the
 * keys written by the starters are the only data this screen passes on.
 */
package com.dornerio.tbapp.android.downloadPdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R

class DownloadPDFActivity : BaseActivity() {
    /**
     * Stays null when the intent carries no extras, and then no fragment is shown.
     */
    private var pdfFragment: DownloadPDFFragment? = null

    companion object {

        /**
         * Of all the starters, only this one puts course_name.
         */
        fun startCourse(courseId: String, courseName: String, context: Context, isSelectionProof: Boolean) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("course_name", courseName)
            intent.putExtra("is_selection_proof", isSelectionProof)
            context.startActivity(intent)
        }

        /**
         * Passes only a course id and the placement-guide flag, with no name or selection flag.
         */
        fun startPlacementGuide(courseId: String, context: Context, isPlacementGuide: Boolean) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_placement_guide", isPlacementGuide)
            context.startActivity(intent)
        }

        /**
         * The isDalteVia argument is written under the key "is_super_course", not under a key
         * matching its name.
         */
        fun startDalteVia(goalId: String, brochureId: String, context: Context, isSelectionProof: Boolean, isDalteVia: Boolean) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("brochure_id", brochureId)
            intent.putExtra("is_super_course", isDalteVia)
            intent.putExtra("is_selection_proof", isSelectionProof)
            context.startActivity(intent)
        }

        /**
         * Always sets is_individual_url to true and passes no course or goal id, only the PDF's
         * name and URL.
         */
        fun startIndividualPdf(pdfName: String, pdfUrl: String, context: Context) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("is_individual_url", true)
            intent.putExtra("pdf_url", pdfUrl)
            intent.putExtra("pdf_name", pdfName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_pdf)
        init()
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // Intent.extras is null when nothing was put on the intent, for example if the activity is
        // launched without one of the starters above.
        val bundle = this.intent.extras

        bundle?.apply {
            pdfFragment = DownloadPDFFragment.newInstance(bundle)
        }

        // This runs on every onCreate, including recreation, so replace swaps out any restored
        // fragment for a freshly built one.
        if (bundle != null && pdfFragment != null) {
            val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
            trans.replace(R.id.download_pdf_activity_fl, pdfFragment as DownloadPDFFragment).commit()
        }
    }
}
