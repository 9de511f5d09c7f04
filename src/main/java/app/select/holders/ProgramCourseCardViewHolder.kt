/*
 * Hosts a Compose card inside a RecyclerView row. The row layout is inflated through data binding,
 * and each bind call renders NewProgramsCardComponent into the binding's composeView. The card
 * sits inside appTheme and a full-width column whose background follows isDarkTheme:
 * themedCardBackground in dark theme, a fixed color otherwise.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.select.R
import app.databinding4.ItemNewProgramCourseCardBinding
import theme.appTheme
import theme.themedCardBackground
import app.ui.components.isDarkTheme

class ProgramCourseCardViewHolder(
    private val binding: ItemNewProgramCourseCardBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The card receives the fromScreen passed to bind, not the one stored by the constructor.
     * setContent replaces whatever the row showed for its previous item, so a recycled holder
     * needs no separate reset.
     */
    fun bind(program: NewProgramCardList, singleCourseConfig: Boolean, fromScreen: String) {

        binding.composeView.setContent {
            appTheme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(if (isDarkTheme()) themedCardBackground else Color(0xFFF3FFFC))
                ) {
                    NewProgramsCardComponent(
                        Modifier,
                        program,
                        singleCourseConfig,
                        fromScreen
                    ) {
                    }
                }
            }
        }
    }


    companion object Factory {
        /**
         * The fromScreen given here is kept on the holder, while the card itself uses the value
         * passed to bind.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup,fromScreen: String): ProgramCourseCardViewHolder {
            return ProgramCourseCardViewHolder(
                DataBindingUtil.inflate<ItemNewProgramCourseCardBinding>(
                    inflater, layoutRes, viewGroup, false
                ),
                fromScreen
            )
        }

        val layoutRes = R.layout.item_new_program_course_card
    }
}
