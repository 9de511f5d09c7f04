/*
 * Builds the Compose screen that lists new program cards for choosing a career path, with a
 * header, a scrollable list and a footer of sign-up and login actions. SelectTellaDorUiComponent
 * keeps only NewProgramCardDataModel entries from the given NewProgramCardList and renders each
 * one through NewProgramCardUiComponent inside a LazyColumn. Tapping any card or the get-started
 * button posts the same EventSelectLanguage(true) on the default EventBus, so whatever subscribes
 * there decides what happens next. Tapping either login text starts LoginActivityV2 with the
 * context read during composition. Dark mode, read through isDarkMode, picks the logo image, the
 * secondary text colours and whether the footer casts a shadow.
 */
package app.tellador

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.events.EventSelectLanguage
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.repo.R as RepoR
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import de.greenrobot.event.EventBus
import theme.AppTypography
import theme.BaseColors
import app.ui.components.PrimaryButton
import app.ui.components.isDarkMode

/**
 * Draws one program as a card laid over a coloured strip of the same 82dp height. The card's 5dp
 * start padding, against the strip's 1dp end padding, leaves a band of the strip's colour showing
 * along the card's start edge. The caller's modifier is not applied to the root layout; it is used
 * as the starting chain for each child instead, so anything passed in is repeated on the strip,
 * the card, the inner layout and every text.
 */
@Composable
fun NewProgramCardUiComponent(
    modifier: Modifier,
    newProgram: NewProgramCardDataModel,
    fromScreen: String,
    isSelected: Boolean
) {
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
        .clickable {
            // The whole card is the tap target, and it posts the same event as the screen's
            // get-started button, with nothing in it that identifies which program was tapped.
            EventBus.getDefault().post(EventSelectLanguage(true))
        }
    ) {
        // Both refs are linked to the parent's start, top and bottom, so the strip and the card
        // overlap in the same space rather than sitting side by side. The strip's fill and border
        // colour come from colorCode via BaseColors.parseColorOrNull; a null code, or one that
        // parses to null, falls back to the theme's surface divider colour.
        val (colorStrip, card) = createRefs()

        // Coloured strip drawn behind the card, tinted with the program's colour code
        Box(
            modifier = modifier
                .constrainAs(colorStrip) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .height(82.dp)
                .fillMaxWidth()
                .padding(end = 1.dp)
                .background(
                    newProgram.colorCode?.let { BaseColors.parseColorOrNull(it) }
                        ?: BaseColors.surfaceDivider(MaterialTheme.colors),
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .border(
                    BorderStroke(
                        2.dp,
                        color = newProgram.colorCode?.let { BaseColors.parseColorOrNull(it) }
                            ?: BaseColors.surfaceDivider(MaterialTheme.colors)
                    ),
                    RoundedCornerShape(8.dp),
                )
        )
        // The card sits on top of the strip: zIndex(1f) draws it above, and its padding of 5dp
        // start, 1dp top and bottom and 2dp end insets it so the strip's colour shows around it,
        // widest on the start side. The shadow shape rounds only the bottom corners, by 2dp.
        Card(
            modifier = modifier
                .constrainAs(card) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(82.dp)
                .padding(start = 5.dp, top = 1.dp, end = 2.dp, bottom = 1.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .zIndex(1f)
                .shadow(
                    2.dp,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 2.dp, bottomStart = 2.dp)
                ),
        ){
            // The two padding calls add up, so the start inset is 10dp + 10dp = 20dp and the end
            // inset is 2dp + 10dp = 12dp, with 2dp at top and bottom.
            ConstraintLayout(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 10.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
                    .padding(start = 10.dp, end = 10.dp),
            ) {
                val (details, arrow) = createRefs()
                // The details column is anchored only to the parent's top and start, so the texts
                // stay at the top of the card instead of being centred like the arrow.
                Column(
                    modifier = modifier
                        .constrainAs(details) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {

                    // A null course name omits the title line, but the 4dp spacer below is still
                    // drawn, so the salary line then starts 4dp down.
                    newProgram.courseName?.let { courseName ->
                        Text(
                            text = courseName,
                            modifier = modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = MaterialTheme.colors.onSurface,
                            maxLines = 1,
                            style = AppTypography.titleLarge
                        )
                    }
                    Spacer(modifier = modifier.height(4.dp))
                    // The salary value is inserted as it stands after a fixed English prefix; for
                    // example, a salary of 40000 shows as "Avg Salary 40000". A null salary shows
                    // no second line.
                    newProgram.salary?.let { salary ->
                        Text(
                            text = "Avg Salary $salary",
                            modifier = modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = if(isDarkMode()) Color.White else BaseColors.paragraph(),
                            fontWeight = FontWeight.Medium,
                            style = AppTypography.titleMedium,
                        )
                    }
                }
                // The arrow is linked to the parent's end, top and bottom, so it sits at the end
                // edge, vertically centred. Its empty content description gives it no spoken
                // label.
                Image(
                    painter = painterResource(id = R.drawable.right_arrow),
                    contentDescription = "",
                    modifier = modifier
                        .constrainAs(arrow) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .wrapContentSize()
                )
            }
        }
    }

}

/**
 * Lays out the full selection screen as three weighted bands of 0.2, 0.625 and 0.175. These sum to
 * 1, so the header, the list area and the footer split the height about 20, 62.5 and 17.5 percent.
 * showBadge is passed to every card as its isSelected flag, and fromScreen is forwarded unchanged.
 */
@Composable
fun SelectTellaDorUiComponent(modifier: Modifier, newProgramCardList: NewProgramCardList, showBadge: Boolean, fromScreen: String){
   // Elements of any other type are dropped silently. An empty result only leaves the LazyColumn
   // empty; the rest of the screen still draws.
   val list = newProgramCardList.list.filterIsInstance<NewProgramCardDataModel>()
    // When changeBackgroundColor is set, the top corners are square and only the bottom ones keep
    // the 8dp radius; otherwise all four corners are rounded. The outer column applies the chosen
    // shape with clip.
    val shape = if (!newProgramCardList.changeBackgroundColor) {
        RoundedCornerShape(8.dp)
    } else {
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
    }


        Column(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(shape),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Reading the context during composition lets the click lambdas below use it later,
            // since a composition local cannot be read inside a non-composable callback.
            val context = LocalContext.current // Get context here

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.2f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The light logo is used in dark mode and the regular logo otherwise. The logo and
                // the heading both take weight 0.5 with fill false, so each may use at most half
                // of the header's height but stays at its own size when that is smaller.
                Image(
                    painter = painterResource(
                        id = if (isDarkMode()) R.drawable.skill_academy_light_image else R.drawable.skill_academy_logo
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(.5f, fill = false)
                )
                Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = context.getString(R.string.skill_academy_heading),
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(.5f, fill = false),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.headlineLarge
            )
            }

            // This band centres its contents vertically. The Row of heading texts and brand image
            // is measured first at its natural height, and the LazyColumn, the only weighted child
            // here, takes all the height left over, so its 0.9 value has no effect on its share.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.625f),
                verticalArrangement = Arrangement.Center
            ) {
                // SpaceBetween pushes the text column to the start and the fixed 72 by 85dp brand
                // image to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = context.getString(R.string.programs_to_make_you_job_ready),
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(26.dp)
                                .padding(top = 0.dp, bottom = 0.dp),
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = AppTypography.headlineSmall
                        )

                        Spacer(modifier = Modifier.height(1.dp))

                        Text(
                            text = context.getString(R.string.select_career_path),
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(16.dp)
                                .padding(top = 0.dp, bottom = 0.dp),
                            color = if (isDarkMode()) Color.White else BaseColors.paragraph(),
                            style = AppTypography.titleMedium
                        )
                    }

                    Image(
                        painter = painterResource(id = R.drawable.skill_academy_brand_image),
                        contentDescription = "",
                        modifier = Modifier
                            .width(72.dp)
                            .height(85.dp)
                    )
                }

                LazyColumn(
                    modifier = Modifier
                        .weight(.9f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Each card gets a bare Modifier, and the column's arrangement spaces the
                    // cards 12dp apart.
                    items(list) { newProgram ->
                        NewProgramCardUiComponent(modifier = Modifier, newProgram = newProgram, fromScreen = fromScreen, isSelected = showBadge)
                    }
                }
            }

            // In dark mode the footer has no shadow. In light mode a 15dp shadow tinted with
            // BaseColors.shadowColor separates it from the list above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.175f)
                    .shadow(
                        elevation = if (isDarkMode()) 0.dp else 15.dp,
                        spotColor = BaseColors.shadowColor()
                    )
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(2.dp))

                // The get-started button posts the same EventSelectLanguage(true) as a card tap,
                // so both routes reach the same subscriber. Its green is a fixed hex colour,
                // shared with the login text, and does not change with dark mode.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    textModifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    text = context.getString(RepoR.string.get_started),
                    backgroundColor = Color(0xFF04A57E),
                    borderColor = Color(0xFF04A57E),
                    textColor = Color.White,
                    onClick = {
                        EventBus.getDefault().post(EventSelectLanguage(true))
                    }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // fillMaxWidth followed by wrapContentWidth lets the row measure to its content's
                // width and centres it within the full width, so the two texts appear together in
                // the middle.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // The prompt and the login text are each clickable and both open
                    // LoginActivityV2, so a tap on either part of the line starts login.
                    Text(
                        text = context.getString(RepoR.string.already_have_an_account),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable {
                                LoginActivityV2.start(context) // Use the captured context
                            },
                        color = if (isDarkMode()) Color.White else BaseColors.paragraph(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.labelMedium
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = context.getString(RepoR.string.login),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable {
                                LoginActivityV2.start(context) // Use the captured context
                            },
                        color = Color(0xFF04A57E),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineLarge
                    )
                }

                Spacer(modifier = Modifier.height(2.dp))
            }


        }

}
