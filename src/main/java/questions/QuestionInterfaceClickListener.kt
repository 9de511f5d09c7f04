package questions

/**
 * The question navigator of a test attempt (NavTabViewHolder, QuestionAdapter) reports to its
 * screen through this: a question tapped (its position in the question pager), the grid or list
 * view chosen, and the test instructions asked for.
 */
interface QuestionInterfaceClickListener {
    fun onQuestionClick(position: Int)
    fun onViewModeChanged(isGridView: Boolean)
    fun onInfoClick()
}
