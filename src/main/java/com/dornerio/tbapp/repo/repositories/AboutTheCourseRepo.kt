/*
 * Fetches a course over a Retrofit-style API on ioDispatcher and flattens it into a mixed list of
 * row models for an about-the-course screen. getCourseDetails awaits the course response and
 * passes it to buildCourseItems. buildCourseItems creates one list, and each add helper appends to
 * that same list, so the row order is simply the order of the helper calls. Some rows always
 * appear: course details, the what-you-got title and row, and the combined instructor and guest
 * row. The certificate banner, skills, testimonials and FAQs are added only when their data is
 * present. getNextActivityData is a separate entry point that fetches current activity data for a
 * class through a second API.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi3
import app.api2.SelvoLiaApi
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorList
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorDataList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AboutTheCourseRepo : BaseRepo() {

    private val responseMapper = CourseModuleService()
    /**
     * Service proxies are created once per repository from the Retrofit instance provided by
     * BaseRepo, and every network call in this class goes through one of these two fields.
     */
    private val courseService: CourseApi3 = getRetrofit().create(CourseApi3::class.java)
    private val activityService: SelvoLiaApi =
        getRetrofit().create(SelvoLiaApi::class.java)

    /**
     * Adds a banner only when certiTests exists, testsInfo is non-null and non-empty, and the
     * first entry's sampleCerti is non-empty; in every other case the list is left unchanged.
     */
    private fun addCertiBanner(list: MutableList<Any>, response: CourseResponse) {
        if (response.data.product.classProperties.certiTests != null &&
            (response.data.product.classProperties.certiTests.testsInfo) != null &&
            (response.data.product.classProperties.certiTests.testsInfo!!.isNotEmpty())
        ) {
            // Only the first tests-info entry is consulted, so any sample certificates on later
            // entries are never shown.
            val testsInfo = response.data.product.classProperties.certiTests.testsInfo!!.first()
            // Comparing with true makes a null sampleCerti behave the same as an empty one.
            if (testsInfo.sampleCerti?.isNotEmpty() == true) {
                list.add(
                    SkillCoursesBanner(
                        false,
                        testsInfo.sampleCerti!!,
                        null,
                        false,
                        false,
                        null
                    )
                )
            }
        }
    }

    /**
     * The pointer list handed to CourseDetails is null, not empty, when the product has no image
     * features, so whoever renders this row must accept null.
     */
    private fun addCourseDetails(list: MutableList<Any>, product: Product) {
        val list1 = buildPointerItems(product)
        val titles: String = product.titles
        val shortDesc: String = product.shortDesc
        list.add(CourseDetails(titles, shortDesc, list1))
    }

    private fun addFaqs(
        product: Product,
        list: MutableList<Any>,
    ) {
        // A null faqs list adds nothing at all, while a non-null empty list still adds the FAQ
        // title with no items after it.
        if (product.classInfo.faqs != null) {
            addTitle(R.string.faq, list)
            product.classInfo.faqs.forEach { faqs ->
                val courseFaqItem = CourseFaqItem()
                courseFaqItem.faqs = faqs
                list.add(courseFaqItem)
            }
        }
    }

    /**
     * Example: a title "10k+ enrolled" contains both "enrolled" and "+", so it becomes "Industry
     * Experts"; "enrolled learners" keeps its own title. The contains checks are case-sensitive,
     * so "Enrolled 10k+" is not relabelled.
     */
    private fun buildPointerItems(product: Product): ArrayList<CourseDetailPointerItem>? {
        val classImageFeature = product.classInfo.classImageFeature

        return if (classImageFeature != null && classImageFeature.size > 0) {
            val listItems: ArrayList<CourseDetailPointerItem> = ArrayList<CourseDetailPointerItem>()
            val iterator: Iterator<CourseDetailPointerItem> = classImageFeature.iterator()

            while (iterator.hasNext()) {
                val classImageFeatureItem = iterator.next()
                // Enrollment-count pointers are shown with a fixed label instead
                if (classImageFeatureItem.title.contains("enrolled") && classImageFeatureItem.title.contains(
                        "+"
                    )
                ) {
                    listItems.add(
                        CourseDetailPointerItem(
                            classImageFeatureItem.image,
                            "Industry Experts"
                        )
                    )
                } else {
                    listItems.add(
                        CourseDetailPointerItem(
                            classImageFeatureItem.image,
                            classImageFeatureItem.title
                        )
                    )
                }
            }
            listItems
        } else {
            null
        }
    }

    private fun addLearnSkills(list: MutableList<Any>, product: Product) {
        val learnSkill = product.classInfo.marketingTags.learnSkill
        // isNullOrEmpty covers both cases, so a missing or empty learnSkill list adds no row.
        if (!learnSkill.isNullOrEmpty()) {
            val courseWhatIsCoveredTitleItem =
                CourseWhatIsCoveredTitleItem(R.string.skill_course_what_is_covered_title, learnSkill)
            list.add(courseWhatIsCoveredTitleItem)
        }
    }

    private fun addTestimonials(list: MutableList<Any>, list1: List<Testimonial>?) {
        // Testimonials are copied into a list typed as Any, which is the element type
        // CourseStudentReviews receives here.
        val listItems = ArrayList<Any>()
        if (!list1.isNullOrEmpty()) {
            list1.forEach {
                listItems.add(it)
            }
        }

        // The title is added only together with the reviews row, so a null or empty testimonial
        // list adds neither.
        if (listItems.isNotEmpty()) {
            addTitle(R.string.skill_course_student_review_title, list)
            list.add(CourseStudentReviews(listItems))
        }
    }

    private fun addTitle(stringRes: Int, list: MutableList<Any>) {
        val titleItem = TitleItem()
        // The row stores a string resource id rather than resolved text.
        titleItem.titleInt = stringRes
        list.add(titleItem)
    }

    private fun addWhatYouGot(list: MutableList<Any>) {
        list.add(WhatYouGotItem())
    }

    private fun buildCourseItems(response: CourseResponse): List<Any> {
        val list = arrayListOf<Any>()
        val product = response.data.product
        addCourseDetails(list, product)
        addTitle(R.string.what_you_got, list)
        addWhatYouGot(list)
        // The certificate banner, skills, testimonials and FAQ rows are conditional, so a row's
        // index in the result is not fixed and depends on which of them were added.
        addCertiBanner(list, response)
        addLearnSkills(list, response.data.product)
        // This call always appends exactly one row, whatever the instructor data contains.
        addInstructorAndSolnoDor(list, response)
        addTestimonials(list, response.data.product.classInfo.testimonials)
        addFaqs(response.data.product, list)
        return list
    }

    /**
     * Mirrors addInstructor, but selects entries whose solnoDor flag is true. An entry flagged
     * both ways appears in both lists.
     */
    private fun addSolnoDor(list: MutableList<Any>, response: CourseResponse): SolnoDorList? {
        // Ids keep the order of classProperties.instructors, and each id is then looked up in the
        // response's instructors map.
        val solnoDorIdsList: List<String> = getSolnoDorIdsList(response)
        return if (solnoDorIdsList.isEmpty()) {
            null
        } else {
            val solnoDorDataList = ArrayList<SolnoDorData>()
            for (id in solnoDorIdsList) {
                // If an id is missing from the map, an entry is still added with every copied
                // field null instead of being skipped.
                val instructor = response.data.instructors[id]

                val data = SolnoDorData()

                data.isSolnoDor = true

                data.name = instructor?.name
                data.companyLogo = instructor?.companyLogo
                data.fullBio = instructor?.fullBio
                data.photo = instructor?.photo
                data.linkedInLink = instructor?.linkedInProfile
                data.shortBio = instructor?.shortBio

                solnoDorDataList.add(data)
            }
            val solnoDorList = SolnoDorList()
            solnoDorList.list = ArrayList()
            for (item: SolnoDorData in solnoDorDataList) {
                solnoDorList.list?.add(item)
            }

            // A null secondary text is turned into an empty string, so the returned list never
            // carries null here.
            if (response.data.product.classProperties.secondaryTextGuestSpeakers == null) {
                solnoDorList.secondaryText = ""
            } else {
                solnoDorList.secondaryText =
                    response.data.product.classProperties.secondaryTextGuestSpeakers
            }
            solnoDorList
        }
    }

    private fun addInstructor(
        list: MutableList<Any>,
        response: CourseResponse
    ): InstructorDataList? {
        // An empty id list returns null, which leaves instructorList null on the combined row
        // built by addInstructorAndSolnoDor.
        val instructorIdsList: List<String> = getInstructorIdsList(response)
        return if (instructorIdsList.isEmpty()) {
            null
        } else {
            val instructorDataList = ArrayList<InstructorData>()
            for (id in instructorIdsList) {
                // The lookup mirrors addSolnoDor: an unknown id gives an InstructorData whose
                // copied fields are all null.
                val instructor = response.data.instructors[id]

                val data = InstructorData()

                data.isInstructor = true

                data.name = instructor?.name
                data.companyLogo = instructor?.companyLogo
                data.fullBio = instructor?.fullBio
                data.photo = instructor?.photo
                data.linkedInLink = instructor?.linkedInProfile
                data.shortBio = instructor?.shortBio

                instructorDataList.add(data)
            }
            val instructorList = InstructorDataList()
            instructorList.list = ArrayList()

            for (item: InstructorData in instructorDataList) {
                instructorList.list?.add(item)
            }

            // A null value becomes an empty string, matching the rule for guest speakers.
            if (response.data.product.classProperties.secondaryTextInstructors == null) {
                instructorList.secondaryText = ""
            } else {
                instructorList.secondaryText =
                    response.data.product.classProperties.secondaryTextInstructors
            }
            instructorList
        }
    }

    /**
     * Always adds exactly one InstructorAndSolnoDorList row, even when both inner lists are
     * null because no entry is flagged, so the consumer must handle an empty row.
     */
    internal fun addInstructorAndSolnoDor(list: MutableList<Any>, response: CourseResponse) {
        // The two lists are built independently from the same instructors array, and either can be
        // null without affecting the other.
        val instructorList = addInstructor(list, response)
        val solnoDorList = addSolnoDor(list, response)

        val instructorAndSolnoDorList = InstructorAndSolnoDorList()
        instructorAndSolnoDorList.instructorList = instructorList
        instructorAndSolnoDorList.solnoDorList = solnoDorList

        list.add(instructorAndSolnoDorList)
    }

    /**
     * A null solnoDor flag is treated as false. Example: entries {a: instructor true, solnoDor
     * null} and {b: instructor true, solnoDor true} give solnoDor ids [b] and instructor ids [a,
     * b].
     */
    private fun getSolnoDorIdsList(response: CourseResponse): List<String> {
        val solnoDorIds = arrayListOf<String>()
        response.data.product.classProperties.instructors.forEach {
            if (it.solnoDor != null) {
                val solnoDor: Boolean = it.solnoDor
                if (solnoDor) {
                    val id: String = it.id
                    solnoDorIds.add(id)
                }
            }
        }
        return solnoDorIds
    }

    private fun getInstructorIdsList(response: CourseResponse): List<String> {
        val instructorIds = arrayListOf<String>()
        // The selection rule is the same as in getSolnoDorIdsList, but it reads the instructor
        // flag, so a null flag excludes the entry.
        response.data.product.classProperties.instructors.forEach {
            if (it.instructor != null) {
                val instructor: Boolean = it.instructor
                if (instructor) {
                    val id: String = it.id
                    instructorIds.add(id)
                }
            }
        }
        return instructorIds
    }

    suspend fun getCourseDetails(courseId: String?, ccodes: String?): List<Any> =
        withContext(ioDispatcher) {
            // The deferred result is awaited at once, so this behaves as one sequential request on
            // ioDispatcher. A null courseId is sent as an empty string, and a failed request is
            // rethrown out of getCourseDetails.
            val courses = async {
                courseService.getCourse(courseId.orEmpty(), true)
            }.await()

            // Building the rows runs on the same IO context after the response arrives, and the
            // finished list is what the caller receives.
            buildCourseItems(courses)
        }

    suspend fun getNextActivityData(classId: String): CurrentActivityData =
        withContext(ioDispatcher) {
            // As with the course request, the result is awaited immediately and any failure
            // propagates to the caller; the activity data is returned unchanged.
            val activities = async {
                activityService.getCurrentActivity(classId)
            }.await()
            activities
        }
}
