/*
 * Translates app analytics events into Branch events. track drops calls without a Context and
 * sends events that isRoutable rejects as custom events built from the caller's parameters. It
 * hands the rest to routeEvent, which picks a builder per event class. A routable
 * ParametrizedAnalyticsEvent is also sent as a custom event from its own params, so one call can
 * log two Branch events. The commerce builders share one pattern: they read an attribute object,
 * fill one BranchUniversalObject's content metadata from recognised item types, and log one Branch
 * standard event per item. All state is local to each call.
 */
package com.dornerio.tbapp.analytics

import android.content.Context
import android.text.TextUtils
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType
import io.branch.referral.util.ProductCategory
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


            // A null context ends the call before any event is built.
            context ?: return

            // extrParams is used only on this path; routable events ignore it.
            if (!isRoutable(baseEvent)) {
                trackCustomEvent(context, baseEvent,extrParams)
            } else {
                routeEvent(context, baseEvent)
                // Runs after the standard event, so a parametrized routable event also produces a
                // custom Branch event under the same eventName. The unchecked cast needs params to
                // be a HashMap at runtime.
                if (baseEvent is ParametrizedAnalyticsEvent) {
                    @Suppress("UNCHECKED_CAST") trackCustomEvent(context, baseEvent, baseEvent.params as HashMap<Any, Any>)
                }
            }
        }

        @Suppress("ComplexMethod")
        private fun isRoutable(event: AnalyticsEvent3): Boolean {
            // This list must match the branches in routeEvent. A class listed here but missing
            // there is routed and then dropped by the empty else. A class handled there but
            // missing here goes to trackCustomEvent instead.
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
                    // isDirect true gives "Direct", and false gives "Renewed".
                    val purchaseType = if (event.isDirect) "Direct" else "Renewed"
                    val price = event.price
                    val couponCode = event.couponCode
                    // Currency is fixed to INR for every purchase, and trackPurchase sends this
                    // string only as the fb_currency property.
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
                    // Only sign-up and sign-in types are handled; any other eventType on a
                    // SignInAnalyticsEvent logs nothing here.
                    when (event.eventType) {
                        AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_UP -> {
                            val userId = event.userid
                            val medium = event.medium
                            trackRegistration(userId, medium, context)
                        }
                        AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_IN -> {
                            // Sign-in has no standard mapping, so its params go out as a custom
                            // event. The cast needs params to be a HashMap at runtime.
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
            // Logs nothing when the name is empty or params is null or empty. Only String keys are
            // kept, and values that are not strings are stored via toString. For example, {"plan":
            // 3, 7: "x", "src": "home"} yields plan="3" and src="home", with key 7 dropped. If no
            // key is a String, the event is still logged, with no properties.
            if (!TextUtils.isEmpty(event.eventName) && params!=null  && params.size>0) {
                val customParams =  BranchEvent((event.eventName))

                for ((k, v) in params.entries) {
                    if(k is String && v is String){
                        customParams.addCustomDataProperty(k,v)
                    }else{
                        if(k is String){
                            customParams.addCustomDataProperty(k,v.toString())
                        }

                    }

                }
                customParams.logEvent(context)
            }
        }
        /**
         * Only CourseResponse items fill metadata: name, cost and id come from data.product, the
         * brand is params.category, and quantity 1 and the SOFTWARE category are fixed.
         */
        private fun trackAddToWishlist(
            context: Context,
            event: AddToWishlistEvent
        ) {
            val params = event.getAttributes()
            val items = params.items
            val branchUniversalObject = BranchUniversalObject()
            val currency = params.currency
            val ecommerceCurrency = CurrencyType.getValue(currency)

            // One ADD_TO_WISHLIST event is logged per item, so an empty list logs nothing. The
            // single universal object is reused, so a non-course item is logged with whatever
            // metadata the last course item set, or none.
            for (any in items) {
                if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(product.titles)
                            .setProductBrand(params.category)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(product.cost.toDouble(), ecommerceCurrency, )
                            .setSku(product.id)
                    )
                }

                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST)
                        .setCurrency(ecommerceCurrency)
                        .setDescription(params.screenName)
                        .addCustomDataProperty("productID", params.productId)
                        .addCustomDataProperty("superGroupID", params.merchantId)
                        .addCustomDataProperty("superGroup", params.category)
                        .addContentItems(branchUniversalObject)
                        .logEvent(context)
            }
        }

        /**
         * Same per-item pattern as the wishlist builder, but it matches four item types. The
         * currency lookup reads params.category, revenue is params.count, and params.label is the
         * brand for every type.
         */
        private fun trackViewItem(
            context: Context,
            event: ViewContentEvent
        ) {
            val params = event.attributes
            val items = params.items
            val branchUniversalObject = BranchUniversalObject()
            val currency = params.category
            val ecommerceCurrency = CurrencyType.getValue(currency)

            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setProductBrand(params.label)
                            .setProductName(pass.titles)
                            .setPrice(pass.cost.toDouble(), ecommerceCurrency)
                            .setSku(pass._id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(product.titles)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setProductBrand(params.label)
                            .setQuantity(1.0)
                            .setPrice(product.cost.toDouble(), ecommerceCurrency)
                            .setSku(product.id)
                    )
                } else if (any is TestSeriesSectionsResponses) {
                    val sectionsResponse = any
                    val testSeriesResponse = sectionsResponse.getTestSeriesResponse()
                    // These items need a non-null test series response, details and pricing.
                    // Otherwise the !! operators throw NullPointerException and the remaining
                    // items are not logged.
                    val testSeries = testSeriesResponse!!.testSeries
                    val details = testSeries.getDetails()
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(details!!.name)
                            .setProductBrand(params.label)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(testSeries.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .setSku(details.id)
                    )
                } else if (any is VelviRaResponse) {
                    val velviRaResponse = any
                    val courseDetail = velviRaResponse.getCourseResponse()
                    // A VelviRaResponse item needs a non-null course response for the same reason.
                    val product = courseDetail!!.data.product
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(product.titles)
                            .setProductBrand(params.label)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(product.cost.toDouble(), ecommerceCurrency)
                            .setSku(product.id)
                    )
                }

                // Logged once per item whatever its type, and an unmatched item carries the
                // metadata of the last matched one.
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                        .setCurrency(ecommerceCurrency)
                        .setRevenue(params.count.toDouble())
                        .addCustomDataProperty("productID", params.screenName)
                        .addCustomDataProperty("superGroupID", params.sectionName)
                        .addCustomDataProperty("target", params.itemName)
                        .addCustomDataProperty("superGroup", params.label)
                        .addContentItems(branchUniversalObject)
                        .logEvent(context)
            }
        }

        /**
         * medium goes under fb_registration_method and userId under userId. No content items or
         * currency are attached.
         */
        private fun trackRegistration(userId: String, medium: String, context: Context) {
            BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .addCustomDataProperty("fb_registration_method", medium)
                    .addCustomDataProperty("userId", userId)

                    .logEvent(context)
        }

        /**
         * Builds one content item for the product and logs a single PURCHASE event. Price and
         * currency type are INR whatever the currency argument, which only fills fb_currency.
         * Revenue is price as passed, not multiplied by quantity: price 499.0 with quantity 2
         * gives revenue 499.0 and metadata quantity 2.0.
         */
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
            universalObject.setContentMetadata(
                ContentMetadata()
                    .setProductName(productName)
                    .setPrice(price, CurrencyType.INR)
                    .setQuantity(quantity.toDouble())
                    .setSku(productId)
            )
            BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .addCustomDataProperty("fb_currency", currency)
                .setCurrency(CurrencyType.INR)
                .addContentItems(universalObject)
                .setRevenue(price)
                .addCustomDataProperty("Purchase Type", purchaseType)

                .addCustomDataProperty("Product Id", productId)
                .addCustomDataProperty("Product Type", productCategory)
                .addCustomDataProperty("Product Name", productName)
                .setTransactionID(transId)
                .setCoupon(couponCode)

                .logEvent(context)
        }

        /**
         * Matches TBPass, TestSeries and CourseResponse cart items. Each one also stores
         * couponCode and productId as custom metadata, with orderId as the brand.
         */
        private fun trackInitiatePurchase(
            context: Context,
            event: InitiatePurchaseEvent
        ) {
            val params = event.attributes
            val items = params.cartItems
            val branchUniversalObject = BranchUniversalObject()
            val currency = params.currency
            val ecommerceCurrency = CurrencyType.getValue(currency)

            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setProductName(pass.title)
                            .setProductBrand(params.orderId)
                            .setPrice(pass.cost.toDouble(), ecommerceCurrency)
                            .addCustomMetadata("Product Name", params.couponCode)
                            .addCustomMetadata("Product Id", params.productId)
                            .setSku(pass._id)
                    )
                } else if (any is TestSeries) {
                    val series = any
                    val details = series.getDetails()
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(details!!.name)
                            .setProductBrand(params.orderId)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(series.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .addCustomMetadata("Product Name", params.couponCode)
                            .addCustomMetadata("Product Id", params.productId)
                            .setSku(details.id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(product.titles)
                            .setProductBrand(params.orderId)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .addCustomMetadata("Product Name", params.couponCode)
                            .addCustomMetadata("Product Id", params.productId)
                            .setPrice(product.cost.toDouble(), ecommerceCurrency)
                            .setSku(product.id)
                    )
                }

                // One INITIATE_PURCHASE event per cart item. Property keys differ from the fields
                // that fill them (for example "quantity" holds discountPercent and "isLoggedIn"
                // holds offerApplied), so trace a value by its source field. Non-string fields are
                // sent via toString.
                BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                        .setCurrency(ecommerceCurrency)

                        .setRevenue(params.selectedTab.toDouble())
                        .addCustomDataProperty("productID", params.productId)
                        .addCustomDataProperty("superGroupID", params.userEmail)
                        .addCustomDataProperty("target", params.userPhone)
                        .addCustomDataProperty("duration", params.itemCount.toString())
                        .addCustomDataProperty("superGroup", params.orderId)
                        .addCustomDataProperty("Product Name", params.couponCode)
                        .addCustomDataProperty("Product Id", params.productId)
                        .addCustomDataProperty("hasExpiredPass", params.premium.toString())
                        .addCustomDataProperty("hoursLeftBeforePurchase", params.retryCount.toString())
                        .addCustomDataProperty("isLoggedIn", params.offerApplied.toString())
                        .addCustomDataProperty("screen", params.paymentMode)
                        .addCustomDataProperty("hasActivePass", params.emiEligible.toString())
                        .addCustomDataProperty("inGroup", params.codAvailable.toString())
                        .addCustomDataProperty("quantity", params.discountPercent.toString())
                        .addContentItems(branchUniversalObject)
                        .logEvent(context)
            }
        }

        /**
         * Same per-item pattern for ADD_TO_CART: the currency lookup reads cartId,
         * lastViewedScreen is both the brand and "superGroup", and revenue is discountRate.
         */
        private fun trackAddToCart(
            context: Context,
            event: AddToCartEvent
        ) {
            val response = event.getAddToCartAttributes()
            val items = response.items
            val branchUniversalObject = BranchUniversalObject()
            val currency = response.cartId
            val ecommerceCurrency = CurrencyType.getValue(currency)

            for (any in items) {
                if (any is TBPass) {
                    val pass = any
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setProductBrand(response.lastViewedScreen)
                            .setQuantity(1.0)
                            .setProductName(pass.title)
                            .setPrice(pass.cost.toDouble(), ecommerceCurrency)
                            .setSku(pass._id)
                    )
                } else if (any is CourseResponse) {
                    val data = any.data
                    val product = data.product
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(product.titles)
                            .setProductBrand(response.lastViewedScreen)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(product.cost.toDouble(), ecommerceCurrency, )
                            .setSku(product.id)
                    )
                } else if (any is TestSeries) {
                    val series = any
                    val details = series.getDetails()
                    branchUniversalObject.setContentMetadata(
                        ContentMetadata()
                            .setProductName(details!!.name)
                            .setProductBrand(response.lastViewedScreen)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .setQuantity(1.0)
                            .setPrice(series.getPricing()!!.cost.toDouble(), ecommerceCurrency)
                            .setSku(details.id)
                    )
                }

                // Logged for every item, matched or not, each time with the shared universal
                // object.
                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                        .setCurrency(ecommerceCurrency)
                        .setRevenue(response.discountRate)
                        .addCustomDataProperty("productID", response.billingAddress)
                        .addCustomDataProperty("superGroupID", response.paymentToken)
                        .addCustomDataProperty("target", response.couponCode)
                        .addCustomDataProperty("superGroup", response.lastViewedScreen)
                        .addContentItems(branchUniversalObject)
                        .logEvent(context)
            }
        }
    }
}
