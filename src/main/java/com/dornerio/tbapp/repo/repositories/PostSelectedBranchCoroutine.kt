/*
 * Sends a branch selection for a stage through the repo's service, skipping null or empty values
 * and ignoring any exception the call throws.
 */
package com.dornerio.tbapp.repo.repositories

private suspend fun postSelectedBranch(
    branch: String?,
    stage: String,
    repo: TestSeriesRepo
) {
    try {
        if (!branch.isNullOrEmpty() && stage.isNotEmpty()) {
            repo.getTestSeriesService().selectBranch(stage, branch)
        }
    } catch (e: Exception) {
        // swallow errors silently
    }
}
