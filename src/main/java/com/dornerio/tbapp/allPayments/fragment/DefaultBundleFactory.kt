package com.dornerio.tbapp.allPayments.fragment

import my.TalneVikViewModel

/**
 * Builds a new TalneVikViewModel with no arguments on each call.
 */
internal object DefaultBundleFactory : () -> TalneVikViewModel by { TalneVikViewModel() }
