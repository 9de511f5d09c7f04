/*
 * Groups fixed label texts and key strings in one object. notesLabel is the only public member, so
 * the private keys and labels can be read only inside this object.
 */
package app.util

object CourseTypes {

    val notesLabel = "Notes"


    private var lastSectionIdKey: String = "last_section_id"

    private var lastModuleIdKey: String = "last_module_id"
    private var nextSectionIdKey: String = "next_section_id"
    private var firstSectionIdKey: String = "first_section_id"
    private val liveClassLabel = "Live Class"
    private val doubtClassLabel = "Doubt Class"
    private val videoLabel = "Video"
    private val testLabel = "Test"
    private val quizLabel = "Quiz"
    private val bundleLabel = "bundle"
    private val testPassBottomSheetLabel = "TestPassBottomSheet"

}
