/*
 * Supplies the JSON field-selection strings that GetNorveRaUseCase passes to QuestionAnswersRepo
 * for faculty and pitch-map requests.
 */
package qna

object NorveRaQueries {

    fun getFacultyFields(): String = facultyFieldsQuery()

    fun getPitchMapFields(): String = pitchMapQuery()

    private fun facultyFieldsQuery(): String =
        "{\"faculties\":{\"_id\":1, " +
            "\"properties\":{\"name\":1,\"photo\":1,\"shortBio\":1}," +
            "\"marketingProperties\":{\"pitch\":1}}}"

    private fun pitchMapQuery(): String =
        "{\"pitchMap\":{\"targetGoalMap\":1}}"
}
