/*
 * Holds a field map asking for pid, pname and pitchAddress.
 */
package app.queries

class PitchQueries {
    companion object {
        val schema = """{"pid":1,"pname":1,"pitchAddress":1}"""
    }
}
