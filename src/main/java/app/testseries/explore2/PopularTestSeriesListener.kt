/*
 * Callbacks for a prompt request that carries a Context and for picking a PopularTestSeries item.
 */
package app.testseries.explore2

import android.content.Context

import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

interface PopularTestSeriesListener {
    fun onPromptRequested(context: Context)
    fun onTestSeriesSelected(testSeries: PopularTestSeries)
}
