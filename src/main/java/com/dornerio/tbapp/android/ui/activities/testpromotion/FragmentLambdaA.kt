package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Lambda function for obtaining a [Fragment] reference.
 * @param fragment The Fragment to be returned by the lambda function.
 */
class FragmentLambdaA(
    private val fragment: Fragment
) : Lambda<Fragment>(0),
    () -> Fragment {

    /**
     * Returns the [fragment] reference.
     */
    override fun invoke(): Fragment = fragment
}
