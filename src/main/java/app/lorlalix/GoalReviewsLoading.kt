/*
 * Draws shimmer skeletons that stand in for a reviews list: GoalReviewsLoadingUI renders a full
 * section (title, a header block, a divider and six repeated review placeholders), while
 * GoalReviewsPagingUI renders a single shorter placeholder. Neither function takes parameters or
 * keeps state. Each picks colours at composition time from MaterialTheme, BaseColors or
 * isDarkMode(), so a theme switch recomposes them with the matching palette. Every showShimmer
 * call passes an empty loadingLambda.
 */
package app.lorlalix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reviews.SeparatorSpec
import app.reviews.showShimmer
import app.ui.components.isDarkMode
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.BaseColors

@Composable
fun GoalReviewsLoadingUI() {
    // The height is a fixed 911.dp rather than measured from the children. The background is
    // applied before the padding, so it spans the full width while the content is inset 16.dp on
    // each side.
    Column(
        modifier = Modifier.height(911.dp).fillMaxWidth().background(MaterialTheme.colors.background).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
            
            Spacer(modifier = Modifier.height(24.dp))
            Column(modifier = Modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
            {
                // All of sectionTitle's paddings are zeroed because the outer Column already
                // supplies the horizontal inset and the Spacers around it supply the vertical
                // gaps.
                sectionTitle(
                    title = stringResource(id = R.string.students_reviews),
                    topPadding = 0.dp,
                    bottomPadding = 0.dp,
                    horizontalPadding = 0.dp
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The header block is a 48x48.dp square, then a 16.dp gap, then two bars 100.dp
                // and 160.dp wide stacked 8.dp apart. That right-hand column is 10+8+10 = 28.dp
                // tall and is top-aligned against the 48.dp square.
                Row(modifier = Modifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top)
                {
                    showShimmer(modifier = Modifier.width(48.dp).height(48.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 8.dp),loadingLambda = {})
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(modifier = Modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
                    {
                        showShimmer(modifier = Modifier.width(100.dp).height(10.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                        Spacer(modifier = Modifier.height(8.dp))
                        showShimmer(modifier = Modifier.width(160.dp).height(10.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // This extra 16.dp is added to the Column's 16.dp padding, so the divider starts
                // 32.dp from each screen edge, the same inset as the dotted separators below.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = BaseColors.surfaceDivider(colors = MaterialTheme.colors),
                    thickness = 1.dp
            )
           // Placeholder review items shown while the reviews load
           for (i in 0 until 6) {
                // Each placeholder's inner Column is 12+17+14+6+14+6+14+6 = 89.dp tall. With the
                // 32.dp gap above it, the 24.dp gap below it and the 1.dp separator, one iteration
                // takes 146.dp, so the six iterations take 876.dp.
                Spacer(modifier = Modifier.height(32.dp))
                Column(modifier = Modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
                {
                    Row(modifier = Modifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top)
                    {
                        // A circular 18x12.dp shimmer and a 48.dp bar form a 12.dp-tall row spaced
                        // 6.dp apart.
                        showShimmer(modifier = Modifier.width(18.dp).height(12.dp),cornerRadius = 4.dp, radius = CircleShape,loadingLambda = {})
                        Spacer(modifier = Modifier.width(6.dp))
                        showShimmer(modifier = Modifier.width(48.dp).height(12.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                    // There are three body lines of 328.dp, 298.dp and 328.dp, so the middle line
                    // reads as a shorter wrap. Each line is 14.dp tall with 6.dp between lines.
                    showShimmer(modifier = Modifier.width(328.dp).height(14.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                     Spacer(modifier = Modifier.height(6.dp))
                    showShimmer(modifier = Modifier.width(298.dp).height(14.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                    Spacer(modifier = Modifier.height(6.dp))
                    showShimmer(modifier = Modifier.width(328.dp).height(14.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
        
                    Spacer(modifier = Modifier.height(6.dp))
                }
                Spacer(modifier = Modifier.height(24.dp))
                // isDarkMode() is read inside the loop, so the separator colour is chosen on each
                // iteration. The two fixed ARGB literals replace the theme-derived colour that the
                // Divider above uses.
                var isDarkMode = isDarkMode()
                var color: Color
                if(isDarkMode){
                    color = Color(0xFF3B3D40)
                }else{
                   color = Color(0xFFECE8D6)
                }
                // Horizontal padding here adds to the Column's 16.dp, so the separator sits 32.dp
                // in from each screen edge; SeparatorSpec draws it as dots 10.dp apart.
                Box(modifier = Modifier.padding(horizontal = 16.dp).height(1.dp)
                    .fillMaxWidth().background(color = color, shape = SeparatorSpec(
                        step = 10.dp
                    ))
                )

                }
                
            } 
        
    }
    
    
    
}
/**
 * This composable draws one review placeholder inside a 138.dp strip. Its content is
 * 32+12+17+14+6+14 = 95.dp tall, which leaves 43.dp of background below it.
 */
@Composable
fun GoalReviewsPagingUI() {
    var backgroundColor: Color
    // The background comes from BaseColors' dark or light variant, chosen by isDarkMode().
    // GoalReviewsLoadingUI instead uses MaterialTheme.colors.background.
    if(isDarkMode()){
        backgroundColor=BaseColors.darkBackground()
    }else{
        backgroundColor=BaseColors.lightBackground()
    }
   
    Column(
        modifier = Modifier.height(138.dp).fillMaxWidth().background(color=backgroundColor).padding(horizontal =  16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

            Spacer(modifier = Modifier.height(32.dp))
            Column(modifier = Modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
            {
                Row(modifier = Modifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top)
                {
                    showShimmer(modifier = Modifier.width(18.dp).height(12.dp),cornerRadius = 4.dp, radius = CircleShape,loadingLambda = {})
                    Spacer(modifier = Modifier.width(6.dp))
                    showShimmer(modifier = Modifier.width(48.dp).height(12.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                }
                 // Only two body lines (328.dp and 298.dp) follow the row. Unlike each placeholder
                 // in GoalReviewsLoadingUI, this one has no third line, no trailing spacer and no
                 // dotted separator.
                 Spacer(modifier = Modifier.height(17.dp))
                    showShimmer(modifier = Modifier.width(328.dp).height(14.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {})
                     Spacer(modifier = Modifier.height(6.dp))
                    showShimmer(modifier = Modifier.width(298.dp).height(14.dp),cornerRadius = 4.dp, radius = RoundedCornerShape( 4.dp),loadingLambda = {}) 
            }
        }
       
    
    
    
}
