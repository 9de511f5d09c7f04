/*
 * Builds the ordered syllabus entries for a product on the IO dispatcher. fetchSyllabus requests
 * subject data and the demo modules count at the same time. It then puts a "Demo Lessons" entry
 * first when that count is positive, followed by one entry per subject.
 */
package app.course.landing

import app.daltevia.model.SuperSyllabus
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CourseSyllabusUseCase(
    private val productsRepo: ProductsRepo,
) {
    suspend fun fetchSyllabus(productId: String,source : String,entityId:String): List<SuperSyllabus> = withContext(Dispatchers.IO) {
        val syllabusList = mutableListOf<SuperSyllabus>()

        // The subject request starts before the demo call, so both run in parallel, and the await
        // below joins them.
        val currentSectionList = async{
            productsRepo.fetchSubjectFilter(
                productId,
                fields = "{ \"subjects\": { \"name\": 1, \"sectionCount\": 1 } }"
            )
        }

        val demoLessonsData = productsRepo.fetchCourseDemo(
            productId,
            "{ \"modulesCount\": 1 }"
        )
        val demoLessonsCount = demoLessonsData.data.modulesCount
        // A missing modulesCount or demoLessonsCount counts as zero, so no demo entry is added.
        val hasDemo = (demoLessonsCount?.demoLessonsCount?:0)>0
        val finalList = currentSectionList.await().data?.subjects

        if(hasDemo){
            val demoSyllabus = SuperSyllabus(
                productId,
                "Demo Lessons",
                0,
                true,
                source,
                entityId,
                demoLessonsCount?.video,
                true)
            syllabusList.add(0,demoSyllabus)
        }

        // When demo lessons are present they take index 0, so subjects shift by one.
        finalList?.forEachIndexed { index, it ->
            val syllabus = SuperSyllabus(
                productId,
                it.name,
                if(hasDemo) index + 1 else index,
                true,
                source,
                entityId,
                it.chaptersCount)
            // With a demo entry and subjects A and B, the list ends up as demo at 0, A at 1 and B
            // at 2. Without a demo entry, A is at 0.
            syllabusList.add(if(hasDemo) index + 1 else index ,syllabus)
        }
        syllabusList
    }

}
