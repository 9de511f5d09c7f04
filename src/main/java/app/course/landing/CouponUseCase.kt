/*
 * Wraps a DraveToRepository, received through the constructor and stored as a private property.
 */
package app.course.landing

import com.dornerio.tbapp.repo.repositories.DraveToRepository

class CouponUseCase(
    private val draveToRepository: DraveToRepository,
) {
}
