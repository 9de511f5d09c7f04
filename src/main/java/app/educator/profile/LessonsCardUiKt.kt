/*
 * Draws a tappable lesson card in Compose, built on a ConstraintLayout split at a vertical
 * guideline at half its width. The left half stacks the FREE badge and optional subject tag, the
 * title and a Watch Now button; the right half holds a radial glow, the instructor photo and an
 * instructor name strip. Tapping the content area or the button passes the same lesson to onClick.
 * Light and dark themes pick different glow stops and tag colors.
 */
package app.educator.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import app.extensions.resolveImageUrl
import app.ui.components.GradientBadge
import xv0.coloredShadow
import theme.AppTypography
import theme.goldWithLightSupport
import theme.grey10WithDarkSurfaceColorInDark
import theme.paragraph
import theme.shadowElevationColorWithDarkSupport
import theme.subTextWithDarkSupport
import theme.tagTextColorWithDarkSupport
import kotlin.math.max

/**
 * The caller's modifier gets the shadow and the 12 dp rounded shape, while contentModifier, if
 * given, is applied only inside. onClick always receives the lesson the card was built with.
 */
@Composable
fun LessonsCard(
    lesson: LessonModel,
    modifier: Modifier = Modifier,
    contentModifier: Modifier? = null,
    onClick: (LessonModel) -> Unit
) {
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .coloredShadow(
                MaterialTheme.colors.shadowElevationColorWithDarkSupport,
                0.1f,
                12.dp,
                12.dp,
                8.dp,
                0.dp
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        // The caller's modifier stays on the Surface; only the optional content modifier is
        // applied here, so padding or size passed by the caller takes effect once.
        ConstraintLayout(
            modifier = (contentModifier ?: Modifier)
                .clickable { onClick(lesson) }
                .padding(start = 16.dp, top = 16.dp)
                .width(256.dp)
                .wrapContentHeight()
        ) {
            // All seven references are created on every pass, even when no subject tag is drawn
            // and subjectTag stays unbound.
            val (image, gradient, faculty, freeTag, subjectTag, title, button) = createRefs()
            // The guideline sits at half the content width: with the fixed 256 dp width, that is
            // 128 dp from the start.
            val centerGuideline = createGuidelineFromStart(0.5f)

            // Long titles are cut with an ellipsis after three lines. The minimum height is the
            // font size times three, converted with the current density, so a 20 sp font reserves
            // 60 sp.
            Text(
                text = lesson.lessonName,
                style = AppTypography.titleLarge.copy(textAlign = TextAlign.Start),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                modifier = Modifier
                    // Reserve room for three lines of the title
                    .sizeIn(minHeight = with(LocalDensity.current) { (AppTypography.titleLarge.fontSize * 3).toDp() })
                    .wrapContentSize(Alignment.TopStart)
                    .constrainAs(title) {
                        // The title spans from the parent start to the guideline, between 10 dp
                        // below the badge and 6 dp above the button. fillToConstraints makes it
                        // wrap inside the left half rather than pushing past the guideline.
                        start.linkTo(parent.start)
                        top.linkTo(freeTag.bottom, 10.dp)
                        end.linkTo(centerGuideline)
                        bottom.linkTo(button.top, 6.dp)
                        width = Dimension.fillToConstraints
                    }
            )
            // The button reuses the card's onClick, so tapping it or the card body has the same
            // effect. Zero elevation and zero content padding keep it flat and tight around its
            // text.
            Button(
                onClick = { onClick(lesson) },
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom, 16.dp)
                    },
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "Watch Now")
            }
            // The dark theme uses seven low-alpha stops and the light theme seven stops starting
            // fully opaque. Both end at zero alpha, so the glow fades out at its edge.
            val gradientColors = if (!MaterialTheme.colors.isLight) {
                listOf(
                    Color(0x54BDC5E2),
                    Color(0x3EBDC5E2),
                    Color(0x2CBDC5E2),
                    Color(0x22BDC5E2),
                    Color(0x12BDC5E2),
                    Color(0x07BDC5E2),
                    Color(0x00BDC5E2)
                )
            } else {
                listOf(
                    Color(0xFFAEB7D6),
                    Color(0xE4AEB7D6),
                    Color(0xC6AEB7D6),
                    Color(0xA6AEB7D6),
                    Color(0x4FAEB7D6),
                    Color(0x2AAEB7D6),
                    Color(0x00AEB7D6)
                )
            }
            // The glow box fills the right half from 20 dp below the top down to the name strip.
            // Both sizes come from the constraints, and the aspect ratio and padding shape it
            // inside that area.
            BoxWithConstraints(
                modifier = Modifier
                    .aspectRatio(0.53f)
                    .padding(start = 10.dp, top = 60.dp, end = 10.dp)
                    .constrainAs(gradient) {
                        end.linkTo(parent.end, 0.dp)
                        top.linkTo(parent.top, 20.dp)
                        bottom.linkTo(faculty.top)
                        start.linkTo(centerGuideline, 0.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            ) {
                // Stretch the radial gradient so it covers the whole box
                val ratio = maxWidth / maxHeight
                // The radial gradient on its own is circular and fits the shorter side. Scaling by
                // max(ratio, 1) and max(1/ratio, 1) stretches only the shorter direction. For
                // example, a 100 by 200 box gives a ratio of 0.5, so the scale is 1 in x and 2 in
                // y, turning the circle into an ellipse that reaches the box's full height.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(max(ratio, 1f), max(1 / ratio, 1f))
                        .background(Brush.radialGradient(gradientColors))
                )
            }
            // The instructor picture is loaded asynchronously through Coil from the resolved URL
            // and cropped to fill its bounds.
            Image(
                painter = rememberAsyncImagePainter(resolveImageUrl(lesson.instructorPic)),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(78.dp, 101.dp)
                    .constrainAs(image) {
                        end.linkTo(parent.end)
                        start.linkTo(centerGuideline)
                        // A vertical bias of 0 pins the photo 24 dp below the top, while its
                        // height stretches down to the name strip's top.
                        linkTo(
                            start = centerGuideline,
                            top = parent.top,
                            end = parent.end,
                            bottom = faculty.top,
                            topMargin = 24.dp,
                            verticalBias = 0f
                        )
                        width = Dimension.value(88.dp)
                        height = Dimension.fillToConstraints
                    }
            )
            // The strip's top is tied to the button's bottom, and the button sits 16 dp above the
            // parent bottom, so the strip is that 16 dp band on the right half.
            FacultyName(
                name = lesson.instructorName,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(faculty) {
                        top.linkTo(button.bottom)
                        end.linkTo(parent.end)
                        start.linkTo(centerGuideline)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            )
            // The badge is always drawn at the top-left, and the title and subject tag are
            // positioned from it.
            GradientBadge(
                "FREE",
                Modifier.constrainAs(freeTag) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                Brush.linearGradient(listOf(Color(0xFF38D993), Color(0xFF0B9C5D)))
            )
            // The tag is drawn only when the subject is neither null nor empty. It sits 8 dp after
            // the badge, and its height fills to match the badge.
            lesson.subject?.let { subject ->
                if (subject.isNotEmpty()) {
                    SubjectTagUI(
                        subject = subject,
                        modifier = Modifier.constrainAs(subjectTag) {
                            start.linkTo(freeTag.end, 8.dp)
                            top.linkTo(freeTag.top)
                            bottom.linkTo(freeTag.bottom)
                            height = Dimension.fillToConstraints
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the subject as a small caption on a 2 dp rounded surface. The surface color switches
 * between two theme colors depending on whether the theme is light.
 */
@Composable
fun SubjectTagUI(
    subject: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier
            .clip(RoundedCornerShape(2.dp)),
        color = if (!MaterialTheme.colors.isLight) goldWithLightSupport else subTextWithDarkSupport,
    ) {
        Box {
            Text(
                text = subject,
                style = AppTypography.caption,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.tagTextColorWithDarkSupport,
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth()
                    .padding(start = 4.dp, end = 4.dp)
            )
        }
    }
}


/**
 * Draws the instructor name as one ellipsized line, with 22 dp of inset on each side. The
 * background is rounded only at the top-start corner with a 34 dp radius.
 */
@Composable
fun FacultyName(
    name: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                color = grey10WithDarkSurfaceColorInDark,
                shape = RoundedCornerShape(topStart = 34.dp)
            )
    ) {
        Text(
            text = name,
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 8.sp,
                lineHeight = 16.sp,
                letterSpacing = 0.25.sp
            ),
            color = paragraph,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(
                    start = 22.dp,
                    end = 22.dp
                )
        )
    }
}
