/*
 * Sends the whole list of slug bodies in one dashboard service call and returns the raw ID
 * response; FetchIdsFromSlug then uses its data field.
 */
package app.dashboard

import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugResponse
import java.util.ArrayList

class FetchSlugIdsAsync(
    private val repo: DashboardRepository,
    private val list: ArrayList<GetIDsFromSlugBody>
) {
    suspend operator fun invoke(): GetIDsFromSlugResponse = repo.getDashboardService().getIdsFromSlugs(list)
}
