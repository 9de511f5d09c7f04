/*
 * Loads test-pass notice details on a coroutine under the view model's context. It hands the
 * resulting list to setTestPasses, or passes any thrown exception to handleTestPassError, so
 * failures never escape the launched job.
 */
package dashboard

import com.dornerio.tbapp.repo.repositories.TbPassesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun getTestPass(
    tbPassesLoader: TbPassesLoader,
    viewModel: DashboardViewModel
) {
    val coroutineScope = CoroutineScope(viewModel.coroutineContext)

    coroutineScope.launch {
        try {
            val testPassNoticeList = tbPassesLoader.getTestPassNoticeDetails()
            viewModel.setTestPasses(testPassNoticeList)
        } catch (exception: Exception) {
            viewModel.handleTestPassError(exception)
        }
    }
}
