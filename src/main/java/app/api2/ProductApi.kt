package app.api2

import io.reactivex.Single
import retrofit2.http.GET

interface ProductApi {
    @GET("api/v2/products/tbpasses")
    fun getTbPasses(): Single<Any>
}
