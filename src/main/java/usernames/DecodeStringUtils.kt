package usernames

import app.shared.StringUtils

/** The student's name as the feedback prompts greet them. */
object DecodeStringUtils {

    /** The first name, each word capitalised ("ravi kumar" gives "Ravi"), as the other feedback prompts show it. */
    @JvmStatic
    fun formatStudentName(name: String): String =
        StringUtils.collapseWhitespace(StringUtils.extractFirstName(name))
}
