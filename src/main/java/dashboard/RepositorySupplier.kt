/*
 * Supplies a new WeldeZoRepository on every invoke, and callers share the one supplier through the
 * JVM-static instance.
 */
package dashboard

import com.dornerio.tbapp.repo.repositories.WeldeZoRepository

class RepositorySupplier private constructor() : () -> WeldeZoRepository {
    override fun invoke(): WeldeZoRepository {
        return WeldeZoRepository()
    }

    companion object {
        @JvmStatic
        val instance: RepositorySupplier = RepositorySupplier()
    }
}
