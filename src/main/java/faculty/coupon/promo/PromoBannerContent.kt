/*
 * Takes a composer and change flags and emits four strings in order through p3_2.b: plan name,
 * discount line, current price and old price. Each string gets its modifier from scope.p, which
 * pairs a reference from scope.r() with a constraint block. Blocks that read another reference are
 * stored in the composer, keyed by that reference, and reused. isDiscounted selects each style.
 * scope.l() is read before anything is emitted and again at the end, and onPriceChanged runs only
 * when the two values differ.
 */
package faculty.coupon.promo

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

import d0.j1_2
import d0.p3_2

import androidx.compose.ui.text.style.TextDecoration
import i2.u_2

import l0.*
import l0.l_2

import androidx.compose.ui.unit.sp

import r2.*
import r2.f_2
import r2.m_2

import theme.AppTypography
import theme.BaseColors

import androidx.compose.ui.Modifier
import x1.h0_2

// Banner layout: plan name, discount line, current price and struck-through old price
class PromoBannerContent(
    private val scope: m_2,
    private val changed: Int,
    private val onPriceChanged: () -> Unit,
    private val data: FacultyCouponData,
    private val isDiscounted: Boolean,
    private val dropAmount: Int
) : Function2<l_2, Int, Unit> {

    /**
     * The three casts to Function1<f_2, Unit> below target a generic type, which is what this
     * suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: l_2, flags: Int) {
        // Skip when the composer reports nothing changed
        if (((flags and 0xb) xor 2) == 0 && composer.j()) {
            composer.H()
        } else {
            // Kept so it can be compared with scope.l() after all four texts are emitted.
            val helpersHashCode = scope.l()
            scope.n()
            // The local names do not match use. header carries the plan name, textRef the discount
            // line, chain the current price and checkmark the old price.
            val refs = scope.r()
            val header = refs.a()
            val checkmark = refs.b()
            val chain = refs.c()
            val textRef = refs.d()
            val planName = data.planName
            val modifier = Modifier
            // Remembered constraint lambda, rebuilt only when its reference changes
            composer.w(1157296644)
            // A new block is built when chain differs from the last value seen or the slot equals
            // l_2.a.a(); otherwise the stored instance is reused.
            val headerKeyChanged = composer.R(chain)
            var headerConstraints = composer.x()
            if (headerKeyChanged || headerConstraints == l_2.a.a()) {
                headerConstraints = TitleConstraints(chain)
                composer.q(headerConstraints)
            }
            // Each of the three cached blocks repeats the w(1157296644), R, x, q, Q order, so any
            // added block should keep it.
            composer.Q()
            // TitleConstraints(chain) links the plan name's d() anchor to the price reference with
            // h_2.j(8f).
            val headerModifier = scope.p(modifier, header, headerConstraints as Function1<f_2, Unit>)
            // With isDiscounted the stock bodySmall is used. Otherwise h0_2.c copies bodyLarge
            // with 18.sp as its third argument, and the discount and price styles follow the same
            // pattern with 14.sp and 22.sp.
            val headerStyle = if (isDiscounted) AppTypography.bodySmall
            else h0_2.c(AppTypography.bodyLarge, 0L, 18.sp, null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, null, null, null, null, 4194301, null)
            val theme = j1_2.a
            val themeFlags = j1_2.b
            // This call differs from the other three: it passes u_2.a.b() and 1 where they pass 0
            // and 0, and 3120 where they pass 0.
            p3_2.b(planName, headerModifier, theme.a(composer, themeFlags).onSurface, 0L, null, null, null, 0L, null, null, 0L, u_2.a.b(), false, 1, 0, null,
                headerStyle, composer, 0, 3120, 55288)
            // With dropAmount 200 and facultyName "A" this reads "Price Drop ₹200 + A sir’s
            // discount".
            val discountText = "Price Drop ₹${dropAmount} + ${data.facultyName} sir’s discount"
            val discountColor = BaseColors.discountText()
            val discountStyle = if (isDiscounted) AppTypography.caption
            else h0_2.c(AppTypography.titleLarge, 0L, 14.sp, null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, null, null, null, null, 4194301, null)
            // The discount line's block reads the header reference, so it is cached under header
            // rather than chain.
            composer.w(1157296644)
            val textKeyChanged = composer.R(header)
            var textConstraints = composer.x()
            if (textKeyChanged || textConstraints == l_2.a.a()) {
                textConstraints = DiscountTextConstraints(header)
                composer.q(textConstraints)
            }
            composer.Q()
            p3_2.b(discountText, scope.p(modifier, textRef, textConstraints as Function1<f_2, Unit>), discountColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, discountStyle, composer, 0, 0, 65528)
            // cost is inserted through its string form with no formatting, so 499 shows as ₹499.
            val priceText = "₹${data.cost}"
            val priceStyle = if (isDiscounted) AppTypography.tiny
            else h0_2.c(AppTypography.bodyMedium, 0L, 22.sp, null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, null, null, null, null, 4194301, null)
            val priceColor = theme.a(composer, themeFlags).onSurface
            // PriceConstraints holds no reference, so it is passed directly without caching.
            p3_2.b(priceText, scope.p(modifier, chain, PriceConstraints), priceColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                priceStyle, composer, 0, 0, 65528)
            val oldPriceText = "₹${data.oldCost}"
            val oldPriceColor = BaseColors.oldPriceColor()
            // Keyed by chain because OldPriceConstraints(chain) takes its c() anchor from the
            // price's reference.
            composer.w(1157296644)
            val oldPriceKeyChanged = composer.R(chain)
            var oldPriceConstraints = composer.x()
            if (oldPriceKeyChanged || oldPriceConstraints == l_2.a.a()) {
                oldPriceConstraints = OldPriceConstraints(chain)
                composer.q(oldPriceConstraints)
            }
            composer.Q()
            val oldPriceModifier = scope.p(modifier, checkmark, oldPriceConstraints as Function1<f_2, Unit>)
            val lineThrough = TextDecoration.LineThrough
            val compact = isDiscounted
            // Only this call fills the ninth argument, with LineThrough. Its size is 10.sp when
            // compact and 14.sp otherwise, on a copy of bodySmall.
            p3_2.b(oldPriceText, oldPriceModifier, oldPriceColor, 0L, null, null, null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null,
                h0_2.c(AppTypography.bodySmall, 0L, if (compact) 10.sp else 14.sp, null, null, null, null, null, 0L, null, null, null,
                    0L, null, null, null, null, 0L, null, null, null, null, null, 4194301, null), composer, 100663296, 0,
                65272)
            // When the value is unchanged, nothing is reported for this pass.
            if (scope.l() != helpersHashCode) {
                onPriceChanged()
            }
        }
    }
}
