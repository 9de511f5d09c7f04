package app.talnevik.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pass.composables.DaysLeftOrCouponExpiredComposeUI
import theme.BaseColors
import app.ui.components.isDarkMode

/**
 * The pass pro holder's status card on the pass pro screen: days left on pass pro, or that it has
 * expired once no day is left.
 */
@Composable
fun TalneVikDaysLeftCard(daysLeft: Int) {
    DaysLeftCard(isPass = false, daysLeft = daysLeft)
}

/** The same card for the (plain) pass. */
@Composable
fun PassDaysLeftCard(daysLeft: Int) {
    DaysLeftCard(isPass = true, daysLeft = daysLeft)
}

@Composable
private fun DaysLeftCard(isPass: Boolean, daysLeft: Int) {
    val cardColor = if (isDarkMode()) {
        if (isPass) BaseColors.passCardDark() else BaseColors.talneVikCardDark(MaterialTheme.colors)
    } else {
        if (isPass) BaseColors.passCardLight() else BaseColors.talneVikCardLight()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, BaseColors.passBorder(MaterialTheme.colors), RoundedCornerShape(8.dp))
            .background(cardColor, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // The second flag of DaysLeftOrCouponExpiredComposeUI shows the expired message.
        DaysLeftOrCouponExpiredComposeUI(isPass = isPass, isPro = daysLeft <= 0, daysLeft = daysLeft)
    }
}
