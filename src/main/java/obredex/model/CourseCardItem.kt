package obredex.model

import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails

/**
 * A course in a goal's course lists. The lists build it from different course responses and name
 * the values as those do; each shown value takes the first of its names that is set.
 */
class CourseCardItem(
    id: String? = null,
    title: String? = null,
    logo: String? = null,
    image: String? = null,
    url: String? = null,
    videoCount: String? = null,
    features: String? = null,
    instructorName: String? = null,
    instructorLogo: String? = null,
    coachingName: String? = null,
    coachingDescription: String? = null,
    language: String? = null,
    batchLang: String? = null,
    languageText: String? = null,
    cardBadge: LormeRexCardBadgeDetails? = null,
    cardBadgeDetails: LormeRexCardBadgeDetails? = null,
    bottomOptionData: LormeRexCardBadgeDetails? = null,
    price: String? = null,
    validity: String? = null,
) {
    val courseId: String = id.orEmpty()
    val courseName: String = title.orEmpty()
    val thumbnail: String = logo ?: image ?: url.orEmpty()
    val iconUrl: String get() = thumbnail
    val videoCount: String = videoCount ?: features.orEmpty()
    val instructorName: String = instructorName.orEmpty()
    val coachingName: String = coachingName ?: coachingDescription ?: instructorLogo.orEmpty()
    val language: String = language ?: batchLang ?: languageText.orEmpty()
    val badge: LormeRexCardBadgeDetails = cardBadge ?: cardBadgeDetails ?: bottomOptionData ?: LormeRexCardBadgeDetails()
    val badgeDetails: LormeRexCardBadgeDetails get() = badge
    val price: String = price.orEmpty()
    val buyPrice: String get() = price
    val validity: String = validity.orEmpty()
    val courseDuration: String get() = validity

    /** How the course is taught, as shown on the card: its video count, else its coaching. */
    val courseMode: String get() = videoCount.ifEmpty { coachingName }
}
