/*
 * Adapts a Job-returning action to a plain callback and discards the returned Job.
 */
package app.masterclass.landing

import kotlinx.coroutines.Job

private class DelegateActionRunnerA(
    private val action: () -> Job,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
