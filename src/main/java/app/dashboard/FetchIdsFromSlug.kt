/*
 * Resolves the given slug bodies to IDs through FetchSlugIdsAsync, then wraps the returned data
 * together with this class's own slug.
 */
package app.dashboard

import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.OnGetIDSResponse
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchIdsFromSlug(private val slug: String, private val repo: DashboardRepository, private val list: ArrayList<GetIDsFromSlugBody>) {
    suspend operator fun invoke(scope: CoroutineScope): OnGetIDSResponse {
        // The result is awaited at once, but the call runs as a child of scope, so cancelling
        // scope cancels it.
        val data = scope.async { FetchSlugIdsAsync(repo, list).invoke() }
        return OnGetIDSResponse(data.await().data, slug)
    }
}
