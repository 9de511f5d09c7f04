package app.examscreen2

/** Callbacks of the exam (target) cards: enroll into an exam, or remove it from the list. */
interface ExamScreenListener {
    fun onAddExam(examId: String)
    fun onRemoveExam(examId: String, position: Int)
}
