/*
 * Builds the delivery-address form screen in Compose. The top function starts the address load and
 * a pincode lookup on the view model, then watches three streams: the address request result, the
 * pincode lookup state and the form-valid flag. From those it picks a loading skeleton, an error
 * toast or the form. The form cards write each edit straight into the one shared
 * `StudentDeliveryAddress` object and pass that object back for validation. A pincode submitted
 * through `RalleZo` triggers a new lookup. The returned city and state then overwrite the fields.
 * The bottom button is enabled by the form-valid flag and hands the edited object to
 * `onAddressSaved`.
 */
package address.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import address.viewmodels.AddressViewModel
import pincode.PincodeUiState
import rallezo.RalleZo
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.norreRen.StudentAddressDataResponse
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.network.RequestResult
import app.ui.components.TextFieldWithContentPadding
import app.reviews.DarkTopAppBar
import app.reviews.showShimmer
import theme.bodyStyle
import theme.labelStyle
import theme.pincodeLabel
import theme.screenBackground
import theme.textFieldBorder
import theme.titleStyle

/**
 * Hosts the screen and owns the `hasCalledInitialApi` flag. While that flag is true, values from
 * the pincode lookup are copied into the address and shown in the City and State fields. While it
 * is false, the saved values are kept.
 */
@Composable
fun AddressDetailsScreen(
    viewModel: AddressViewModel,
    productId: String,
    pinCode: String,
    isUserEndeavourUser: Boolean,
    ctaText: String,
    isFutureMasterclass: Boolean = false,
    onAddressSaved: (StudentDeliveryAddress) -> Unit,
    onBackClick: () -> Unit
) {
    // The key is a constant, so the address load runs once each time this screen enters the
    // composition, not on every recomposition.
    LaunchedEffect(key1 = "") { viewModel.loadStudentAddress() }
    // Keyed on `pinCode`, so the lookup runs on first composition and runs again whenever the
    // caller passes a different pincode.
    LaunchedEffect(key1 = pinCode) { viewModel.validatePincode(pinCode, productId) }
    // `rememberSaveable` keeps the flag across configuration changes. It turns true in one of two
    // ways: the incoming `pinCode` differs from the saved one (see below), or the user submits a
    // pincode in the card through `enableCityStateUpdate`.
    var hasCalledInitialApi by rememberSaveable(false) { mutableStateOf(false) }
    // `collectAsState()` with no initial value needs a `StateFlow`, so a current result is always
    // available.
    val addressResult = viewModel.studentAddressResult.collectAsState().value
    // `observeAsState()` yields null until the LiveData holds a value, so the lookup state may be
    // null on early frames.
    val pincodeUiState = viewModel.addressFormState.observeAsState().value
    // Null until `formValid` first emits. It is passed on as `?: false`, so the save button stays
    // disabled until then.
    var isAddressFormValid = viewModel.formValid.observeAsState().value

    Surface {
        when (addressResult) {
            is RequestResult.Success -> {
                // If a Success result carries any other data type, nothing at all is drawn inside
                // the `Surface`.
                if (addressResult.data is StudentAddressDataResponse) {
                    val addressData = addressResult.data as? StudentAddressDataResponse

                    // This runs during composition, not in an effect, so it is checked on every
                    // recomposition until the flag flips. For example, if the saved pincode is
                    // "110001" and `pinCode` is "560001", the flag becomes true and the lookup is
                    // requested. If they match, or `pinCode` is empty, the flag stays false and
                    // the saved city and state are left alone.
                    if (!hasCalledInitialApi) {
                        if (pinCode != addressData?.deliveryAddress?.pincode && pinCode.isNotEmpty()) {
                            hasCalledInitialApi = true
                            viewModel.validatePincode(pinCode, productId)
                        }
                    }

                    // Once the pincode has been validated, copy the looked-up values into the address
                    if (hasCalledInitialApi) {
                        // These lines mutate the loaded response object in place, and the same
                        // object is handed to the success UI below. Blank or null lookup fields
                        // are skipped, so a partial lookup result never erases a saved value.
                        if (!pincodeUiState?.pincode.isNullOrEmpty()) {
                            addressData?.deliveryAddress?.pincode = pincodeUiState?.pincode ?: ""
                        }
                        if (!pincodeUiState?.city.isNullOrEmpty()) {
                            addressData?.deliveryAddress?.city = pincodeUiState?.city ?: ""
                        }
                        if (!pincodeUiState?.state.isNullOrEmpty()) {
                            addressData?.deliveryAddress?.state = pincodeUiState?.state ?: ""
                        }
                    }

                    if (addressData != null) {
                        // Callbacks are passed down instead of the view model, so the success UI
                        // and cards only see plain data and lambdas.
                        AddressDetailsSuccessUI(
                            isCityStateUpdateEnabled = hasCalledInitialApi,
                            enableCityStateUpdate = { hasCalledInitialApi = true },
                            requestedData = addressData,
                            pincodeUiState = pincodeUiState,
                            isAddressFormValid = isAddressFormValid ?: false,
                            isUserEndeavourUser = isUserEndeavourUser,
                            ctaText = ctaText,
                            isFutureMasterclass = isFutureMasterclass,
                            ctaClick = { onAddressSaved(it) },
                            onTextFieldValueChange = { viewModel.validateForm(it) },
                            onPincodeCtaClicked = { pincode ->
                                if (pincodeUiState?.pincode != pincode) {
                                    // This is the only guard against repeat lookups. The success
                                    // UI calls this callback on every composition, so a lookup is
                                    // requested only when the pincode differs from the one already
                                    // in the lookup state. A null lookup state counts as
                                    // different.
                                    viewModel.validatePincode(pincode, productId)
                                }
                            },
                            onBackClick = { onBackClick() }
                        )
                    } else {
                        // Reached when the safe cast gives null. Like the branch below, it shows
                        // the toast and draws nothing.
                        AddressDetailsErrorUI()
                    }
                }
            }
            is RequestResult.Loading -> {
                AddressDetailsLoadingUI()
            }
            else -> {
                // Covers every `RequestResult` other than Success and Loading.
                AddressDetailsErrorUI()
            }
        }
    }
}

@Composable
fun AddressDetailsErrorUI() {
    // Shows a toast and draws nothing. The toast is raised from an effect, so it shows once each
    // time this error UI enters the composition rather than on every recomposition.
    val context = LocalContext.current
    LaunchedEffect(Unit) { ToastUtils.showToast(context, "Something went wrong") }
}

/**
 * Lays out the top bar, a scrolling list of the two cards and a pinned save button. It reads the
 * delivery address from `requestedData` and never copies it, so every edit lands on the caller's
 * object.
 */
@Composable
fun AddressDetailsSuccessUI(
    isCityStateUpdateEnabled: Boolean?,
    enableCityStateUpdate: () -> Unit,
    requestedData: StudentAddressDataResponse,
    pincodeUiState: PincodeUiState?,
    isAddressFormValid: Boolean,
    isUserEndeavourUser: Boolean,
    ctaText: String,
    isFutureMasterclass: Boolean = false,
    ctaClick: (StudentDeliveryAddress) -> Unit,
    onTextFieldValueChange: (StudentDeliveryAddress) -> Unit,
    onPincodeCtaClicked: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // Both calls run on every composition. The first sends the saved pincode to the caller, which
    // requests a lookup only when it differs from the current lookup pincode. The second re-runs
    // form validation against the current field values.
    val deliveryAddress = requestedData.deliveryAddress
    if (deliveryAddress != null) {
        onPincodeCtaClicked(deliveryAddress.pincode)
        onTextFieldValueChange(deliveryAddress)
    }

    var isScreenTouched by rememberSaveable { mutableStateOf(false) }
    // A single requester is attached to every text field in both cards.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    ConstraintLayout(
        modifier = Modifier
            .background(MaterialTheme.colors.screenBackground)
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onPress = { isScreenTouched = true },
                    onTap = { isScreenTouched = true }
                )
            }
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { isScreenTouched = true },
                    onDrag = { _, _ -> isScreenTouched = true }
                )
            }
    ) {
        // One reference each for the app bar, the scrolling content and the bottom button card.
        val (topBar, content, bottomBar) = createRefs()

        DarkTopAppBar(
            "Add Delivery Address",
            Modifier.constrainAs(topBar) { top.linkTo(parent.top) },
            isFutureMasterclass,
            { onBackClick() }
        )

        // The list is pinned between the top bar and the button card. `fillToConstraints` sizes
        // its height to exactly that gap, so long content scrolls instead of sliding under the
        // button.
        LazyColumn(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(topBar.bottom)
                bottom.linkTo(bottomBar.top)
                height = Dimension.fillToConstraints
            }
        ) {
            // With a null address the list is empty, but the bar and button still show. The
            // button's click then does nothing because of the `?.let`.
            if (deliveryAddress != null) {
                item {
                    // The pincode callback enables city/state updating first and only then
                    // requests the lookup. This ensures the flag is already true when the lookup
                    // result arrives, so the result fills the City and State fields.
                    AddressDetailsCard(
                        isCityStateUpdateEnabled,
                        focusRequester,
                        focusManager,
                        deliveryAddress,
                        isUserEndeavourUser,
                        onTextFieldValueChange,
                        pincodeUiState,
                        { pincode ->
                            enableCityStateUpdate()
                            onPincodeCtaClicked(pincode)
                        }
                    )
                }
                item {
                    ContactDetailsCard(
                        focusRequester,
                        focusManager,
                        deliveryAddress,
                        onTextFieldValueChange
                    )
                }
            }
        }

        // The card is anchored to the parent's bottom, and the list's bottom is linked to its top.
        Card(
            modifier = Modifier
                .constrainAs(bottomBar) { bottom.linkTo(parent.bottom) }
                .fillMaxWidth()
        ) {
            // The click hands over the same address object the fields have been writing into, so
            // it carries every edit plus any lookup-filled pincode, city and state.
            Button(
                onClick = { deliveryAddress?.let { ctaClick(it) } },
                enabled = isAddressFormValid,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(text = ctaText)
            }
        }
    }
}

/**
 * Holds the name and mobile fields. Each field keeps its own text state for display and also
 * writes through to `deliveryAddress`, then reports the whole object.
 */
@Composable
fun ContactDetailsCard(
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    deliveryAddress: StudentDeliveryAddress,
    onValueChange: (StudentDeliveryAddress) -> Unit
) {
    // The field has a transparent background and a primary-coloured underline when focused,
    // otherwise the theme border colour. Disabled text and indicators are made transparent.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.onBackground,
        disabledTextColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        unfocusedIndicatorColor = MaterialTheme.colors.textFieldBorder,
        disabledIndicatorColor = Color.Transparent
    )

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 0.dp
    ) {
        Column {
            Text(
                text = "Contact Details",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = MaterialTheme.colors.onBackground,
                style = titleStyle
            )

            // `remember` without a key reads the starting text once. Later changes to
            // `deliveryAddress.fullName` made elsewhere will not appear in this field, and the
            // text is not saved across configuration changes.
            val fullName = remember { mutableStateOf(deliveryAddress.fullName) }
            TextFieldWithContentPadding(
                value = fullName.value,
                onValueChange = {
                    fullName.value = it
                    deliveryAddress.fullName = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "Full Name") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )

            // The phone keyboard type only changes the on-screen keyboard. No characters are
            // filtered here, so any input reaches `mobileNo` and `validateForm` as typed.
            val mobileNo = remember { mutableStateOf(deliveryAddress.mobileNo) }
            TextFieldWithContentPadding(
                value = mobileNo.value,
                onValueChange = {
                    mobileNo.value = it
                    deliveryAddress.mobileNo = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "Mobile Number") },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1,
                colors = textFieldColors
            )
        }
    }
}

/**
 * Holds the address lines, landmark, pincode block, city and state. City and state can be
 * overwritten from the pincode lookup, and the pincode itself is edited through `RalleZo`.
 */
@Composable
fun AddressDetailsCard(
    isCityStateUpdateEnabled: Boolean?,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    deliveryAddress: StudentDeliveryAddress,
    isUserEndeavourUser: Boolean,
    onValueChange: (StudentDeliveryAddress) -> Unit,
    pincodeUiState: PincodeUiState?,
    onPincodeCtaClicked: (String) -> Unit
) {
    // Starts false so the pincode is read-only until RalleZo asks to make it editable.
    // rememberSaveable keeps that choice across configuration changes.
    var isPincodeEditable by rememberSaveable { mutableStateOf(false) }
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.onBackground,
        disabledTextColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        unfocusedIndicatorColor = MaterialTheme.colors.textFieldBorder,
        disabledIndicatorColor = Color.Transparent
    )

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 0.dp
    ) {
        Column {
            Text(
                text = "Address Details",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = MaterialTheme.colors.onBackground,
                style = titleStyle
            )

            // Same pattern as the other fields: local text for display, a write-through to the
            // shared address, then revalidation.
            val addressLine1 = remember { mutableStateOf(deliveryAddress.addressLine1) }
            TextFieldWithContentPadding(
                value = addressLine1.value,
                onValueChange = {
                    addressLine1.value = it
                    deliveryAddress.addressLine1 = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "Address Line 1") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )

            val addressLine2 = remember { mutableStateOf(deliveryAddress.addressLine2) }
            TextFieldWithContentPadding(
                value = addressLine2.value,
                onValueChange = {
                    addressLine2.value = it
                    deliveryAddress.addressLine2 = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "Address Line 2") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )

            val landmark = remember { mutableStateOf(deliveryAddress.landmark) }
            TextFieldWithContentPadding(
                value = landmark.value,
                onValueChange = {
                    landmark.value = it
                    deliveryAddress.landmark = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "Landmark") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )

            // Pincode block. It has a label followed by a red asterisk, then the `RalleZo` entry
            // below a 4dp gap.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
            ) {
                Row {
                    Text(
                        text = "Pincode ",
                        color = MaterialTheme.colors.pincodeLabel,
                        style = labelStyle
                    )
                    Text(
                        text = "*",
                        color = MaterialTheme.colors.error,
                        style = bodyStyle
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Until the lookup LiveData first emits, only the label is shown here. Once it
                // emits, `RalleZo` receives the current pincode and lookup state, a submit
                // callback, the editable flag, a lambda that makes the pincode editable, and a
                // value-change lambda.
                if (pincodeUiState != null) {
                    RalleZo(
                        deliveryAddress.pincode,
                        pincodeUiState,
                        isUserEndeavourUser,
                        { onPincodeCtaClicked(it) },
                        isPincodeEditable,
                        { isPincodeEditable = true },
                        {
                            // This only stores the pincode and revalidates. A lookup is started
                            // only by the submit callback passed a few arguments above.
                            deliveryAddress.pincode = it
                            onValueChange(deliveryAddress)
                        }
                    )
                }
            }

            // The initial text comes from the address. While city/state updating is enabled, any
            // non-null lookup city replaces the field text on each recomposition, so the lookup
            // value takes the place of typed text. For example, typing "Pune" while the lookup
            // holds "Mumbai" shows "Mumbai" again after the next recomposition.
            val city = remember { mutableStateOf(deliveryAddress.city) }
            // Prefill the city from the pincode lookup when enabled
            if (isCityStateUpdateEnabled == true && pincodeUiState != null) {
                pincodeUiState.city?.let { city.value = it }
            }
            // Typing here writes `city` into the shared address. The prefill above changes only
            // the displayed text, and the address gets the lookup city from the parent screen's
            // copy step.
            TextFieldWithContentPadding(
                value = city.value,
                onValueChange = {
                    city.value = it
                    deliveryAddress.city = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "City") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )

            // Same rule as city. A non-null lookup state replaces the displayed text on each
            // recomposition while updating is enabled.
            val state = remember { mutableStateOf(deliveryAddress.state) }
            // Prefill the state from the pincode lookup when enabled
            if (isCityStateUpdateEnabled == true && pincodeUiState != null) {
                pincodeUiState.state?.let { state.value = it }
            }
            TextFieldWithContentPadding(
                value = state.value,
                onValueChange = {
                    state.value = it
                    deliveryAddress.state = it
                    onValueChange(deliveryAddress)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                textStyle = bodyStyle.copy(color = MaterialTheme.colors.onBackground),
                label = { Text(text = "State") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                maxLines = 1,
                colors = textFieldColors
            )
        }
    }
}

/**
 * Skeleton shown while the address request is loading. It stacks four fixed-height surface blocks
 * separated by 8dp gaps, for 466 + 8 + 226 + 8 + 109 + 8 + 109 = 934dp in total. The heights are
 * fixed, so the skeleton does not adapt to content.
 */
@Composable
fun AddressDetailsLoadingUI() {
    Column {
        Column(
            modifier = Modifier
                .height(466.dp)
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            // An empty `LazyRow` of fixed height that only reserves 292dp of blank space. Below
            // it, 46dp of spacer plus a 26dp bar, with 16dp padding on each side, uses 396 of the
            // block's 466dp.
            LazyRow(modifier = Modifier.height(292.dp)) { }
            Spacer(modifier = Modifier.height(46.dp))
            showShimmer(
                Modifier
                    .fillMaxWidth()
                    .height(26.dp),
                14.dp
            ) { }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(226.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // Within 226dp minus 48dp of vertical padding, the bars and spacers take 20 + 16 + 18
            // + 8 + 90 = 152dp, so they fit inside this block.
            showShimmer(
                Modifier
                    .fillMaxWidth(0.5f)
                    .height(20.dp),
                6.dp
            ) { }
            Spacer(modifier = Modifier.height(16.dp))
            showShimmer(
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(18.dp),
                6.dp
            ) { }
            Spacer(modifier = Modifier.height(8.dp))
            showShimmer(
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(90.dp),
                6.dp
            ) { }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(109.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // Within 109dp minus 48dp of padding, the bars take 20 + 16 + 18 = 54dp, so the block
            // has 7dp to spare.
            showShimmer(
                Modifier
                    .fillMaxWidth(0.3f)
                    .height(20.dp),
                6.dp
            ) { }
            Spacer(modifier = Modifier.height(16.dp))
            showShimmer(
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(18.dp),
                6.dp
            ) { }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(109.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            showShimmer(
                Modifier
                    .fillMaxWidth(0.6f)
                    .height(20.dp),
                6.dp
            ) { }
            Spacer(modifier = Modifier.height(16.dp))
            // A square block sits beside a narrow bar stacked over a wider one, separated by a
            // 16dp horizontal gap.
            Row {
                showShimmer(Modifier.size(56.dp), 6.dp) { }
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    showShimmer(
                        Modifier
                            .fillMaxWidth(0.3f)
                            .height(20.dp),
                        6.dp
                    ) { }
                    Spacer(modifier = Modifier.height(4.dp))
                    showShimmer(
                        Modifier
                            .fillMaxWidth()
                            .height(36.dp),
                        6.dp
                    ) { }
                }
            }
        }
    }
}
