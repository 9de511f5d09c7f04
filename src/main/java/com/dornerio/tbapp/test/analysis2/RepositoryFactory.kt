package com.dornerio.tbapp.test.analysis2

import my.TalneVikViewModel

/**
 * Stateless producer passed as the factoryProducer; each call returns a new TalneVikViewModel.
 */
object RepositoryFactory : () -> TalneVikViewModel {
    override fun invoke(): TalneVikViewModel {
        return TalneVikViewModel()
    }

}
