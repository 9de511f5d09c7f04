/*
 * Renders the pass settings screen from the request state held in
 * SettingsViewModel.passSettingsState. PassSettingsScreen picks a success, error or loading view
 * from the latest result. The success view lists the data items, and buildPassStatus turns each
 * PassScreen or TalneVikScreen item into a PassStatusModel of three display strings.
 * PassSettingsComposable then draws that model as a header plus a card with days remaining, expiry
 * date and an action button. The card's boolean flag comes from the item type, not from the item's
 * isActive, and it picks both the header text and the click action.
 */
package app.dashboard.passsettings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.android.models.settings.TalneVikScreen
import com.dornerio.tbapp.android.models.settings.PassScreen
import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import com.dornerio.tbapp.android.models.settings.PassStatusModel
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.dividerColor
import theme.grey10WithDarkSurfaceColorInDark
import theme.labelTextColor
import settings.viewmodel.SettingsViewModel
import java.util.Date

@Composable
fun PassSettingsComposable(
    passStatusModel: PassStatusModel,
    viewModel: SettingsViewModel,
    isActive: Boolean
) {
    // Read once so the header and both value texts share the same onSurface color.
    val onSurfaceColor = MaterialTheme.colors.onSurface
    Text(
        text = stringResource(id = if (isActive) R.string.pass else R.string.pass_pro),
        color = onSurfaceColor,
        style = AppTypography.tiny,
        modifier = Modifier.padding(start = 16.dp, top = 2.dp, bottom = 12.dp)
    )
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = MaterialTheme.colors.surface)
            .padding(16.dp)
    ) {
        // The refs form a vertical chain: days title, days value, divider, expiry title, expiry
        // value. The button is pinned to the top end and sits beside that chain.
        val (
            txtDaysRemTitle,
            txtDaysRemValue,
            divider,
            txtExpiryTitle,
            txtExpiryValue,
            btnBuySettings
        ) = createRefs()
        Text(
            text = stringResource(id = R.string.days_remaining_title),
            color = MaterialTheme.colors.grey10WithDarkSurfaceColorInDark(),
            style = AppTypography.body,
            modifier = Modifier
                .constrainAs(txtDaysRemTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(txtDaysRemValue.top, 4.dp)
                }
        )
        // Drawn only when daysRemaining is non-null. buildPassStatus passes a non-null string for
        // all three fields in every branch, so on this screen all three optional texts appear.
        passStatusModel.daysRemaining?.let {
            Text(
                text = it,
                color = onSurfaceColor,
                style = AppTypography.body,
                modifier = Modifier.constrainAs(txtDaysRemValue) {
                    start.linkTo(parent.start)
                    top.linkTo(txtDaysRemTitle.bottom, 4.dp)
                    bottom.linkTo(divider.top, 12.dp)
                }
            )
        }
        // With isActive true the click calls markCacheCleared, otherwise markLanguageChanged. The
        // caller passes true for PassScreen items and false for TalneVikScreen items.
        TextButton(
            onClick = {
                if (isActive) viewModel.markCacheCleared() else viewModel.markLanguageChanged()

            },
            modifier = Modifier
                .constrainAs(btnBuySettings) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // The 26dp bottom margin keeps the button above the divider by more than the
                    // 12dp used under the days value.
                    bottom.linkTo(divider.top, 26.dp)
                }
        ) {
            passStatusModel.renewOrBuy?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.secondaryVariant,
                    style = AppTypography.buttonText
                )
            }
        }
        Divider(
            color = MaterialTheme.colors.dividerColor(),
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    // The divider hangs 12dp below the days value and 4dp above the expiry title,
                    // so it separates the two halves of the card.
                    top.linkTo(txtDaysRemValue.bottom, 12.dp)
                    bottom.linkTo(txtExpiryTitle.top, 4.dp)
                }
        )
        Text(
            text = stringResource(id = R.string.expiry_date_heading_tbpass_settings),
            color = labelTextColor,
            style = AppTypography.body,
            modifier = Modifier
                .constrainAs(txtExpiryTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(divider.bottom, 12.dp)
                    bottom.linkTo(txtExpiryValue.top, 4.dp)
                }
        )
        passStatusModel.expiryDate?.let {
            Text(
                text = it,
                color = onSurfaceColor,
                style = AppTypography.body,
                modifier = Modifier
                    .constrainAs(txtExpiryValue) {
                        start.linkTo(parent.start)
                        top.linkTo(txtExpiryTitle.bottom, 4.dp)
                        // Linking the last text to the parent bottom closes the chain, so
                        // wrapContentHeight measures the full card.
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
    }
}

@Composable
fun PassSettingsScreen(viewModel: SettingsViewModel) {
    // Before the LiveData emits, the state value is null, which falls to the else branch and shows
    // the loading view.
    val passSettingResult = viewModel.passSettingsState.observeAsState()
    when (val result = passSettingResult.value) {
        is RequestResult.Success -> {
            // The data is cast without a check. A Success carrying anything other than
            // PassSettingsScreenData throws ClassCastException here.
            PassSettingsSuccessScreen(result.data as PassSettingsScreenData, viewModel)
        }

        is RequestResult.Error -> {
            PassSettingsErrorScreen(result.throwable)
        }

        else -> {
            PassSettingsLoadingScreen()
        }
    }
}

@Composable
fun PassSettingsSuccessScreen(
    passSettingsScreenData: PassSettingsScreenData,
    viewModel: SettingsViewModel
) {
    val context = LocalContext.current
    LazyColumn(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top)
    ) {
        // Keys join the index and the item's string form, for example "0-" followed by the item
        // text. Two equal items still get distinct keys, since LazyColumn needs unique keys.
        itemsIndexed(
            passSettingsScreenData.dataList,
            key = { index: Int, item: Any -> "$index-$item" }
        ) { _, screenItem ->
            when (screenItem) {
                is PassScreen -> {
                    // For PassScreen, isPass is true, so the buy and renew labels use the pass
                    // strings, and the card gets true for its header and click choice.
                    PassSettingsComposable(
                        buildPassStatus(
                            context = context,
                            isActive = screenItem.isActive,
                            expiryDate = screenItem.expiryDate,
                            isExpiringSoon = screenItem.isExpiringSoon,
                            isPass = true
                        ),
                        viewModel,
                        true
                    )
                }

                is TalneVikScreen -> {
                    // Same as the pass branch but with isPass false, so the buy and renew labels
                    // use the pro strings, and the card gets false.
                    PassSettingsComposable(
                        buildPassStatus(
                            context = context,
                            isActive = screenItem.isActive,
                            expiryDate = screenItem.expiryDate,
                            isExpiringSoon = screenItem.isExpiringSoon,
                            isPass = false
                        ),
                        viewModel,
                        false
                    )
                }

                else -> {}
            }
        }
    }
}

@Composable
fun PassSettingsErrorScreen(throwable: Throwable?) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val message = throwable?.message
        // When the throwable or its message is null, the error view is an empty full-screen box.
        if (message != null) {
            Text(text = message)
        }
    }
}

@Composable
fun PassSettingsLoadingScreen() {
    // This Box has no size modifier, so it wraps the indicator and Alignment.Center only centers
    // within that wrapped size.
    Box(
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Maps one item's state to three strings: remaining time, readable expiry date and button label.
 * Only the label differs between isPass true and false.
 */
private fun buildPassStatus(
    context: Context,
    isActive: Boolean,
    expiryDate: Date?,
    isExpiringSoon: Boolean,
    isPass: Boolean
): PassStatusModel {
    // The branches are checked in order: a missing expiry date wins even if isActive is true. An
    // inactive item with a date shows the zero-days and expiry texts with a renew label.
    return when {
        // No expiry date means no pass has been bought, so both values show "--" and the button
        // offers to buy.
        expiryDate == null -> {
            PassStatusModel(
                "--",
                "--",
                if (isPass) context.getString(R.string.buy_pass) else context.getString(R.string.buy_pass_pro)
            )
        }

        isActive -> {
            // Days and hours are both computed up front; hours are used only when exactly one day
            // is left.
            val passDaysLeft = PassBasicUtil.getPassDaysLeft(expiryDate)
            val hoursLeft = PassBasicUtil.getPassHoursLeft(expiryDate)
            val daysRemainingAsText = StringBuilder().apply {
                append(passDaysLeft)
                append(" ")
                // getQuantityString picks the plural form that matches passDaysLeft. For 5 the
                // text is "5", a space, then the resource's plural form for five.
                append(context.resources.getQuantityString(R.plurals.day, passDaysLeft))
                // If 1 left then show hours left
                if (passDaysLeft == 1) {
                    // clear() drops the days text built above, so passDaysLeft 1 with hoursLeft 20
                    // yields "20", a space and the hour plural for 20, not a day count.
                    clear()
                    append(hoursLeft)
                    append(" ")
                    append(context.resources.getQuantityString(R.plurals.hour, hoursLeft))
                }
            }.toString()
            val expiryDateReadable =
                PassBasicUtil.getDetailedExpiryDateReadable(expiryDate) ?: "--"
            PassStatusModel(
                daysRemainingAsText,
                expiryDateReadable,
                if (isExpiringSoon) {
                    if (isPass) {
                        context.getString(R.string.renew_pass)
                    } else {
                        context.getString(R.string.renew_pass_pro)
                    }
                } else {
                    context.getString(R.string.add_more_days)
                },
            )
        }

        else -> PassStatusModel(
            context.getString(R.string.zero_days),
            context.getString(R.string.expiry_text),
            if (isPass) context.getString(R.string.renew_pass) else context.getString(R.string.renew_pass_pro)
        )
    }
}
