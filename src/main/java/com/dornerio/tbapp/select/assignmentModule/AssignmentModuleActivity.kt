/*
 * Hosts the assignment screen and decides what the back button does while it is open. start() puts
 * the assignment's name, dates, ids, status flags and an optional tab into the intent. onCreate
 * copies them into a new bundle for AssignmentModuleFragment, turning missing strings into "" and
 * a missing tab into 0. Other code drives back handling through setIsUploading and
 * setShowExitDialog. With no upload running and the exit prompt enabled, the first back press
 * opens AssignmentDialog. A second press while that dialog is showing leaves the screen. Every
 * onStop schedules a delayed NotificationCancelWorker.
 */
package com.dornerio.tbapp.select.assignmentModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.WorkScheduler
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.assignmentModule.ui.components.AssignmentDialog
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.NotificationCancelWorker
import java.util.concurrent.TimeUnit

class AssignmentModuleActivity : BaseActivity() {
    companion object {

        /**
         * Only the booleans and the two strings with no default are required; every other
         * parameter may be null.
         */
        fun start(
            context: Context,
            assignmentName: String? = null,
            availableDate: String? = null,
            deadlineData: String? = null,
            courseId: String? = null,
            assignmentId: String? = null,
            isAvailable: Boolean,
            isExpired: Boolean,
            isFinallyExpired: Boolean,
            finallyExpiredDate:String,
            assignmentStatus:String,
            tab:Int? = null
        ) {
            val intent = Intent(context, AssignmentModuleActivity::class.java).apply {
                putExtra("assignment_name", assignmentName)
                putExtra("available_data", availableDate)
                putExtra("deadline_data", deadlineData)
                putExtra("course_id", courseId)
                putExtra("assignment_id", assignmentId)
                putExtra("is_available", isAvailable)
                putExtra("is_expired", isExpired)
                putExtra("is_finally_expired", isFinallyExpired)
                putExtra("finally_expired_date",finallyExpiredDate)
                putExtra("assignment_status",assignmentStatus)
                putExtra("tab",tab)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the fragment created in onCreate. It is null until then.
     */
    private var fragment: AssignmentModuleFragment? = null

    /**
     * Kept so that a later back press can check whether the prompt is already on screen.
     */
    private var dialog: AssignmentDialog? = null

    /**
     * These are nullable, and onBackPressed treats null like false for the prompt. For the upload
     * flag it takes the direct-exit branch, the same as true.
     */
    private var showExitDialog: Boolean? = false
    private var isUploading: Boolean? = false

    private fun getAssignmentName(): String {
        return intent.getStringExtra("assignment_name") ?: ""
    }

    private fun getAssignmentId(): String {
        return intent.getStringExtra("assignment_id") ?: ""
    }

    private fun getAssignmentStatus(): String {
        return intent.getStringExtra("assignment_status") ?: ""
    }

    private fun isAvailable(): Boolean {
        return intent.getBooleanExtra("is_available", false)
    }

    private fun getAvailableData(): String {
        return intent.getStringExtra("available_data") ?: ""
    }

    private fun getCourseId(): String {
        return intent.getStringExtra("course_id") ?: ""
    }

    private fun getDeadlineData(): String {
        return intent.getStringExtra("deadline_data") ?: ""
    }

    private fun isExpired(): Boolean {
        return intent.getBooleanExtra("is_expired", false)
    }

    private fun isFinallyExpired(): Boolean {
        return intent.getBooleanExtra("is_finally_expired", false)
    }

    private fun getFinallyExpiredDate(): String {
        return intent.getStringExtra("finally_expired_date") ?: ""
    }

    /**
     * Falls back to 0 when no tab was passed.
     */
    private fun getTab(): Int {
        return intent.getIntExtra("tab", 0)
    }

    // While no upload runs and an exit prompt is wanted, ask before leaving
    override fun onBackPressed() {
        // Only an explicit false counts as not uploading, so true and null both leave at once.
        if (isUploading == false) {
            if (showExitDialog == true) {
                // The dialog is already showing, so this press confirms leaving. For example,
                // press 1 shows the dialog and press 2 exits.
                if (dialog?.dialog?.isShowing == true) {
                    super.onBackPressed()
                } else {
                    // A new dialog instance is created for each prompt, and the field is replaced
                    // so the next press checks this one.
                    dialog = AssignmentDialog.newInstance()
                    dialog!!.show(supportFragmentManager, "Dialog Box")
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_module)

        // The getters turn null strings into "", so the fragment never reads a null for these
        // keys.
        val fragmentData = Bundle()
        fragmentData.putString("assignment_name", getAssignmentName())
        fragmentData.putString("available_data", getAvailableData())
        fragmentData.putString("deadline_data", getDeadlineData())
        fragmentData.putString("course_id", getCourseId())
        fragmentData.putString("assignment_id", getAssignmentId())
        fragmentData.putBoolean("is_available", isAvailable())
        fragmentData.putBoolean("is_expired", isExpired())
        fragmentData.putBoolean("is_finally_expired", isFinallyExpired())
        fragmentData.putString("finally_expired_date",getFinallyExpiredDate())
        fragmentData.putString("assignment_status",getAssignmentStatus())
        fragmentData.putInt("tab",getTab())
        // The bundle keys must match what AssignmentModuleFragment reads.
        fragment = AssignmentModuleFragment.newInstance(fragmentData)
        fragment?.let {
            FragmentNavigator.showFragment(
                this,
                R.id.fragmentContainer,
                it,
                "AssignmentModuleFragment"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // Schedules cancelling the upload notification shortly after the screen stops
    override fun onStop() {
        // The same fixed "id" value goes to the worker on every stop.
        val inputData =
            Data.Builder().putInt("id", 27386588).build()

        val workType = WorkScheduler.WorkType.NOTIFICATION_CANCEL
        // The 200 ms initial delay means the cancel runs shortly after the stop, not during it.
        // The tag ties the request to the NOTIFICATION_CANCEL work type.
        val notificationCancelWorker =
            OneTimeWorkRequest.Builder(NotificationCancelWorker::class.java)
                .setInitialDelay(200L, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag(workType.tag)
                .build()
        // The work type's name is passed as the scheduling name. The request is scheduled before
        // super.onStop().
        WorkScheduler.schedule(notificationCancelWorker, applicationContext, workType.name, false, null)
        super.onStop()
    }


    /**
     * Feeds the first check in onBackPressed. Passing true or null makes back leave without a
     * prompt.
     */
    fun setIsUploading(uploading: Boolean?) {

        isUploading = uploading
    }

    /**
     * Only true enables the exit prompt, and false or null lets back leave directly.
     */
    fun setShowExitDialog(show: Boolean?) {

        showExitDialog = show
    }

}
