/*
 * Inflates a fixed layout into a DialogFragment; it takes no arguments and keeps no state, so
 * showing it needs only a FragmentManager and the TAG constant.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.nextActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R

/** The dialog of the lesson's next activity (layout dialog_next_activity), shown under TAG. */
class NextActivityCentreDialogFragment : DialogFragment() {

    /**
     * The view is not attached here; DialogFragment places it in its dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_next_activity, container, false)

    companion object {
        const val TAG = "NextActivityCentreDialogFragment"
    }
}
