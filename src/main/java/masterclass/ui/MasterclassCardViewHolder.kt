package masterclass.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.tb_super.R

/**
 * A masterclass card (the series picture) in a horizontal masterclass list; lists that space
 * their rows by view type read its layout id.
 */
class MasterclassCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object ITEM {
        val layoutId: Int = R.layout.layout_super_landing_masterclass_card
    }
}
