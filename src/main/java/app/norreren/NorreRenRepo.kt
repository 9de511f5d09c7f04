/*
 * Turns SmartBook and coupon API responses into the item list the landing page renders, and into
 * book details and purchase data. getNorreRenLandingPageData does the full build: it fetches the
 * menu, derives the header, title filters and language tabs from it, fetches books for the chosen
 * filter and tab plus the banners, then buildLandingPageData assembles them in a fixed order. The
 * two getLandingPageDataForTarget methods reuse a built list and the menu response kept in it,
 * drop only the rows that change and refetch books. They fall back to the full build when no menu
 * response was kept. Purchase objects are built from product data, then given a best coupon and
 * sale details by further calls.
 */
package app.norreren

import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.common.BookDetailsResponse
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.common.ProductData
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.payment.SaleDetails
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject
import com.dornerio.tbapp.models.norreRen.SmartBookListItemData
import com.dornerio.tbapp.models.norreRen.NorreRenMenuDataResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.ListOfTagStatsModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.network.BaseRepo
import booklist.BookListItems
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.api2.CouponApi2
import app.api2.SmartBookApi
import app.goal.state.AppPrefs
import norreren.landing.NorreRenLandingPageItemsList
import norreren.landing.NorreRenLandingTopBarData

/**
 * Builds the NorreRen landing page, book details, coupon and purchase data from the SmartBook
 * and coupon APIs. Calls that go through safeAsync yield null on failure, so callers read their
 * results through null-safe chains.
 */
class NorreRenRepo : BaseRepo() {

    /**
     * Menu, book list, book details, terms, promotion state, banner and notify-me requests go
     * through this service.
     */
    private val norreRenService: SmartBookApi
        = getRetrofit().create(SmartBookApi::class.java)

    /**
     * Coupon verification and best-coupon lookups go through this service.
     */
    private val draveToService: CouponApi2
        = getRetrofit().create(CouponApi2::class.java)

    /**
     * Makes one title filter per menu entry, in menu order, none of them selected. A null entry or
     * missing fields give an empty title and id and a count of 0, and an entry flagged as
     * recommended has its title replaced by "Recommended".
     */
    private fun buildTitleFilters(response: NorreRenMenuDataResponse?): ListOfTitleCountDescriptionTypeFilter {
        val list = mutableListOf<TitleCountDescriptionTypeFilter>()
        val filter = ListOfTitleCountDescriptionTypeFilter(list)

        // Inside this loop, filter names the new entry, not the wrapper returned at the end.
        response?.menu?.forEach { menu ->
            val filter = TitleCountDescriptionTypeFilter(
                menu?.targetFamily?.title ?: "",
                menu?.targetFamily?.id ?: "",
                false,
                menu?.count ?: 0,
                "Books"
            )
            if (menu?.isRecommended == true) {
                filter.title = "Recommended"
            }
            list.add(filter)
        }

        return filter
    }

    private fun findFilterById(
        titleFilters: ListOfTitleCountDescriptionTypeFilter,
        itemId: String
    ): TitleCountDescriptionTypeFilter? {
        // Returns the first filter whose id equals itemId, or null when none does, as for an
        // unknown tab.
        return titleFilters.listOfTypes.firstOrNull { filter -> filter.id == itemId }
    }

    /**
     * The three keys set here are the ones buildBookParamsForBundle reads back.
     */
    private fun buildBookParams(bookId: String): MutableMap<String, String> {
        val map = mutableMapOf(
            Pair("_for", "book"),
            Pair("itemType", "book"),
            Pair("itemId", bookId)
        )

        return map
    }

    /**
     * Collects custom, then language, then category tags, in that order, each with its own color
     * theme and a fixed fallback color wherever a theme value is missing. A null menu or missing
     * tag groups give an empty list.
     */
    private fun buildLabelTags(menu: SmartBookListItemData?): MutableList<LabelTagData> {
        val list = mutableListOf<LabelTagData>()

        menu?.productTag?.customTags?.forEach { tag ->
            list.add(
                LabelTagData(
                    title = tag.title,
                    darkTextColor = tag.colorTheme?.darkTheme ?: "#C6CCDA",
                    darkBgColor = tag.colorTheme?.darkBgTheme ?: "#5B5F69",
                    lightTextColor = tag.colorTheme?.lightTheme ?: "#383A3D",
                    lightBgColor = tag.colorTheme?.lightBgTheme ?: "#F7F8FA"
                )
            )
        }

        menu?.productTag?.languageTags?.forEach { tag ->
            list.add(
                LabelTagData(
                    title = tag.title,
                    darkTextColor = tag.colorTheme?.darkTheme ?: "#C6CCDA",
                    darkBgColor = tag.colorTheme?.darkBgTheme ?: "#5B5F69",
                    lightTextColor = tag.colorTheme?.lightTheme ?: "#383A3D",
                    lightBgColor = tag.colorTheme?.lightBgTheme ?: "#F7F8FA"
                )
            )
        }

        menu?.productTag?.categoryTags?.forEach { tag ->
            list.add(
                LabelTagData(
                    title = tag.title,
                    darkTextColor = tag.colorTheme?.darkTheme ?: "#C6CCDA",
                    darkBgColor = tag.colorTheme?.darkBgTheme ?: "#5B5F69",
                    lightTextColor = tag.colorTheme?.lightTheme ?: "#383A3D",
                    lightBgColor = tag.colorTheme?.lightBgTheme ?: "#F7F8FA"
                )
            )
        }

        return list
    }

    /**
     * Finds the first menu entry whose target family id equals selectedId and makes one tab per
     * language it lists, with tag name and tag id both set to the language string. For example,
     * languages [All, Hindi] give tabs All (id empty) and Hindi (id Hindi), with All selected. No
     * matching entry gives an empty list.
     */
    private fun buildTagStats(response: NorreRenMenuDataResponse?, selectedId: String): ListOfTagStatsModel {
        val listOfTagStatsModel = ListOfTagStatsModel()
        val targetFamilyMenu = response
            ?.menu
            ?.firstOrNull { menu ->
                menu?.targetFamily?.id.equals(selectedId)
            }

        val list = listOfTagStatsModel.tagsStatsList
        targetFamilyMenu?.languageTabs?.forEach { language ->
            val model = TagStatsModel(language ?: "", language ?: "", false)
            if (model.tagName == "All") {
                // An empty tag id for All makes getBooksList send an empty lang, the same value it
                // sends when no tab is given at all.
                model.tagId = ""
            }
            list.add(model)
        }
        list.getOrNull(0)?.isSelected = true

        return listOfTagStatsModel
    }

    /**
     * Reads the sale details embedded in a listed book. Only a component of type bookUrgencyStrip
     * counts, and without one the result is null rather than a sale marked as off.
     */
    private fun buildSaleDetails(menuData: SmartBookListItemData?): SaleDetails? {
        val saleDetails = menuData?.saleDetails

        val urgent = saleDetails?.componentState?.firstOrNull { components ->
            components.type == "bookUrgencyStrip"
        }

        if (urgent == null) return null

        return SaleDetails(
            isSaleOn = urgent.isVisible,
            title = urgent.title ?: "",
            validTill = saleDetails?.validTill ?: "",
        )
    }

    /**
     * Uses the same strip lookup as buildSaleDetails, but on a promotion-state request for one
     * product, so a failed request also ends in null.
     */
    private suspend fun getSaleDetailsForProduct(productId: String, type: String?): SaleDetails? {
        return withContext(getIoDispatcher()) {
            val promotionState = safeAsync { norreRenService.getProductPromotionState(productId = productId, productType = type) }
                .await()
                ?.data
                ?.promotionState

            val urgent = promotionState?.componentState?.firstOrNull { components ->
                components.type == "bookUrgencyStrip"
            }

            if (urgent == null) return@withContext null

            SaleDetails(
                isSaleOn = urgent.isVisible,
                title = urgent.title ?: "",
                validTill = promotionState?.validTill ?: "",
            )
        }
    }

    /**
     * Each header text falls back to a fixed string when the menu is null or lacks that field.
     */
    private fun buildHeaderData(menuData: NorreRenMenuDataResponse?): NorreRenLandingTopBarData {
        return NorreRenLandingTopBarData(
            heading = menuData?.heading ?: "Acme NorreRen",
            subHeading = menuData?.subHeading ?: "For All Government Exams",
            description = menuData?.description ?: "Based on machine learning & data science technology",
        )
    }

    /**
     * Rows are added in this order: header, banner, title filters, language tabs, then books, each
     * only when its condition holds.
     */
    private fun buildLandingPageData(
        menuData: NorreRenMenuDataResponse?,
        headerData: NorreRenLandingTopBarData?,
        titleFilters: ListOfTitleCountDescriptionTypeFilter,
        tagsStatsModel: ListOfTagStatsModel,
        books: BookListItems,
        bannerData: AppBannerData?
    ): NorreRenLandingPageItemsList {
        val productsListItemCard = NorreRenLandingPageItemsList(
            bookMenuResponse = menuData
        )

        val list = productsListItemCard.itemsList

        if (headerData != null) {
            list.add(headerData)
        }

        // A null banner, or a null or empty data field, leaves the banner out, because the
        // comparison with false only holds for a non-empty list.
        if (bannerData?.data?.isNullOrEmpty() == false) {
            list.add(bannerData)
        }

        // A single title filter or a single language tab gives nothing to choose between, so these
        // rows appear only with two or more entries.
        if (titleFilters.listOfTypes.size > 1) {
            list.add(titleFilters)
        }

        if (tagsStatsModel.tagsStatsList.size > 1) {
            list.add(tagsStatsModel)
        }

        if (books.items.size > 0) {
            list.addAll(books.items)
        }

        return productsListItemCard
    }

    /**
     * The coupon is checked against a fixed client, item type and product id, with the purchase's
     * product id as itemId. This call is not wrapped in safeAsync, so a failed request reaches the
     * caller.
     */
    suspend fun applyCoupon(
        productPurchaseObject: SmartBookPurchaseObject,
        couponCode: String
    ): CouponCodeResponse {
        return withContext(getIoDispatcher()) {
            draveToService.verifyCouponCode(
                coupon = couponCode,
                client = "android",
                itemType = "book",
                productId = "book",
                itemId = productPurchaseObject.productId
            )
        }
    }

    /**
     * Attaches the page's component sequence and the terms to the book details before returning
     * them.
     */
    suspend fun fetchBookDetails(bookId: String): BookDetailsResponse? {
        return withContext(getIoDispatcher()) {

            // Each async is awaited right after it starts, so the sequence, details and terms
            // requests run one after another, not in parallel.
            val sequenceDataResponse = async {
                norreRenService.getBookDetailsSequence(productId = bookId, type = "bookPageSequence")
            }

            val sequenceResponse = sequenceDataResponse.await()
            val sequenceData = sequenceResponse.data
            // Only the first sequence's component sequences are attached, and this is null when
            // there are no sequences.
            val componentSequence = sequenceData.sequence?.getOrNull(0)?.componentSequences

            val bookDetailsResponse = async {
                norreRenService.getBookDetails(bookId = bookId)
            }

            val bookDetailsDataResponse = bookDetailsResponse.await()
            val bookDetails = bookDetailsDataResponse.data

            bookDetails?.sequence = componentSequence

            // Terms go through safeAsync, so a failed terms request leaves termsAndConditions null
            // yet still returns the details, while a failure in either earlier request reaches the
            // caller.
            val bookTermsResponse = safeAsync {
                norreRenService.getBookTerms(bookId, "book")
            }.await()

            bookDetails?.product?.termsAndConditions = bookTermsResponse?.data?.termsAndConditions

            bookDetails
        }
    }

    /**
     * Null ids or types are sent as empty strings, and the result is the first coupon returned, or
     * null when the list is empty or the request fails.
     */
    suspend fun getBestCoupon(productId: String?, type: String?): Coupon? {
        return withContext(getIoDispatcher()) {
            safeAsync {
                draveToService.getStudentCoupons(
                    prodIds = productId ?: "",
                    isBest = true,
                    type = type ?: ""
                )
            }
                .await()
                ?.data
                ?.coupons
                ?.getOrNull(0)
        }
    }

    /**
     * Runs on the caller's context, since there is no withContext here; getNorreRenLandingPageData
     * calls it from inside its own IO context.
     */
    suspend fun getBookMenu(): NorreRenMenuDataResponse? {
        return safeAsync {
            norreRenService.getSmartBookMenu()
        }
            .await()
            ?.data
    }

    suspend fun getBooksList(
        titleType: TitleCountDescriptionTypeFilter? = null,
        tagStats: TagStatsModel?,
        noBooksFound: Boolean = false
    ): BookListItems {
        return withContext(getIoDispatcher()) {
            // languageTabs is sent as true when noBooksFound is set or the filter's id is empty. A
            // null titleType gives false here unless noBooksFound is set, since the null-safe
            // check does not equal true.
            val skip = noBooksFound || titleType?.id?.isEmpty() == true

            val bookResponse = safeAsync {
                norreRenService.getBooksList(
                    tsgIds = titleType?.id ?: "",
                    lang = tagStats?.tagId ?: "",
                    languageTabs = skip
                )
            }.await()

            val books = bookResponse
                ?.data
                ?.products

            val bookItemList = BookListItems()

            // Each product becomes one card. A missing cost becomes 0.0, while a missing old cost
            // stays null.
            books?.forEach { item ->
                bookItemList.items.add(
                    BookListItemCardData(
                        id = item?.id ?: "",
                        imageUrl = item?.thumbnailInfo?.url ?: "",
                        labelTagDataList = buildLabelTags(item),
                        productName = item?.titles ?: "",
                        productPriceBefore = item?.oldCost,
                        productPriceAfter = item?.cost ?: 0.0,
                        saleDetails = buildSaleDetails(item),
                        userReviewData = item?.userReviews,
                        images = item?.images
                    )
                )
            }

            return@withContext bookItemList
        }
    }

    /**
     * The three keys are always put by buildBookParams, so each !! lookup finds a value, and the
     * book id is also stored as the predefined product ids.
     */
    fun buildBookParamsForBundle(bookId: String): DraveToBundle {
        val map = buildBookParams(bookId)
        val bundle = DraveToBundle(
            _for = map["_for"]!!,
            itemType = map["itemType"]!!,
            itemId = map["itemId"]!!
        )
        bundle.predefinedProductIds = bookId
        return bundle
    }

    /**
     * Switches the selected title tab: keeps the rows that do not depend on the tab, rebuilds the
     * language tabs for the new tab and refetches its books with the first language.
     */
    suspend fun getLandingPageDataForTargetSG(
        selectedTab: String,
        itemsList: NorreRenLandingPageItemsList
    ): NorreRenLandingPageItemsList {

        if(itemsList.bookMenuResponse == null) {
            return getNorreRenLandingPageData()
        }

        val productsList = NorreRenLandingPageItemsList(ArrayList(), itemsList.bookMenuResponse)

        // populate products list
        for (item in itemsList.itemsList) {
            // Keeps the header, banner and title-filter rows in their old order and drops the old
            // books and language tabs, which belong to the previous tab.
            if (item !is BookListItemCardData
                && item !is ListOfTagStatsModel
            ) {
                productsList.itemsList.add(item)
            }
        }

        // rebuild title filters and mark the selected tab
        val menuResponse = productsList.bookMenuResponse
        val titleFilters = buildTitleFilters(menuResponse)
        // This is looked up before the selection loop below, but the loop changes the same filter
        // objects, so this filter ends up marked as selected too.
        val filterConfig = findFilterById(titleFilters, selectedTab)

        for (title in titleFilters.listOfTypes) {
            title.isSelected = title.id == selectedTab
        }

        val tagsStatsModel = buildTagStats(menuResponse, selectedTab)
        tagsStatsModel.tagsStatsList.getOrNull(0)?.isSelected = true

        val tagConfig = tagsStatsModel.tagsStatsList.getOrNull(0)

        // A null filterConfig, as for an unknown tab, makes getBooksList send an empty tsgIds.
        val bookResponse = getBooksList(filterConfig, tagConfig)

        val list = productsList.itemsList

        // The new language tabs go after the kept rows, and the books after them, matching the
        // order of the full build.
        if (tagsStatsModel.tagsStatsList.size > 1) {
            list.add(tagsStatsModel)
        }

        if (bookResponse.items.size > 0) {
            list.addAll(bookResponse.items)
        }

        return productsList
    }

    /**
     * Switches only the language within a tab: every kept row, including the old language tabs,
     * stays, and only the books are replaced.
     */
    suspend fun getLandingPageDataForTargetSGAndLanguage(
        selectedTab: String,
        selectedLanguage: String,
        itemsList: NorreRenLandingPageItemsList
    ): NorreRenLandingPageItemsList {

        if(itemsList.bookMenuResponse == null) {
            return getNorreRenLandingPageData()
        }

        val productsList = NorreRenLandingPageItemsList(ArrayList(), itemsList.bookMenuResponse)

        // populate products list
        for (item in itemsList.itemsList) {
            if (item !is BookListItemCardData) {
                productsList.itemsList.add(item)
            }
        }

        // rebuild title filters and mark the selected tab
        val menuResponse = productsList.bookMenuResponse
        val titleFilters = buildTitleFilters(menuResponse)
        val filterConfig = findFilterById(titleFilters, selectedTab)

        for (title in titleFilters.listOfTypes) {
            title.isSelected = title.id == selectedTab
        }

        val tagsStatsModel = buildTagStats(menuResponse, selectedTab)

        for (tab in tagsStatsModel.tagsStatsList) {
            // A tab is selected when its tag id equals selectedLanguage, so an empty
            // selectedLanguage picks All, whose id was emptied. With no match, tagConfig is null
            // and books are fetched with an empty lang.
            tab.isSelected = tab.tagId == selectedLanguage
        }

        val tagConfig = tagsStatsModel.tagsStatsList.find { it.isSelected }

        val bookResponse = getBooksList(filterConfig, tagConfig)

        val list = productsList.itemsList

        if (bookResponse.items.size > 0) {
            list.addAll(bookResponse.items)
        }

        return productsList
    }

    /**
     * Builds the purchase object from product data, then fills in the best coupon and the sale
     * details from separate requests.
     */
    suspend fun getSmartBookPurchaseObject(
        data: ProductData,
        quantity: Int,
        isNeeded: String?,
        isDraveToEnabled: Boolean
    ): SmartBookPurchaseObject {
        // Price fields are the unit values multiplied by quantity: cost 120 with quantity 2 passes
        // 240 twice, and oldCost 150 passes 300.
        val purchaseObject = SmartBookPurchaseObject(
            data.id,
            data.titles,
            data.cost * quantity,
            data.oldCost * quantity,
            data.cost * quantity,
            quantity,
            null,
            buildBookParamsForBundle(data.id),
            null,
            null,
            data.type,
            data.isJuspayTrans,
            "",
            "",
            isNeeded
        )

        if (isDraveToEnabled) {
            // The best coupon is fetched only when isDraveToEnabled is set; otherwise it stays as
            // the constructor left it.
            purchaseObject.bestCoupon = getBestCoupon(purchaseObject.productId, purchaseObject.type)
        }

        // Sale details are always requested, after the coupon, so this method makes up to two
        // sequential network calls.
        purchaseObject.saleDetails = getSaleDetailsForProduct(purchaseObject.productId, purchaseObject.type)
        return purchaseObject
    }

    /**
     * With the default empty selectedId, no filter is selected unless a menu entry had a null
     * target family id, which became an empty id. Books are then fetched for the first filter,
     * which itself stays unselected.
     */
    suspend fun getNorreRenLandingPageData(selectedId: String = ""): NorreRenLandingPageItemsList {
        return withContext(getIoDispatcher()) {
            val response = getBookMenu()
            val headerData = buildHeaderData(response)
            val titleFilters = buildTitleFilters(response)
            for (title in titleFilters.listOfTypes) {
                title.isSelected = title.id == selectedId
            }
            // The fallback to the first filter makes books and language tabs load for some tab
            // even when selectedId matches none; an empty menu leaves this null.
            val filterConfig = titleFilters.listOfTypes.find { it.isSelected }
                ?: titleFilters.listOfTypes.getOrNull(0)

            val tagsStatsList = buildTagStats(response, filterConfig?.id ?: "")
            val tagConfig = tagsStatsList.tagsStatsList.getOrNull(0)

            val listItems = getBooksList(filterConfig, tagConfig)
            // Banners are requested for the student id read from preferences, with an empty string
            // when it is missing.
            val bannerData = getNorrerenBannersData(AppPrefs.buildStudentFromPrefs()._id ?: "")

            buildLandingPageData(
                response,
                headerData,
                titleFilters,
                tagsStatsList,
                listItems,
                bannerData
            )
        }
    }

    /**
     * A failed banner request gives null, which buildLandingPageData treats as having no banner.
     */
    suspend fun getNorrerenBannersData(studentId: String): AppBannerData? {
        return withContext(getIoDispatcher()) {
            safeAsync { norreRenService.getBannerByUrl(
                url = "https://banners.example/app/banners/",
                sid = studentId,
                page = "bookLandingPage"
            ) }.await()
        }
    }

    /**
     * This call is not wrapped in safeAsync, so a failed request reaches the caller instead of
     * returning null.
     */
    suspend fun sendNotifyMeRequest(productId: String, email: String): BaseResponse<String?>? {
        return withContext(getIoDispatcher()) {
            norreRenService.notifyMe(productId, email)
        }
    }
}
