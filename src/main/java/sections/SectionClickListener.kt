package sections

/** Told when the student picks a section (by its id and list position) on the test analysis screen. */
interface SectionClickListener {
    fun onSectionClicked(sectionId: String, id: Int)
}
