/*
 * Picks one book-details section to draw from the component's string key and the product data.
 * Most branches then add an 8 dp grey divider, but the terms branch adds none. Each branch falls
 * back to a fixed heading when the component has no title. Several branches return early and draw
 * nothing, not even the divider, when the data they need is null or empty. The pincode branch is
 * the only one that touches the shared Boolean state: it passes the state's current value to
 * RalleZo, along with a lambda that sets it back to false.
 */
package app.bookdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.common.EventProductData
import com.dornerio.tbapp.models.common.ProductData
import com.dornerio.tbapp.models.dashboard.config.Component
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import pincode.PincodeUiState
import rallezo.RalleZo
import theme.AppTypography
import theme.BaseColors

/**
 * Everything is fixed at construction. pincodeState may be null, in which case the pincode section
 * shows only its heading.
 */
internal class ComponentItem(
    private val component: Component,
    private val productData: ProductData,
    private val targets: List<TargetCovered>,
    private val pincodeState: PincodeUiState?,
    private val onPincodeChange: (String) -> Unit,
    private val flagState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // Keys are compared exactly, so case matters. A key outside the seven listed, such as
        // "Description", matches no branch because the when has no else, and the item renders
        // nothing.
        when (component.component) {
            "description" -> {
                ProductDescription(
                    productData,
                    component.title ?: "Book Description"
                )
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }

            "targets" -> {
                // return leaves invoke entirely, so an empty target list skips both the section
                // and its divider.
                if (targets.isEmpty()) return
                // toList hands ExamsCovered its own read-only list instead of the constructor's
                // reference.
                val targetsItems =
                    targets.toList()
                ExamsCovered(
                    targetsItems,
                    component.title ?: "Exams Covered"
                )
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }

            "pincode" -> {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = component.title ?: "Delivery Details",
                        color = MaterialTheme.colors.onSurface,
                        style = AppTypography.tiny,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    // When a state is present, a null pincode inside it is passed on as an empty
                    // string.
                    if (pincodeState != null) {
                        val pincode = pincodeState.pincode ?: ""
                        // The flag's current value is passed in, and the lambda after it resets
                        // the flag to false. The trailing lambda is empty and does nothing when
                        // called.
                        RalleZo(
                            pincode,
                            pincodeState,
                            true,
                            onPincodeChange,
                            getBooleanStateValue(flagState),
                            { setBooleanStateValue(flagState, false) },
                            {}
                        )
                    }
                }
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }

            "features" -> {
                val bookFeatures = productData.bookFeatures
                // A null feature list and an empty one are treated the same way: the whole section
                // is skipped.
                if (bookFeatures == null || bookFeatures.isEmpty()) return
                SpecialFeaturesOfNorreRen(
                    bookFeatures,
                    component.title ?: "Special Features of this Book"
                )
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }

            "feedback" -> {
                val userReviews = productData.userReviews
                // Reviews that exist but have an average rating of exactly 0.0 also hide the
                // section. For example, a product with reviews averaging 0.0 shows no feedback
                // block.
                if (userReviews == null || userReviews.avgRating == 0.0)
                    return
                StudentFeedbacks(
                    userReviews,
                    component.title ?: "Student Feedbacks",
                    EventProductData(productData.id , productData.titles)
                )
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }

            "terms" -> {
                val termsText = productData.termsAndConditions
                // Null and empty terms text both skip the section. When it is shown, its default
                // heading is "Book Details", the same default the bookDetails branch uses.
                if (termsText == null || termsText.isEmpty())
                    return
                TermsAndConditions(
                    productData,
                    component.title ?: "Book Details",
                    termsText
                )
            }

            "bookDetails" -> {
                val bookDetails = productData.bookDetails
                // Only null is checked here, so any non-null details object is passed on as it is.
                if (bookDetails == null) return
                SmartBookDetails(
                    bookDetails,
                    component.title ?: "Book Details",
                    EventProductData(productData.id, productData.titles)
                )
                Spacer(
                    Modifier
                        .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
