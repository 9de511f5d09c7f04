/*
 * Fetches products for a comma-joined id string from the repository and turns each one into a
 * BookListItemCardData for list cards. Failures, whether the repository reports them or something
 * throws, come back as RequestResult.Error, so callers only branch on the result type.
 */
package app.studymaterial

import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.norreRen.SmartBookListDataResponse
import com.dornerio.tbapp.network.RequestResult
import torvevel.GoalBraneVikRepo

class GetBooksByPIdsUseCase(
    private val repo: GoalBraneVikRepo
) {

    // Fetch Books from P_ids
    suspend operator fun invoke(
        pIds: String,
        start: Int = 0,
        limit: Int = 10
    ): RequestResult<List<BookListItemCardData>?> {

        return try {
            val result = repo.fetchAllBooksByPIds(pIds, start, limit)
            if (result.success) {
                // A null payload returns Error straight out of invoke. A payload of another type
                // throws ClassCastException, which the catch below also turns into Error.
                val dataResponse =
                    result.data as SmartBookListDataResponse? ?: return RequestResult.Error(
                        Exception("Some Error Occurred")
                    )

                // If products is null, the result is Success(null) rather than an empty list. Null
                // entries still yield cards, with an empty id, title and image.
                RequestResult.Success(
                    dataResponse.products?.map { productDetails ->

                        val id = productDetails?.id.orEmpty()
                        val titles = productDetails?.titles.orEmpty()
                        // Each language tag becomes a LabelTagData. Colors missing from colorTheme
                        // fall back to fixed hex values for each dark, light and background slot.
                        // A missing tag list gives no labels.
                        val productTag = productDetails?.productTag?.languageTags?.map {
                            LabelTagData(
                                it.title,
                                it.colorTheme?.darkTheme ?: "#C6CCDA",
                                it.colorTheme?.darkBgTheme ?: "#5B5F69",
                                it.colorTheme?.lightTheme ?: "#383A3D",
                                it.colorTheme?.lightBgTheme ?: "#F7F8FA"
                            )
                        } ?: emptyList()
                        val image = productDetails?.thumbnailInfo?.url.orEmpty()
                        val oldCost = productDetails?.oldCost
                        // A missing current cost becomes 0.0, while oldCost stays nullable, so a
                        // card can have no previous price.
                        val cost = productDetails?.cost ?: 0.0
                        val userReviews = productDetails?.userReviews

                        val images = productDetails?.images
                        val description = productDetails?.description
                        BookListItemCardData(
                            id = id,
                            imageUrl = image,
                            labelTagDataList = productTag,
                            productName = titles,
                            productPriceBefore = oldCost,
                            productPriceAfter = cost,
                            null,
                            userReviewData = userReviews,
                            images = images,
                            description = description
                        )
                    }
                )
            } else {
                RequestResult.Error(Exception(result.message))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the message is kept in the new exception, so the stack trace is printed above
            // but is not carried in the result.
            RequestResult.Error(Exception(e.message))
        }
    }

}
