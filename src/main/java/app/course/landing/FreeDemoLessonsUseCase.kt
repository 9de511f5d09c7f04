/*
 * Turns a product's course-demo response into one LessonModel per entity, fetching on the IO
 * dispatcher. For each entity it picks a playable module id, takes a teacher image from the
 * section module whose id matches the entity key, and takes the first instructor's name and first
 * subject's name, each defaulting to an empty string.
 */
package app.course.landing

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FreeDemoLessonsUseCase(
    val productsRepo: ProductsRepo
){
    suspend fun getFreeDemoLessons(productId: String): List<LessonModel> = withContext(Dispatchers.IO) {

        // The result is awaited right away, so the fetch does not overlap any other work here.
        val demoLessonsResponseDeferred = async {
            productsRepo.fetchCourseDemo(productId, "")
        }

        val demoLessonsData = demoLessonsResponseDeferred.await()
        val entities = demoLessonsData.data.entities
        val demoLessons: MutableList<LessonModel> = mutableListOf()

        entities.forEach {
            // Falls back to the entity's own key when no playable module is found
            var lessonTaken = it.key

            var componentId = ""
            if(it.value.type == "Lesson" && it.value.modules?.isNotEmpty() == true){

                val modulesList = it.value.modules
                // If several modules match, the last one wins, and componentId becomes the entity
                // key.
                modulesList?.forEach { module ->
                    if(module.type == "Video" || module.type == "Live Class" || module.type == "Doubt Class"){
                        lessonTaken = module.id
                        componentId = it.key
                    }
                }
            }

            var teacherImage = ""
            // If several section modules match the key, the last one's first instructor image is
            // kept.
            demoLessonsData.data.sectionModule.forEach { sm ->
                if(it.key == sm.id && !sm.instructorDetails.isNullOrEmpty()){
                    teacherImage = sm.instructorDetails?.first()?.image ?: ""
                }
            }

            var teacherName = ""
            if(!it.value.instructors.isNullOrEmpty()){
                teacherName = it.value.instructors?.first()?.name ?: ""
            }

            demoLessons.add(
                LessonModel(
                    it.value.name,
                    it.value.subjects?.firstOrNull()?.name ?: "",
                    teacherImage,
                    teacherName,
                    lessonTaken,
                    componentId,
                )
            )
        }
        // With no entities, this is an empty list.
        demoLessons
    }
}
