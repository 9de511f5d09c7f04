package com.dornerio.tbapp.analytics

import android.content.Context
import android.text.TextUtils
import bx0.*
import bx0.c_2
import bx0.d_2
import bx0.e_2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import app.analytics.events.AddToCartEvent
import app.analytics.events.AddToWishlistEvent
import app.analytics.events.AnalyticsEvent3
import app.analytics.events.InitiatePurchaseEvent
import events.ParametrizedAnalyticsEvent
import events.PurchaseAnalyticsEvent
import app.analytics.events.SignInAnalyticsEvent
import app.analytics.events.ViewContentEvent
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata

/**
 * Forwards analytics events to Branch, either as standard commerce events
 * or as custom events carrying their parameters.
 */
class AnalyticsEventRouter {

    companion object {

        /**
         * Sends [baseEvent] to Branch; events without a standard mapping are sent
         * as custom events with [extrParams]. Does nothing without a [Context].
         */
        fun track(
            context: Context?,
            baseEvent: AnalyticsEvent3,
            extrParams: HashMap<Any, Any>?
        ) {


            // A null context makes the call a no-op, since every Branch send needs one.
            context ?: return

            if (!isRoutable(baseEvent)) {
                // Events with no standard mapping go out as custom events, and are dropped if
                // extrParams is null or empty.
                trackCustomEvent(context, baseEvent,extrParams)
            } else {
                routeEvent(context, baseEvent)
                // Parametrized events are sent twice: once as the standard event and once as a
                // custom event with their own params.
                if (baseEvent is ParametrizedAnalyticsEvent) {
                    @Suppress("UNCHECKED_CAST") trackCustomEvent(context, baseEvent, baseEvent.params as HashMap<Any, Any>)
                }
            }
        }

        @Suppress("ComplexMethod")
        private fun isRoutable(event: AnalyticsEvent3): Boolean {
            return event is PurchaseAnalyticsEvent ||
                    event is SignInAnalyticsEvent ||
                    event is AddToCartEvent ||
                    event is InitiatePurchaseEvent ||
                    event is ViewContentEvent ||
                    event is AddToWishlistEvent
        }

        private fun routeEvent(
            context: Context,
            event: AnalyticsEvent3
        ) {
            when (event) {
                is PurchaseAnalyticsEvent -> {
                    val productName = event.productName
                    val productId = event.productID
                    val transId = event.transID
                    val quantity = event.quantity
                    val productType = event.productCategory
                    // isDirect false is reported as "Renewed"; currency is always INR here,
                    // whatever the event holds.
                    val purchaseType = if (event.isDirect) "Direct" else "Renewed"
                    val price = event.price
                    val couponCode = event.couponCode
                    val currency = "INR"

                    trackPurchase(
                        productName = productName,
                        transId = transId,
                        productId = productId,
                        purchaseType = purchaseType,
                        quantity = quantity,
                        currency = currency,
                        price = price,
                        productCategory = productType,
                        couponCode = couponCode,
                        context = context
                    )
                }
                is SignInAnalyticsEvent -> {
                    when (event.eventType) {
                        // Sign-up becomes a registration event, sign-in a custom event with its
                        // params, and any other sign-in type sends nothing.
                        AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_UP -> {
                            val userId = event.userid
                            val medium = event.medium
                            trackRegistration(userId, medium, context)
                        }
                        AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_IN -> {
                            @Suppress("UNCHECKED_CAST") trackCustomEvent(context, event, event.params as HashMap<Any, Any>)
                        }
                        else -> {
                        }
                    }
                }
                is InitiatePurchaseEvent -> {
                    trackInitiatePurchase(context, event)
                }
                is ViewContentEvent -> {
                    trackViewItem(context, event)
                }
                is AddToCartEvent -> {
                    trackAddToCart(context, event)
                }
                is AddToWishlistEvent -> {
                    trackAddToWishlist(context, event)
                }
                else -> {
                }
            }
        }

        private fun trackCustomEvent(
            context: Context,
            event: AnalyticsEvent3,
            params: HashMap<Any, Any>?
        ) {
            // Needs a non-empty event name and at least one parameter, otherwise nothing is sent.
            if (!TextUtils.isEmpty(event.eventName) && params!=null  && params.size>0) {
                val customParams =  c_2((event.eventName))

                for ((k, v) in params.entries) {
                    // Only String keys are kept; non-String values are sent as their toString(),
                    // and entries with non-String keys are skipped.
                    if(k is String && v is String){
                        customParams.g(k,v)
                    }else{
                        if(k is String){
                            customParams.g(k,v.toString())
                        }

                    }

                }
                customParams.i(context)
            }
        }
        private fun trackAddToWishlist(
            context: Context,
            event: AddToWishlistEvent
        ) {
            val params = event.getAttributes()
            val items = params.items
            // One object collects metadata across the loop, so each later send carries every item
            // seen so far.
            val branchUniversalObject = BranchUniversalObject()
            val currency = params.currency
            val ecommerceCurrency = d_2.a(currency)

            // One wishlist event is sent per item, including items that are not CourseResponse,
            // which add no metadata.
            for (any in items) {
                if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(product.titles)
                            .e(params.category)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(product.cost.toDouble(), ecommerceCurrency, )
                            .j(product.id)
                    )
                }

                c_2(a_2.ADD_TO_WISHLIST)
                        .k(ecommerceCurrency)
                        .l(params.screenName)
                        .g("productID", params.productId)
                        .g("superGroupID", params.merchantId)
                        .g("superGroup", params.category)
                        .f(branchUniversalObject)
                        .i(context)
            }
        }

        private fun trackViewItem(
            context: Context,
            event: ViewContentEvent
        ) {
            val params = event.attributes
            val items = params.items
            val branchUniversalObject = BranchUniversalObject()
            // Currency here is derived from params.category rather than a currency field.
            val currency = params.category
            val ecommerceCurrency = d_2.a(currency)

            // Each item adds metadata and then sends its own view event; unmatched item types
            // still trigger a send with the metadata gathered so far.
            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.e(
                        ContentMetadata()
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .e(params.label)
                            .h(pass.titles)
                            .c(pass.cost.toDouble(), ecommerceCurrency)
                            .j(pass._id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(product.titles)
                            .g(e_2.SOFTWARE)
                            .e(params.label)
                            .i(1.0)
                            .c(product.cost.toDouble(), ecommerceCurrency)
                            .j(product.id)
                    )
                } else if (any is TestSeriesSectionsResponses) {
                    val sectionsResponse = any
                    // Any null along this getter chain throws and aborts the remaining items.
                    val testSeriesResponse = sectionsResponse.getTestSeriesResponse()
                    val testSeries = testSeriesResponse!!.testSeries
                    val details = testSeries.getDetails()
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(details!!.name)
                            .e(params.label)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(testSeries.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .j(details.id)
                    )
                } else if (any is VelviRaResponse) {
                    val velviRaResponse = any
                    val courseDetail = velviRaResponse.getCourseResponse()
                    val product = courseDetail!!.data.product
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(product.titles)
                            .e(params.label)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(product.cost.toDouble(), ecommerceCurrency)
                            .j(product.id)
                    )
                }

                c_2(a_2.VIEW_ITEM)
                        .k(ecommerceCurrency)
                        .l(params.count)
                        .g("productID", params.screenName)
                        .g("superGroupID", params.sectionName)
                        .g("target", params.itemName)
                        .g("superGroup", params.label)
                        .f(branchUniversalObject)
                        .i(context)
            }
        }

        /**
         * medium is reported under the "fb_registration_method" key.
         */
        private fun trackRegistration(userId: String, medium: String, context: Context) {
            c_2(a_2.COMPLETE_REGISTRATION)
                    .g("fb_registration_method", medium)
                    .g("userId", userId)

                    .i(context)
        }

        private fun trackPurchase(
            productName: String,
            transId: String,
            productId: String,
            purchaseType: String,
            quantity: Int,
            currency: String,
            price: Double,
            productCategory: String,
            couponCode: String,
            context: Context
        ) {
            val universalObject = BranchUniversalObject()
            // Quantity goes into the metadata as a double; price is taken as already in INR.
            universalObject.e(
                ContentMetadata()
                    .h(productName)
                    .c(price, d_2.INR)
                    .i(quantity.toDouble())
                    .j(productId)
            )
            // Price is sent as the event revenue and transId as the transaction id; the currency
            // string is also added as a custom "fb_currency" parameter.
            c_2(a_2.PURCHASE)
                .g("fb_currency", currency)
                .k(d_2.INR)
                .f(universalObject)
                .l(price)
                .g("Purchase Type", purchaseType)

                .g("Product Id", productId)
                .g("Product Type", productCategory)
                .g("Product Name", productName)
                .m(transId)
                .j(couponCode)

                .i(context)
        }

        private fun trackInitiatePurchase(
            context: Context,
            event: InitiatePurchaseEvent
        ) {
            val params = event.attributes
            val items = params.cartItems
            val branchUniversalObject = BranchUniversalObject()
            val currency = params.currency
            val ecommerceCurrency = d_2.a(currency)

            // As in the other commerce events, one initiate-purchase event is sent per cart item,
            // with metadata accumulating.
            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.e(
                        ContentMetadata()
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .h(pass.title)
                            .e(params.orderId)
                            .c(pass.cost.toDouble(), ecommerceCurrency)
                            .a("Product Name", params.couponCode)
                            .a("Product Id", params.productId)
                            .j(pass._id)
                    )
                } else if (any is TestSeries) {
                    val series = any
                    val details = series.getDetails()
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(details!!.name)
                            .e(params.orderId)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(series.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .a("Product Name", params.couponCode)
                            .a("Product Id", params.productId)
                            .j(details.id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(product.titles)
                            .e(params.orderId)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .a("Product Name", params.couponCode)
                            .a("Product Id", params.productId)
                            .c(product.cost.toDouble(), ecommerceCurrency)
                            .j(product.id)
                    )
                }

                // Custom keys such as "hasExpiredPass" carry unrelated fields like isPremium; the
                // key names and values are sent exactly as written.
                c_2(a_2.INITIATE_PURCHASE)
                        .k(ecommerceCurrency)

                        .l(params.selectedTab)
                        .g("productID", params.productId)
                        .g("superGroupID", params.userEmail)
                        .g("target", params.userPhone)
                        .g("duration", params.itemCount.toString())
                        .g("superGroup", params.orderId)
                        .g("Product Name", params.couponCode)
                        .g("Product Id", params.productId)
                        .g("hasExpiredPass", params.premium.toString())
                        .g("hoursLeftBeforePurchase", params.retryCount.toString())
                        .g("isLoggedIn", params.offerApplied.toString())
                        .g("screen", params.paymentMode)
                        .g("hasActivePass", params.emiEligible.toString())
                        .g("inGroup", params.codAvailable.toString())
                        .g("quantity", params.discountPercent.toString())
                        .f(branchUniversalObject)
                        .i(context)
            }
        }

        private fun trackAddToCart(
            context: Context,
            event: AddToCartEvent
        ) {
            val response = event.getAddToCartAttributes()
            val items = response.items
            val branchUniversalObject = BranchUniversalObject()
            // Currency is derived from cartId.
            val currency = response.cartId
            val ecommerceCurrency = d_2.a(currency)

            // One add-to-cart event is sent per item; TBPass, CourseResponse and TestSeries items
            // add metadata.
            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.e(
                        ContentMetadata()
                            .g(e_2.SOFTWARE)
                            .e(response.lastViewedScreen)
                            .i(1.0)
                            .h(pass.title)
                            .c(pass.cost.toDouble(), ecommerceCurrency)
                            .j(pass._id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(product.titles)
                            .e(response.lastViewedScreen)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(product.cost.toDouble(), ecommerceCurrency, )
                            .j(product.id)
                    )
                } else if (any is TestSeries) {
                    val series = any
                    val details = series.getDetails()
                    branchUniversalObject.e(
                        ContentMetadata()
                            .h(details!!.name)
                            .e(response.lastViewedScreen)
                            .g(e_2.SOFTWARE)
                            .i(1.0)
                            .c(series.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .j(details.id)
                    )
                }

                c_2(a_2.ADD_TO_CART)
                        .k(ecommerceCurrency)
                        .l(response.discountRate)
                        .g("productID", response.billingAddress)
                        .g("superGroupID", response.paymentToken)
                        .g("target", response.couponCode)
                        .g("superGroup", response.lastViewedScreen)
                        .f(branchUniversalObject)
                        .i(context)
            }
        }
    }
}
