package attributes

/** A finished course search: where it ran, the term, how many results and which module types had none. */
class CourseSearchResultEventAttributes {
    var screen: String = ""
    var searchTerm: String = ""
    var resultCount: Int = 0
    var modulesWithNoResults: String = ""
}
