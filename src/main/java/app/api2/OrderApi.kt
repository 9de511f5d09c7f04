/*
 * Declares Retrofit suspend endpoints for a book order: checking a pincode against a product,
 * reading and adding a delivery address, and placing the order with a goal id and an address id.
 */
package app.api2

import app.queries.AddressQuery
import app.queries.DeliveryQuery
import com.dornerio.tbapp.models.common.OrderValidationResponse
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    /**
     * This call has no return type, so the response body is ignored and only completion or a
     * thrown exception reaches the caller; both ids travel as query parameters on the POST.
     */
    @POST("api/v2/place-book-order")
    suspend fun placeBookOrder(
        @Query("goalId") goalId: String,
        @Query("addressId") addressId: String
    )

    @GET("/api/v1/validate-pincode")
    suspend fun getOrderValidationResponse(
        @Query("pincode") pincode: String,
        @Query("productId") productId: String,
        @Query("__projection") projection: String = DeliveryQuery.query()
    ): BaseResponse<OrderValidationResponse>

    @POST("/api/v1/new-address")
    suspend fun addDeliveryAddress(@Body address: StudentDeliveryAddress): BaseResponse<StudentDeliveryAddress?>

    @GET("/api/v1/recent-address")
    suspend fun getStudentDeliveryAddress(
        @Query("__projection") projection: String = AddressQuery.projection()
    ): BaseResponse<StudentDeliveryAddress?>
}
