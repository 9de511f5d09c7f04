/*
 * Timer callback that routes on the question type. It posts the matching display event: the stored
 * MCQ options, the multi-answer options, or a true flag for numerical and prinoVex. It then marks
 * a question as selected and cancels tickJob.
 */
package prinovex

import app.common.Event2 as Event

internal class QuestionTypeRouter(
    private val questionType: String,
    private val viewModel: LivePollingViewModel,
) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        // Both short and prinoVex-prefixed type names match; an unknown type shows nothing and
        // leaves questionSelected unchanged.
        when (questionType) {
            "mcq", "prinoVexMcq" -> {
                viewModel.mcqLiveData.postValue(Event(viewModel.mcqOptions))
                viewModel.questionSelected.value = true
            }

            "mamcq", "prinoVexMamcq" -> {
                viewModel.mamcqLiveData.postValue(Event(viewModel.mamcqOptions))
                viewModel.questionSelected.value = true
            }

            "numerical", "prinoVexNumerical" -> {
                viewModel.numericalLiveData.postValue(Event(true))
                viewModel.questionSelected.value = true
            }

            "prinoVex" -> {
                viewModel.prinoVexLiveData.postValue(Event(true))
                viewModel.questionSelected.value = true
            }
        }
        // Runs for every type, including unknown ones, so the tick job stops after the first call
        // whatever was shown.
        viewModel.tickJob.cancel()
    }
}
