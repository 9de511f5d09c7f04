/*
 * Opens the add-doubt form as a single fragment and decides whether back leaves the screen. start
 * packs an AddDoubtStartExtras into the intent, and onCreate either keeps the form the fragment
 * manager restored into frameLayout or builds a new one from those extras. Back is sent to the
 * form's onBackClick until the form calls setExitAllowed(true), after which the normal back
 * handling runs.
 */
package com.dornerio.tbapp.doubt.addDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import app.extensions.FragmentNavigator
import kotlinx.parcelize.Parcelize

/**
 * Hosts a single AddDoubtFragment. Back goes to the fragment, which asks before a written doubt is
 * thrown away; once the fragment allows the exit (setExitAllowed), back leaves the screen.
 */
class AddDoubtActivity : BaseActivity() {

    /** What the doubts screen opens the form with. */
    @Parcelize
    data class AddDoubtStartExtras(
        val entityId: String,
        val incentiveText: String,
        val isSelectCourse: Boolean,
        val selectedFilter: String,
        val isExamScreen: Boolean,
        val goalDoubtData: DoubtGoalBundle?
    ) : Parcelable

    companion object {
        /**
         * Intent key under which start puts the parcelable extras and the extras getter reads
         * them.
         */
        private const val EXTRAS = "ADD_DOUBT_EXTRAS"

        fun start(context: Context, extras: AddDoubtStartExtras) {
            val intent = Intent(context, AddDoubtActivity::class.java)
            intent.putExtra(EXTRAS, extras)
            context.startActivity(intent)
        }
    }

    /**
     * A plain field, not saved with the instance state, so after recreation back goes to the form
     * again until it is set anew.
     */
    private var exitAllowed = false

    /**
     * Kept so back can be routed to the form; after recreation it is found again by its container
     * id.
     */
    private var fragment: AddDoubtFragment? = null

    /**
     * Read from the intent on each access; null when the activity was started without extras.
     */
    private val extras: AddDoubtStartExtras?
        get() = intent.getParcelableExtra(EXTRAS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On recreation the fragment manager has already restored the form, so it is looked up
        // first rather than added a second time.
        fragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as? AddDoubtFragment
        if (fragment == null) {
            fragment = AddDoubtFragment.newInstance(fragmentArguments())
            FragmentNavigator.addFragment(this, R.id.frameLayout, fragment!!)
        }
    }

    /**
     * Only entityId, isExamScreen, isSelectCourse (passed as the premium-course flag) and the goal
     * bundle reach the form; incentiveText and selectedFilter are not passed on, and without
     * extras the bundle holds only the empty course name.
     */
    private fun fragmentArguments() = Bundle().apply {
        // The form reads the course name with !!; the doubts screen passes none.
        putString(AddDoubtFragment.courseNameKey, "")
        extras?.let {
            putString(AddDoubtFragment.entityIdKey, it.entityId)
            putBoolean(AddDoubtFragment.isExamScreenKey, it.isExamScreen)
            putBoolean(AddDoubtFragment.isPremiumCourseKey, it.isSelectCourse)
            it.goalDoubtData?.let { goal -> putParcelable(AddDoubtFragment.doubtGoalBundleKey, goal) }
        }
    }

    fun setExitAllowed(allowed: Boolean) {
        exitAllowed = allowed
    }

    /**
     * With no form there is nothing to ask, so back falls through to the default handling.
     */
    override fun onBackPressed() {
        val form = fragment
        if (exitAllowed || form == null) super.onBackPressed()
        else form.onBackClick()
    }
}
