/*
 * Posts an EntityEventModel to whatever URL the caller passes. Because @POST has no path, the @Url
 * argument is the whole endpoint. The response arrives as a Single, which sends nothing until
 * subscribed.
 */
package app.api2

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import events.EntityEventModel
import events.EntityEventResponse

interface ProductItemApi {
    @POST
    fun getProductItems(
        @Url url: String,
        @Body requestBody: EntityEventModel,
    ): Single<EntityEventResponse>
}
