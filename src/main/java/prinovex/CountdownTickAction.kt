/*
 * Countdown tick callback. Each call posts the pair (durationMs minus countdown, in whole seconds;
 * countdown). When countdown equals durationMs minus 1000, it first cancels countdownJob, flags
 * timerFinished, clears the pending poll and starts the next poll.
 */
package prinovex

internal class CountdownTickAction(
    private val durationMs: Long,
    private val viewModel: LivePollingViewModel,
) : Function1<Long, Unit> {
    override fun invoke(countdown: Long) {
        if (countdown == durationMs - 1000) {
            viewModel.countdownJob.cancel()
            viewModel.timerFinished.postValue(true)
            viewModel.clearPendingPoll()
            viewModel.startNextPoll()
        }
        // With durationMs 10000 and countdown 3000 this posts (7, 3000); integer division drops
        // any remainder, and the pair is still posted on the finishing tick.
        viewModel.countdownLiveData.postValue(Pair((durationMs - countdown) / 1000, countdown.toInt()))
    }
}
