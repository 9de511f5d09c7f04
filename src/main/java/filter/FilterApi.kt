package filter

import com.example.filter_dialog.models.FilterResponse
import t01.f_2
import t01.s_2
import t01.t

/**
 * Filter options are fetched per type, for example api/v2/subjects/filter, with a projection
 * limiting the returned fields.
 */
interface FilterApi {
    @f_2("api/v2/{type}/filter")
    suspend fun fetchFilters(
        @s_2("type") type: String,
        @t(value = "__projection") projection: String
    ): FilterResponse
}
