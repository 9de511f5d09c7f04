package com.dornerio.tbapp.repo.repositories

import app.api2.CouponApi
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponError
import com.dornerio.tbapp.network.BaseRepo
import java.lang.annotation.Annotation
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import vx0.s_2

class CouponRepository: BaseRepo() {
    private val couponService = getRetrofit().create(CouponApi::class.java)

    fun applyCoupon(
        couponCode: String,
        _for: String,
        itemType: String,
        itemId: String,
        forceApply: Boolean = false,
        appliedFromId: String = "",
        appliedFromType: String = "",
        appliedFromFor: String = "",
        appliedFromComponent: String = "",
    ): s_2<CouponCodeResponse>? {
        // The platform is always sent as "android". The appliedFrom arguments are accepted but not
        // forwarded.
        return couponService?.getCouponResponse(
            couponCode,
            "android",
            _for,
            itemType,
            itemId,
            forceApply
        )
    }

    fun mapCouponError(e: Throwable?): Throwable? {
        return if (e is HttpException) {
            // Parses the HTTP error body into a CouponError with the same Retrofit converters.
            val errorConverter: Converter<ResponseBody, CouponError?> = getRetrofit()
                .responseBodyConverter(CouponError::class.java, arrayOfNulls<Annotation>(0))
            val error = errorConverter.convert(e.response()?.errorBody())
            if (error != null) {
                // Only a body with success false turns into a Throwable carrying the server
                // message. A parsed success or an unreadable body gives null, and non-HTTP errors
                // pass through unchanged.
                if (!error.success) Throwable(error.message) else null
            } else {
                null
            }
        } else e
    }
}
