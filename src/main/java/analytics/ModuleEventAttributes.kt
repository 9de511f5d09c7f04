package analytics

/** The course and module a course video event is about. */
class ModuleEventAttributes {
    var productId: String = ""
    var moduleId: String = ""
}
