/*
 * Loads a product overview from ProductsRepo on the IO dispatcher and maps the first class in the
 * response into a CourseDetailsModel for a course landing page. The use case is called as a
 * function, and it returns null instead of throwing when the fetch fails, when mapping throws, or
 * when the response has no data or no classes. All fields come from that single class: FAQs, a map
 * of display labels to feature values, promo media, language details and live-class details.
 */
package app.course.landing

import app.daltevia.model.CourseDetailsModel
import app.daltevia.model.FacultyBannerList
import app.daltevia.model.FacultyPromotedMedia
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obredex.model.FaqModel

class GetDalteViaOverviewUseCase(
    private val productsRepo: ProductsRepo,
) {

    suspend operator fun invoke(
        productId: String,
        productType: String,
        lang: String
    ): CourseDetailsModel? {
        // The fetch and the mapping sit in separate try blocks, so a failed request returns early
        // before response is ever read.
        val response = try {
            // withContext runs the repository call on IO and resumes in the caller's context
            // afterwards.
            withContext(Dispatchers.IO) {
                productsRepo.fetchDalteViaOverview(
                    productId,
                    productType,
                    lang
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return try {
            response.data?.let {
                // Only the first class is used, and a null or empty class list yields null.
                if (it.classes.isNullOrEmpty().not()) {
                    val product = it.classes?.first()
                    val PLTId = product?.promoEntityLessonId
                    // The goal id comes from the first purchaseInfo entry whose type is
                    // "goalSubs", and is null when there is none.
                    val id = product?.purchaseInfo?.find { it.type == "goalSubs" }?.id

                    val faqList = arrayListOf<FaqItem>()

                    val featuresMap = mutableMapOf<String, String>()

                    // Only features of type "Video" are recorded, and they share the "Videos" key,
                    // so the last match's count wins.
                    product?.classInfo?.classFeature?.features?.forEach {
                        if (it?.type == "Video") {
                            val count = "${it.count}"
                            featuresMap["Videos"] = count
                        }
                    }

                    // Each FAQ entry is itself a list, and only its first item is kept; null or
                    // empty entries are skipped.
                    product?.classInfo?.faqs?.forEach { list ->
                        val faqItem = list?.firstOrNull()
                        faqItem?.let { faq ->
                            faqList.add(FaqItem(faq.question, faq.answer, false))
                        }
                    }

                    // Prefer a promo video; otherwise fall back to the image banners
                    val videoPromotedMedia = product?.classInfo?.promotedMedia?.firstOrNull {
                        // A video qualifies only with a non-empty itemId, because that id becomes
                        // videoId.
                        it.type.equals("video", ignoreCase = true) && !it.itemId.isNullOrEmpty()
                    }
                    // With a video, the list holds that single item, tagged with the course and
                    // promo lesson ids. Otherwise it holds every media whose type contains "image"
                    // (case-sensitive), or null if promotedMedia is null. For example, types
                    // ["Video" with an empty itemId, "image"] produce just the image item.
                    val facultyPromotedMediaList =
                        if (videoPromotedMedia != null) mutableListOf(
                            FacultyPromotedMedia(
                                facultyId = videoPromotedMedia.facultyId,
                                type = videoPromotedMedia.type,
                                courseId = productId,
                                videoId = videoPromotedMedia.itemId,
                                promoEntityLessonId = PLTId
                            )
                        )
                        else product?.classInfo?.promotedMedia
                            ?.filter { it.type.contains("image") }
                            ?.map {
                                FacultyPromotedMedia(
                                    facultyId = it.facultyId,
                                    image = it.imageUrl,
                                    type = it.type
                                )
                            }

                    // When tags exist, the first tag's title is both stored under "Course
                    // Language" and returned; otherwise the language is the empty string.
                    val language: String? = if(!product?.classProperties?.languagesTags.isNullOrEmpty()) {
                        featuresMap["Course Language"] =
                            "${product?.classProperties?.languagesTags?.first()?.title}"
                        product?.classProperties?.languagesTags?.first()?.title
                    } else ""

                    // Material Language goes into the feature map only when the value is not
                    // blank, although the model below always receives it.
                    if (!product?.classProperties?.materialLangInfo.isNullOrBlank()) {
                        featuresMap["Material Language"] =
                            "${product?.classProperties?.materialLangInfo}"
                    }

                    // Pitch points pass through only when the class type equals "Live Class",
                    // ignoring case. The same test sets isClassTypeLiveClass.
                    val liveClassPitchPoints = if (product?.classProperties?.classType?.type.equals(
                            "Live Class",
                            ignoreCase = true
                        )
                    ) {
                        product?.pitchPoints
                    } else {
                        null
                    }

                    // A missing name, material language or redirect reason becomes the empty
                    // string, and a missing delisted flag becomes false. faqItemModel is null when
                    // no FAQ was collected.
                    CourseDetailsModel(
                        courseId = productId,
                        courseName = product?.titles ?: "",
                        courseLanguage = language ?: "",
                        materialLanguage = product?.classProperties?.materialLangInfo ?: "",
                        coachingName = product?.coachingName,
                        curriculumPdf = product?.classProperties?.curriculum?.url,
                        facultyBannerList = FacultyBannerList(facultyPromotedMediaList),
                        goalId = id,
                        faqItemModel = if (faqList.isNotEmpty()) FaqModel(faqList) else null,
                        promoEntityLessonId = PLTId,
                        instructors = product?.classProperties?.instructors,
                        isCourseDeListed = product?.isDelisted ?: false,
                        redirectCourseId = product?.classProperties?.redirect?.courseId,
                        redirectReason = product?.classProperties?.redirect?.reason  ?: "",
                        ixbeVexPitchPoint = liveClassPitchPoints,
                        isClassTypeLiveClass = "Live Class".equals(
                            product?.classProperties?.classType?.type,
                            true
                        ),
                        classFeatures = featuresMap,
                    )

                } else null
            }
        } catch (e: Exception) {
            // Mapping errors are printed and turned into null, just like fetch errors.
            e.printStackTrace()
            null
        }
    }
}
