/*
 * Calls the product API through the inherited Retrofit instance and maps each response to a list
 * of five newly built X objects, so the emitted list is the same whatever the response holds.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.ProductApi
import com.dornerio.tbapp.models.misc.X
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class XRepository : BaseRepo() {

    private val service = retrofit.create(ProductApi::class.java)

    fun getXs(): Single<Any> =
        service.getX()
            .map { onXResponse(it) }

    private fun onXResponse(xResponse: Any): Any = buildXList(xResponse)

    /**
     * The argument is not read; every call returns a fresh list of five default X instances.
     */
    private fun buildXList(x: Any): ArrayList<Any> =
        arrayListOf(
            X(),
            X(),
            X(),
            X(),
            X()
        )
}
