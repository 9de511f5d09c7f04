/*
 * Zero-argument click callback that forwards each click to viewModel.onApplyCouponClick.
 */
package app.alnolia

import app.obdaria.AlnoLiaViewModel

internal class CouponApplyClickListener(private val viewModel: AlnoLiaViewModel) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.onApplyCouponClick()
    }
}
