package courses.domain

/** How many features a course card lists. */
class FeatureCountUseCase {
    operator fun invoke(features: List<*>): Int = features.size
}
