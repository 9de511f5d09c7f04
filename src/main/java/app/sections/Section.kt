package app.sections

/**
 * Each item is itself a Section, so sections can nest through items.
 */
interface Section {

    val items:Iterable<SectionItem>

    /** The section's number, which question scores pack into their keys; 0 unless a section has one. */
    val number: Int get() = 0

}
