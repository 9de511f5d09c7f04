/*
 * A factory function: each invocation builds a fresh TestBookSelectRepo from RepoModule's
 * application resources.
 */
package app.obredex.landing

import di.RepoModule

object LandingResourcesInitializer : () -> com.dornerio.tbapp.repo.repositories.TestBookSelectRepo {

    override fun invoke(): com.dornerio.tbapp.repo.repositories.TestBookSelectRepo {
        return com.dornerio.tbapp.repo.repositories.TestBookSelectRepo(RepoModule.application.resources)
    }
}
