package testseries

import android.content.Context

/** Receives the events of the test series rows of a list (the row's item, its position and the row's context). */
interface TestSeriesEventListener {
    fun onTestSeriesEvent(event: Any, position: Int, context: Context)
}
