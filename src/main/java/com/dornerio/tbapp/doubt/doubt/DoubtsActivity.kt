/*
 * Starts and hosts a doubts list. start puts the DoubtsBundle, an optional analysis result (as a
 * Gson JSON string), an optional goal bundle and the isSuper flag into the intent. onCreate reads
 * them back and passes them to DoubtsFragment.createInstance, deriving the global and
 * mains-answer-writing flags from the bundle. The fragment is added to doubts_container under
 * DoubtsFragment.TAG only on a first create.
 */
package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.misc.DoubtsFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.google.gson.Gson

/**
 * The doubts list of a course, goal or the whole app. A goal's doubts (isSuper) open with the
 * goal bundle; "global" doubts show the app-wide title.
 */
class DoubtsActivity : BaseActivity() {

    companion object DoubtsActivityLauncher {
        private const val DOUBTS_BUNDLE = "doubts_bundle"
        /**
         * The analysis info travels as JSON text; null info is stored as a null string and read
         * back as null.
         */
        private const val ANALYSIS_INFO = "analysis_info"
        private const val GOAL_BUNDLE = "goal_bundle"
        /**
         * Read back with a default of false, so callers that leave isSuper out open a list that is
         * not a goal's.
         */
        private const val IS_SUPER = "is_super"

        /** [resumeScroll] asks for the list to keep its place; the pager keeps it by itself. */
        fun start(
            context: Context,
            doubtBundle: DoubtsBundle,
            doubtAnalysisInformation: DoubtsOnAnalysisResultInformation?,
            resumeScroll: Boolean = false,
            goalBundle: DoubtGoalBundle? = null,
            isSuper: Boolean = false
        ) {
            val intent = Intent(context, DoubtsActivity::class.java)
                .putExtra(DOUBTS_BUNDLE, doubtBundle)
                .putExtra(ANALYSIS_INFO, doubtAnalysisInformation?.let { Gson().toJson(it) })
                .putExtra(GOAL_BUNDLE, goalBundle)
                .putExtra(IS_SUPER, isSuper)
            // Needed when starting from a non-Activity context, or startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubts)
        val doubtsBundle = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(DOUBTS_BUNDLE, DoubtsBundle::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(DOUBTS_BUNDLE)
        // On recreation the fragment is restored, so nothing is rebuilt; without a doubts bundle
        // the container stays empty.
        if (savedInstanceState != null || doubtsBundle == null) return
        val goalBundle = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(GOAL_BUNDLE, DoubtGoalBundle::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(GOAL_BUNDLE)
        // Gson rebuilds the object from the JSON written in start.
        val information = intent.getStringExtra(ANALYSIS_INFO)?.let {
            Gson().fromJson(it, DoubtsOnAnalysisResultInformation::class.java)
        }
        // isGlobal is true only when entityType equals DoubtsBundle.DOUBT_GLOBAL; the goal bundle
        // may be null even when isGoal is true, as start does not tie the two together.
        val fragment = DoubtsFragment.createInstance(
            doubtsBundle,
            isGlobal = doubtsBundle.entityType == DoubtsBundle.DOUBT_GLOBAL,
            information = information,
            isGoal = intent.getBooleanExtra(IS_SUPER, false),
            goalBundle = goalBundle,
            isMainsAnswerWriting = doubtsBundle.fromMainsAnswerWriting
        )
        // Added under DoubtsFragment.TAG so the list can be found again by tag.
        FragmentNavigator.addFragment(this, R.id.doubts_container, fragment, DoubtsFragment.TAG)
    }
}
