package com.dornerio.tbapp.pyp

/** Test helper: the server's previous-year-paper answers, in the shape the app's models read. */
object PypAnswers {
    fun paper(id: String, title: String) =
        """{"_id":"$id","title":"$title","isFree":true,"status":"unattempted","hasAccess":true,"isTestAvailable":true,"isPdfAvailable":true,"questionCount":100,"duration":3600,"totalMark":200,"pdfLanguages":["English"],"languages":["English"]}"""

    /** An exam's papers of one year. */
    fun yearWise(year: Int, vararg papers: String) =
        """{"success":true,"data":{"years":[{"year":$year,"pypCount":${papers.size}}],"stages":["Tier I"],"yearWiseTests":[{"year":$year,"tests":[${papers.joinToString(",")}]}]}}"""
}
