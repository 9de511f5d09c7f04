/*
 * Callbacks a stage chip uses to report that it is shown and to open stage info, details or links.
 */
package testseries.analysis

import android.content.Context

interface StageChipClickListener {

    fun onStageShown(stageName: String)
    fun openStageInfo(stageName: String, context: Context)
    fun openStageDetail(stageName: String, context: Context)
    fun openStageLink(link: String, context: Context)
}
