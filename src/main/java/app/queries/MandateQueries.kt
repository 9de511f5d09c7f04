/*
 * Holds a field map asking for a mandate's link and id.
 */
package app.queries

class MandateQueries {
    companion object {
        val schema =
            """{"mandateDetail":{"link":1,"mandateId":1}}"""
    }
}
