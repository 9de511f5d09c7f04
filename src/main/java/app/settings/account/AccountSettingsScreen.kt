/*
 * Renders the account settings screen in Jetpack Compose. AccountSettingsScreen asks
 * SettingsViewModel to load, observes its accountState LiveData and shows a loading, error or
 * success view. The success view walks screenData.items and maps each model type to one row
 * composable, passing the view model or a callback down so buttons and toggles can report back.
 * Toggle and segmented rows keep their own remembered state seeded from the model and update it on
 * tap; the switch rows and the theme row then call a view model setter. Segmented rows measure
 * their own width after layout and split it among their options.
 */
package app.settings.account

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.settings.model.AccountSettingsScreenData
import app.settings.model.AppLanguage
import app.settings.model.AppVersion
import app.settings.model.DownloadQuality
import app.settings.model.EmailId
import app.settings.model.GeneralSettings
import app.settings.model.Notifications2
import app.settings.model.PhoneNumber
import app.settings.model.QuizLanguage
import app.settings.model.Settings2
import app.settings.model.Theme
import app.settings.model.WhatsappUpdates
import settings.viewmodel.SettingsViewModel
import theme.bodyStyle
import theme.dividerColor
import theme.labelStyle
import theme.secondaryTextColor
import theme.switchCheckedTrackColor
import theme.switchThumbColor
import theme.switchUncheckedTrackDark
import theme.switchUncheckedTrackLight
import theme.titleStyle
import app.ui.components.Switch as AppSwitch
import app.ui.components.switchDefaultColors as appSwitchColors
import app.ui.components.isDarkMode

/**
 * Shows a section heading in the title style with the surface content color; the caller's modifier
 * is applied as given, and both callers in this file pass a bare Modifier.
 */
@Composable
fun AccountTitle(title: String, modifier: Modifier) {
    Text(
        title,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Start,
        style = titleStyle()
    )
}

/**
 * Shows the version string centered across the full width; a tap calls onVersionClicked and a long
 * press calls onVersionLongClicked, with no ripple because indication is null. The opt-in is
 * required because combinedClickable is marked with ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VersionText(data: AppVersion, viewModel: SettingsViewModel) {
    Text(data.version,
        modifier = Modifier
            .padding(6.dp)
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = { viewModel.onVersionLongClicked() },
                onClick = { viewModel.onVersionClicked() }
            ),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center
    )
}

/**
 * Row with a title, a subtitle and a switch for WhatsApp updates; toggling sets the local checked
 * flag and passes the new value to setWeldeZoStatus.
 */
@Composable
fun WhatsappUpdatesComposable(data: WhatsappUpdates, viewModel: SettingsViewModel) {
    // The thumb color is the same in both states, so only the track shows the change, and the
    // unchecked track follows isDarkMode.
    val switchColors = appSwitchColors(
        checkedThumbColor = switchThumbColor(),
        checkedTrackColor = MaterialTheme.colors.switchCheckedTrackColor(),
        uncheckedThumbColor = switchThumbColor(),
        uncheckedTrackColor = if (isDarkMode()) switchUncheckedTrackDark() else switchUncheckedTrackLight()
    )
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
    ) {
        val (title, subtitle, toggle) = createRefs()
        // Remembered inside the layout content and seeded from data only on first composition, so
        // a later WhatsappUpdates with a different flag does not move the switch while this row
        // stays composed.
        var checked by remember {
            mutableStateOf(data.isWhatsappUpdatesOn)
        }
        Text(
            stringResource(R.string.title_whatsapp_updates),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        Text(
            stringResource(R.string.receive_updates_on_whatsapp),
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(title.bottom)
                start.linkTo(title.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = bodyStyle()
        )
        // Top and bottom are both linked to the subtitle, so the switch is centered on the
        // subtitle line and pinned to the right edge. On change the local flag is set before the
        // view model call, so the switch moves at once.
        AppSwitch(
            modifier = Modifier.constrainAs(toggle) {
                top.linkTo(subtitle.top)
                bottom.linkTo(subtitle.bottom)
                end.linkTo(parent.end)
            },
            checked = checked,
            colors = switchColors,
            onCheckedChange = { value ->
                checked = value
                viewModel.setWeldeZoStatus(value)
            }
        )
    }
}

/**
 * The Box has no size modifier, so it is only as large as the indicator and its centering has no
 * visible effect beyond that.
 */
@Composable
fun AccountSettingsLoading() {
    Box(contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Fills the screen and centers the error message; when error is null or its message is null,
 * nothing is drawn inside the box.
 */
@Composable
fun AccountSettingsError(error: Throwable?) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        error?.message?.let { Text(it) }
    }
}

@Composable
fun AccountSettingsScreen(viewModel: SettingsViewModel) {
    // Keyed on Unit, so loadAccountSettings runs once when the screen enters the composition and
    // not again on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadAccountSettings()
    }
    // observeAsState is given no initial value, so the first frame sees null and takes the else
    // branch, showing the spinner until the LiveData emits.
    val accountState by viewModel.accountState
        .observeAsState()
    // Success data is cast to AccountSettingsScreenData, which throws if it holds another type.
    // Any state that is neither Success nor Error, null included, shows the loading view.
    when (val account = accountState) {
        is RequestResult.Success -> AccountSettingsSuccess(account.data as AccountSettingsScreenData, viewModel)
        is RequestResult.Error -> AccountSettingsError(account.throwable)
        else -> AccountSettingsLoading()
    }
}

/**
 * Lays the rows out in a full-size lazy list with 16dp top padding, in the order screenData.items
 * gives them.
 */
@Composable
fun AccountSettingsSuccess(screenData: AccountSettingsScreenData, viewModel: SettingsViewModel) {
    // An item whose type matches none of the branches below yields an empty slot. The two language
    // rows receive lambdas that call markNotificationsCleared and markTablesCleared, and the
    // Settings2 row hands DeliveryAddress the callback returned by ActionThreeCallback(viewModel).
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp)
    ) {
        // Items are keyed by their type, one row of each (by hashCode, Theme(0) and
        // DownloadQuality(0) shared a key, which LazyColumn rejects).
        items(screenData.items, key = { item -> item.javaClass.name }) { item ->
            when (item) {
                is GeneralSettings -> GeneralSettingsComposable(item, viewModel)
                is WhatsappUpdates -> WhatsappUpdatesComposable(item, viewModel)
                is AppLanguage -> AppLanguageComposable(item) { viewModel.markNotificationsCleared() }
                is QuizLanguage -> QuizLanguageComposable(item) { viewModel.markTablesCleared() }
                is DownloadQuality -> DownloadQualityComposable(item)
                is Notifications2 -> Notifications(item, viewModel)
                is Settings2 -> DeliveryAddress(ActionThreeCallback(viewModel))
                is Theme -> ThemeComposable(item, viewModel)
                is AppVersion -> VersionText(item, viewModel)
            }
        }
    }
}

/**
 * Shows the app language title, the current language, an optional alternate name and a Change
 * button. The button only invokes onChangeClicked, so what a tap does is decided by the caller.
 */
@Composable
fun AppLanguageComposable(data: AppLanguage, onChangeClicked: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
    ) {
        val (title, language, altLanguage, change) = createRefs()
        Text(
            stringResource(R.string.title_app_language),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        // When data.language is null, no composable binds the language ref, although the alternate
        // name and the button still link to it.
        data.language?.let {
            Text(
                it,
                modifier = Modifier.constrainAs(language) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                },
                color = MaterialTheme.colors.onSurface,
                style = bodyStyle()
            )
        }
        // The alternate name is wrapped in parentheses and drawn in the secondary text color just
        // right of the language, so a value X shows as "(X)".
        data.altLang?.let {
            Text(
                "($it)",
                modifier = Modifier.constrainAs(altLanguage) {
                    top.linkTo(language.top)
                    start.linkTo(language.end)
                },
                color = MaterialTheme.colors.secondaryTextColor(),
                style = bodyStyle()
            )
        }
        // Linked to the language line's top and bottom, the button is vertically centered on that
        // line and pinned to the right edge.
        TextButton(
            onClick = { onChangeClicked.invoke() },
            modifier = Modifier.constrainAs(change) {
                top.linkTo(language.top)
                bottom.linkTo(language.bottom)
                end.linkTo(parent.end)
            }
        ) {
            Text("Change")
        }
    }
}

/**
 * Full-width row with the address label on the left and a right arrow on the right; a tap anywhere
 * on it calls onAddressClicked.
 */
@Composable
fun DeliveryAddress(onAddressClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onAddressClicked.invoke()
                }
            }
            .padding(16.dp)
    ) {
        Text(
            stringResource(R.string.address),
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        // The weighted spacer takes all leftover width, pushing the arrow to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
            contentDescription = "right icon",
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * Three-way segmented picker where 0, 1 and 2 are shown as good, better and best. A tap only
 * writes the local quality value, which drives which segment gets the surface background and the
 * secondaryVariant text color.
 */
@Composable
fun DownloadQualityComposable(data: DownloadQuality) {
    val density = LocalDensity.current
    // Starts at 0.dp, so on first composition each segment is given zero width until layout
    // reports the real size and the state write triggers a recomposition.
    var rowWidth by remember {
        mutableStateOf(0.dp)
    }
    // This is seeded once from data.quality. A later DownloadQuality with a different value
    // will not reset it while this composable stays in the composition.
    var quality by remember {
        // A data.quality outside 0..2 leaves all three segments unhighlighted until the user taps
        // one.
        mutableStateOf(data.quality)
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
            .onGloballyPositioned {
                // The callback sits after padding(16.dp), so the measured width excludes that
                // padding: a layout 360dp wide gives a rowWidth of 328dp.
                rowWidth = with(density) { it.size.width.toDp() }
            }
    ) {
        val (title, options) = createRefs()
        Text(
            stringResource(R.string.title_download_quality),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                // The title's start follows the options row, which fills the width, so the title
                // lines up with the row's left edge.
                start.linkTo(options.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .selectableGroup()
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colors.background)
                .padding(4.dp)
                .constrainAs(options) {
                    top.linkTo(title.bottom)
                },
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each segment is a third of rowWidth: 328dp gives 328 / 3 ≈ 109.3dp. Dp.value is the
            // raw float in dp units, so dividing it and calling .dp keeps the result in dp.
            Box(
                modifier = Modifier
                    .width((rowWidth.value / 3).dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (quality == 0) MaterialTheme.colors.surface else Color.Transparent)
                    .selectable(
                        selected = quality == 0,
                        role = Role.RadioButton,
                        onClick = { quality = 0 }
                    )
                    .padding(horizontal = 37.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.good),
                    color = if (quality == 0) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor()
                )
            }
            Box(
                modifier = Modifier
                    .width((rowWidth.value / 3).dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (quality == 1) MaterialTheme.colors.surface else Color.Transparent)
                    .selectable(
                        selected = quality == 1,
                        role = Role.RadioButton,
                        onClick = { quality = 1 }
                    )
                    .padding(horizontal = 37.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.better),
                    color = if (quality == 1) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor()
                )
            }
            // The third segment selects 2 and follows the same pattern as the first two.
            Box(
                modifier = Modifier
                    .width((rowWidth.value / 3).dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (quality == 2) MaterialTheme.colors.surface else Color.Transparent)
                    .selectable(
                        selected = quality == 2,
                        role = Role.RadioButton,
                        onClick = { quality = 2 }
                    )
                    .padding(horizontal = 37.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.best),
                    color = if (quality == 2) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor()
                )
            }
        }
    }
}

/**
 * Shows a label with the email address below it; a null emailId is drawn as an empty string.
 */
@Composable
fun Email(data: EmailId) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            stringResource(R.string.title_email_profile_settings),
            color = MaterialTheme.colors.secondaryTextColor(),
            style = labelStyle()
        )
        Text(
            data.emailId ?: "",
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colors.onSurface,
            style = bodyStyle()
        )
    }
}

/**
 * Stacks the section title, the email block, a divider and the phone block in one padded surface
 * column; the phone block gets the view model for its Change button.
 */
@Composable
fun GeneralSettingsComposable(data: GeneralSettings, viewModel: SettingsViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
    ) {
        AccountTitle(stringResource(R.string.title_general_settings), Modifier)
        // The spacer has no size of its own, so its bottom padding makes it a 12dp gap under the
        // title.
        Spacer(modifier = Modifier.padding(bottom = 12.dp))
        Email(data.emailId)
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colors.dividerColor(),
            thickness = 1.dp
        )
        PhoneComposable(data.phoneNumber, viewModel)
    }
}

/**
 * Three switches for push, sound and vibration. Each is set locally on toggle and then passed to
 * setPushOptIn, setSoundEnabled or setVibrationEnabled.
 */
@Composable
fun Notifications(data: Notifications2, viewModel: SettingsViewModel) {
    // The checked track here uses colors.secondary, while the WhatsApp switch uses
    // switchCheckedTrackColor. The unchecked track follows dark mode in both.
    val switchColors = appSwitchColors(
        checkedThumbColor = switchThumbColor(),
        checkedTrackColor = MaterialTheme.colors.secondary,
        uncheckedThumbColor = switchThumbColor(),
        uncheckedTrackColor = if (isDarkMode()) switchUncheckedTrackDark() else switchUncheckedTrackLight()
    )
    // All three flags are seeded from data only on first composition; a later Notifications2 with
    // other values does not reset them while the row stays composed.
    var pushEnable by remember {
        mutableStateOf(data.arePushNotificationsOn)
    }
    var soundEnable by remember {
        mutableStateOf(data.isSoundOn)
    }
    var vibrations by remember {
        mutableStateOf(data.isVibrationOn)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        AccountTitle(stringResource(R.string.title_notification_general_settings), Modifier)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.title_push_notifications),
                color = MaterialTheme.colors.onSurface,
                style = bodyStyle()
            )
            AppSwitch(checked = pushEnable, colors = switchColors, onCheckedChange = {
                pushEnable = it
                viewModel.setPushOptIn(it)
            })
        }
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.dividerColor(),
            thickness = 1.dp
        )
        // The sound and vibration rows put their top padding on both the text and the switch
        // rather than on the row, so the pair shifts down 16dp and stays centered together.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.sound),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = bodyStyle()
            )
            AppSwitch(
                modifier = Modifier.padding(top = 16.dp),
                checked = soundEnable,
                colors = switchColors,
                onCheckedChange = {
                    soundEnable = it
                    viewModel.setSoundEnabled(it)
                })
        }
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.dividerColor(),
            thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the last row, vibration also adds 16dp at the bottom, since the column has no
            // bottom padding.
            Text(
                stringResource(R.string.vibrations),
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = bodyStyle()
            )
            AppSwitch(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                checked = vibrations,
                colors = switchColors,
                onCheckedChange = {
                    vibrations = it
                    viewModel.setVibrationEnabled(it)
                })
        }
    }
}

/**
 * Shows the mobile number label above the number, with a Change button that calls
 * viewModel.showSettings.
 */
@Composable
fun PhoneComposable(data: PhoneNumber, viewModel: SettingsViewModel) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (label, number, change) = createRefs()
        Text(
            stringResource(R.string.mobile_number),
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                // The label's start is tied to the number's start, which is tied to the parent, so
                // both texts share the left edge.
                start.linkTo(number.start)
            },
            color = MaterialTheme.colors.secondaryTextColor(),
            style = labelStyle()
        )
        Text(
            data.phoneNumber,
            modifier = Modifier.constrainAs(number) {
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = bodyStyle()
        )
        TextButton(
            onClick = { viewModel.showSettings() },
            modifier = Modifier.constrainAs(change) {
                // Linked to both the parent's top and bottom, the button is centered across the
                // label and number together.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
        ) {
            Text("Change")
        }
    }
}


/**
 * Same layout as AppLanguageComposable with the quiz language title; the Change tap only invokes
 * onChangeClicked, which the list wires to markTablesCleared.
 */
@Composable
fun QuizLanguageComposable(data: QuizLanguage, onChangeClicked: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
    ) {
        val (title, language, altLanguage, change) = createRefs()
        Text(
            stringResource(R.string.title_quiz_language),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        data.language?.let {
            Text(
                it,
                modifier = Modifier.constrainAs(language) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                },
                color = MaterialTheme.colors.onSurface,
                style = bodyStyle()
            )
        }
        // The alternate name sits in parentheses in the secondary text color, right after the
        // language text.
        data.altLang?.let {
            Text(
                "($it)",
                modifier = Modifier.constrainAs(altLanguage) {
                    top.linkTo(language.top)
                    start.linkTo(language.end)
                },
                color = MaterialTheme.colors.secondaryTextColor(),
                style = bodyStyle()
            )
        }
        TextButton(
            onClick = { onChangeClicked.invoke() },
            modifier = Modifier.constrainAs(change) {
                top.linkTo(language.top)
                bottom.linkTo(language.bottom)
                end.linkTo(parent.end)
            }
        ) {
            Text("Change")
        }
    }
}

/**
 * Two-way segmented picker where 0 is light and 1 is dark, measured and laid out like the download
 * quality picker but with halves instead of thirds.
 */
@Composable
fun ThemeComposable(data: Theme, viewModel: SettingsViewModel) {
    val density = LocalDensity.current
    // This is seeded once from data.theme and then driven by taps. Each tap updates the local
    // state first, so the highlight moves before viewModel.setTheme runs.
    var selectedTheme by remember {
        mutableStateOf(data.theme)
    }
    // Starts at 0.dp, so both segments are zero width until the first layout pass writes the
    // measured size.
    var rowWidth by remember {
        mutableStateOf(0.dp)
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
            .onGloballyPositioned {
                // Measured inside the 16dp padding, so a layout 360dp wide gives 328dp.
                rowWidth = with(density) { it.size.width.toDp() }
            }
    ) {
        val (title, options) = createRefs()
        Text(
            stringResource(R.string.theme),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(options.start)
            },
            color = MaterialTheme.colors.onSurface,
            style = titleStyle()
        )
        Row(
            modifier = Modifier
                .constrainAs(options) {
                    top.linkTo(title.bottom)
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(50))
                .selectableGroup()
                .background(MaterialTheme.colors.background)
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each half is rowWidth / 2, so 328dp gives 164dp per segment. A data.theme other than
            // 0 or 1 leaves neither segment highlighted until a tap sets it.
            Box(
                modifier = Modifier
                    .width((rowWidth.value / 2).dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (selectedTheme == 0) MaterialTheme.colors.surface else Color.Transparent)
                    .selectable(
                        selected = selectedTheme == 0,
                        role = Role.RadioButton,
                        onClick = {
                            selectedTheme = 0
                            viewModel.setTheme(0)
                        }
                    )
                    .padding(horizontal = 48.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.light),
                    color = if (selectedTheme == 0) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor()
                )
            }
            // Tapping sets selectedTheme to 1 and then calls setTheme(1), mirroring the light
            // segment.
            Box(
                modifier = Modifier
                    .width((rowWidth.value / 2).dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (selectedTheme == 1) MaterialTheme.colors.surface else Color.Transparent)
                    .selectable(
                        selected = selectedTheme == 1,
                        role = Role.RadioButton,
                        onClick = {
                            selectedTheme = 1
                            viewModel.setTheme(1)
                        }
                    )
                    .padding(horizontal = 48.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.dark),
                    color = if (selectedTheme == 1) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondaryTextColor()
                )
            }
        }
    }
}
