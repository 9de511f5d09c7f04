package app.sections

/**
 * Each item is itself a Section, so sections can nest through items.
 */
interface Section {

    val items:Iterable<SectionItem>


}
