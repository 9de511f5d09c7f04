/*
 * Holds a field map asking for the purchase flag and two product-type flags.
 */
package app.queries

class PurchaseStatusQueries {

    companion object{
        val schema = """{"hasPurchased":1,"productFlag":{"isSkillCourse":1,"isCareerProgram":1}}"""
    }

}
