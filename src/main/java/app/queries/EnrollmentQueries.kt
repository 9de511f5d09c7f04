/*
 * Holds a flat field map asking for three enrollment and purchase flags.
 */
package app.queries

class EnrollmentQueries {
    companion object {
        val schema = """{"hasEnrolled":1,"hasPurchased":1,"hasUnEnrolled":1}"""
    }
}
