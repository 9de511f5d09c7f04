/*
 * Gives the dashboard its Retrofit services and helper repositories, each built lazily on first
 * access and then reused. Services come from the retrofit instance of BaseRepo. Public getters
 * expose them, and the repositories are built from the Resources passed in. It also holds a query
 * projection for post-purchase classes and turns a hamburger menu response into a success or error
 * result.
 */
package app.dashboard

import android.content.res.Resources
import api4.ApiService
import app.api2.CourseApi5
import app.api2.DoubtApi2
import app.api2.GalveVanApi
import app.api2.GoalApi
import app.api2.MainApi
import app.pass.pitch.HamburgerResult
import app.repo.galvevan.GalveVanRepository
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import retrofit2.HttpException
import retrofit2.Response
import userprofile.api.UserProfileApi

/**
 * The services and repositories the dashboard loads its sections from.
 */
class DashboardRepository(private val resources: Resources) : BaseRepo() {

    /**
     * The getter of each private delegated property is renamed with a "Value" suffix. Otherwise
     * its JVM name, such as getDashboardService, would clash with the public function of the same
     * name below.
     */
    @get:JvmName("dashboardServiceValue")

    private val dashboardService: MainApi by lazy { retrofit.create(MainApi::class.java) }
    @get:JvmName("superCommonServiceValue")
    private val superCommonService: GoalApi by lazy { retrofit.create(GoalApi::class.java) }
    @get:JvmName("notificationServiceValue")
    private val notificationService: GalveVanApi by lazy { retrofit.create(GalveVanApi::class.java) }
    @get:JvmName("walletServiceValue")
    private val walletService: CourseApi5 by lazy { retrofit.create(CourseApi5::class.java) }
    @get:JvmName("paymentServiceValue")
    private val paymentService: ApiService by lazy { retrofit.create(ApiService::class.java) }
    @get:JvmName("practiceRepositoryValue")
    private val practiceRepository by lazy { ExamInfoAndUpdatesRepo() }
    @get:JvmName("liveCoachingHelperValue")
    private val liveCoachingHelper by lazy { GalveVanRepository(resources) }
    @get:JvmName("profileServiceValue")
    private val profileService: UserProfileApi by lazy { retrofit.create(UserProfileApi::class.java) }
    @get:JvmName("doubtServiceValue")
    private val doubtService: DoubtApi2 by lazy { retrofit.create(DoubtApi2::class.java) }

    /** The student's classes. */
    val liveCoachingRepository: TestBookSelectRepo by lazy { TestBookSelectRepo(resources) }

    /**
     * The first call creates the service through retrofit.create, and later calls return the same
     * instance.
     */
    fun getDashboardService(): MainApi = dashboardService

    fun getSuperCommonService(): GoalApi = superCommonService

    fun getNotificationService(): GalveVanApi? = notificationService

    fun getWalletService(): CourseApi5? = walletService

    fun getPaymentService(): ApiService = paymentService

    fun getPracticeRepository(): ExamInfoAndUpdatesRepo = practiceRepository

    fun getLiveCoachingHelper(): GalveVanRepository = liveCoachingHelper

    /** The student's profile fields: mobile, date of birth and pincode. */
    fun getProfileService(): UserProfileApi = profileService

    fun getDoubtService(): DoubtApi2 = doubtService

    /** The classes shown after a course purchase: their ids, titles and logos. */
    fun getToastClassesQuery(): String = "{\"classes\":{\"_id\":1,\"titles\":1,\"courseLogo\":1}}"

    /** The loaded hamburger menu, or the failure when the call did not succeed. */
    fun toApiResult(response: Response<HamburgerDataResponse>): HamburgerResult? {
        // The body is read before the check, because a successful call can still have no body.
        val body = response.body()
        // Both conditions must hold for a success. For example, a 204 response is successful but
        // has a null body, so it becomes an Error.
        return if (response.isSuccessful && body != null) {
            HamburgerResult.Success(body)
        } else {
            // HttpException is built from the response itself, so its code and message carry to
            // the caller.
            HamburgerResult.Error(HttpException(response))
        }
    }
}
