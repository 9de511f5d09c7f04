/*
 * Draws each item of the post-payment list as a Compose row inside a RecyclerView cell. The
 * adapter wraps every item in a ComposeView, and PostPaymentItemRow picks the row's look from the
 * item's class. That includes a header, pass or course titles, detail lines, course links, benefit
 * cards, referral titles and a terms link. Links open the course screen with the item's baseUrl,
 * and the terms link opens a dialog through a FragmentManager. SpannedText hosts a TextView so
 * that HTML-styled Spanned text keeps its styling.
 */
package km0

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.text.Spanned
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.models.postPaymentSelectScreen.TalneVikBenefitsItemType
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments.ReferralTermsAndConditionDialogFragment
import galmetia.ui.TalneVikBenefitCard
import theme.AppTypography
import theme.appTheme

/**
 * The rows of the post-payment screen (PostPaymentScreenRepo's items), each drawn with Compose:
 * the success header, the title of what was bought, its points, the call to action that opens the
 * course (its id travels in baseUrl), the Pass Pro benefits, the referral titles and the terms link.
 */
class PostEnrollmentAdapter : ListAdapter<Any, PostEnrollmentAdapter.ItemViewHolder>(DIFF) {

    /**
     * One view type for all items: each cell is a full-width, wrap-content ComposeView, and the
     * row content is chosen at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val composeView = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ItemViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ItemViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(item: Any) {
            // Setting content again on a recycled view replaces the previous item's composition.
            composeView.setContent {
                // No FragmentManager is passed here, so the terms link falls back to the hosting
                // activity's FragmentManager.
                appTheme { PostPaymentItemRow(item, null) }
            }
        }
    }

    companion object {
        /**
         * Items have no ids, so identity is class plus equality. A changed item therefore counts
         * as a new item, removed and inserted, rather than updated in place.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem::class == newItem::class && oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}

/**
 * One post-payment / referral row. The terms link opens its dialog on [fragmentManager], or on the
 * hosting activity's when none is given.
 */
@Composable
fun PostPaymentItemRow(item: Any, fragmentManager: FragmentManager?) {
    // Used by the click handlers, both to start the course screen and to find a FragmentActivity
    // for the terms dialog.
    val context = LocalContext.current
    // Each branch draws one item class, and an item of any other type draws nothing.
    when (item) {
        is PostPaymentAnnimation -> Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed check icon over the header text, centred in the column.
            Image(
                painter = painterResource(R.drawable.ic_check_circle),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(text = item.text, style = AppTypography.h2, color = MaterialTheme.colors.onSurface)
        }
        is PostPaymentPassTitle -> Text(
            text = stringResource(
                if (item.isTalneVik) com.dornerio.tbapp.R.string.post_payment_pass_pro_valid_till
                else com.dornerio.tbapp.R.string.post_payment_pass_valid_till,
                // The server's expiry time, shown as a day ("05 Mar 2030").
                item.expiry?.let { com.dornerio.tbapp.libs.AppUtils.formatDayMonthYear(com.dornerio.tbapp.libs.AppUtils.parseServerTime(it)) }.orEmpty()
            ),
            style = AppTypography.h3,
            color = MaterialTheme.colors.onSurface
        )
        is PostPaymentSelectTitle -> Column {
            Text(text = item.seoTitle, style = AppTypography.h2, color = MaterialTheme.colors.onSurface)
            if (item.isSelfPaced) {
                Text(
                    text = stringResource(com.dornerio.tbapp.R.string.post_payment_self_paced_course),
                    style = AppTypography.caption,
                    color = MaterialTheme.colors.onSurface
                )
            }
        }
        is PostPaymentScreenDetails -> Row(verticalAlignment = Alignment.CenterVertically) {
            // icon1 is read as a drawable resource id.
            Image(painter = painterResource(item.icon1), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(12.dp))
            // The title is a Spanned, so it is drawn through a TextView to keep its spans.
            SpannedText(item.title)
        }
        is PostPaymentScreenSubText -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { VelviRaActivity.start(context, item.baseUrl, isSkilledCourse = !item.isSelect) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = item.text, style = AppTypography.h3, color = MaterialTheme.colors.primary)
            Image(painter = painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        is PostPaymentStartLearning -> Text(
            text = stringResource(R.string.start_learning).replace("{b}", "").replace("{/b}", "").trim() +
                " " + item.seoTitle,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { VelviRaActivity.start(context, item.baseUrl) }
                .padding(vertical = 12.dp),
            style = AppTypography.h3,
            color = MaterialTheme.colors.primary
        )
        is TalneVikBenefitsItemType -> Column {
            // Every card but the last gets true as its third argument. A 16dp spacer follows each
            // card, the last one included.
            item.benefits.forEachIndexed { index, benefit ->
                TalneVikBenefitCard(benefit, true, index != item.benefits.lastIndex)
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
        is PostPaymentReferralPassTitle -> ReferralTitle(item.title, item.referralCard)
        is PostPaymentReferralSelectTitle -> ReferralTitle(item.title, item.referralCard)
        is PostPaymentReferralTermsAndConditions -> Text(
            text = stringResource(com.dornerio.tbapp.R.string.post_payment_terms_and_conditions),
            modifier = Modifier.clickable {
                (fragmentManager ?: (context as? FragmentActivity)?.supportFragmentManager)?.let {
                    // When no FragmentManager was passed and the context is not a
                    // FragmentActivity, the tap does nothing.
                    ReferralTermsAndConditionDialogFragment.show(it)
                }
            },
            style = AppTypography.caption,
            color = MaterialTheme.colors.primary
        )
    }
}

/** The refer-and-earn title, then the referral card's heading and description lines. */
@Composable
private fun ReferralTitle(title: Spanned, referralCard: ReferralCardResponse) {
    Column {
        SpannedText(title)
        // When the referral data or its card is null, only the title is drawn.
        val card = referralCard.data?.card
        card?.heading?.let { Text(text = it, style = AppTypography.h2, color = MaterialTheme.colors.onSurface) }
        // A null list reads as empty, and null lines are dropped.
        card?.descriptionThread.orEmpty().filterNotNull().forEach {
            Text(text = it, style = AppTypography.caption, color = MaterialTheme.colors.onSurface)
        }
    }
}

/** HTML text (bold parts and all) as a plain TextView, so the Spanned keeps its styling. */
@Composable
private fun SpannedText(text: Spanned) {
    // The TextView is created once. update sets the text again on each recomposition, so a new
    // Spanned replaces the old one.
    AndroidView(
        factory = { TextView(it) },
        modifier = Modifier.fillMaxWidth(),
        update = { it.text = text }
    )
}
