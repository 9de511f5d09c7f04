package app.api2

import io.reactivex.Single
import retrofit2.http.GET

interface ProductApi {
    @GET("api/v2/products/tbpasses")
    fun getTbPasses(): Single<Any>

    /** The template X list screen's items (XRepository). */
    @GET("api/v2/products/x")
    fun getX(): Single<Any>
}
