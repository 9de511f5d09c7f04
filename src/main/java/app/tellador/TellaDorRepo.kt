/*
 * Fetches skill-course programs over Retrofit and maps them into the card-list model the screen
 * shows. The public call sends one request through TellaDorService, awaits the value from
 * safeAsync, and converts it with a private extension. The extension builds one card per product.
 */
package app.tellador

import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.network.BaseRepo

class TellaDorRepo : BaseRepo() {
    private val service: TellaDorService = retrofit.create(TellaDorService::class.java)

    suspend fun fetchNewProgramSkillCourses(): NewProgramCardList {
        val skillCourses = safeAsync {
            val service = service ?: return@safeAsync null
            // Asks for the first page (skip 0) of skill courses, keeping enrolled ones and
            // dropping free ones; limit uses the service default.
            service.getAllPrograms(
                isSkillCourse = true,
                skip = 0L,
                excludeEnrolled = false,
                excludeFree = true,
                projection = projection
            )
        }.await()

        return skillCourses.toProgramCardList()
    }

    /**
     * Works on a nullable receiver, so a null response, missing data or missing products all give
     * an empty list with the flag false.
     */
    private fun CourseCategoriesContent?.toProgramCardList(): NewProgramCardList {
        val list = NewProgramCardList(list = mutableListOf(), changeBackgroundColor = false)
        this?.data?.products?.forEach {
            list.list.add(
                NewProgramCardDataModel(
                    classType = it?.classProperties?.titleAlias,
                    salaryPerMonth = it?.classInfo?.expectedSalary,
                    productId = it?._id,
                    gradient_type = it?.colorCode,
                    titles = it?.titles
                )
            )
            // Set on every iteration, so the flag ends true exactly when at least one product was
            // seen: three products give three cards and true, zero give none and false.
            list.changeBackgroundColor = true
        }
        return list
    }

    // Field projection sent with the classes request
    private val projection: String
        get() = "{\"labels\":1,\"products\":{\"_id\":1,\"titles\":1,\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1,\"titleAlias\":1},\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1},\"availTill\":1,\"hasAccess\":1,\"purchaseInfo\":1,\"colorCode\":1}}"
}
