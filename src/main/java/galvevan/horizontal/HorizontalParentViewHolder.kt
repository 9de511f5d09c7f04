/*
 * Builds a landing-screen row whose inner RecyclerView lays out HorizontalCard items side by side.
 * The outer adapter gets the row from create and calls bind with each HorizontalParent, and bind
 * replaces the inner adapter's whole card list. Each row holder owns one CardsAdapter for its
 * whole life, so when the outer list recycles a row, the same inner adapter and layout manager are
 * reused.
 */
package galvevan.horizontal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent

/** A landing screen row that scrolls its cards sideways, each card showing title and subtitle. */
class HorizontalParentViewHolder(
    view: View,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(view) {

    private val cardsRv: RecyclerView = view.findViewById(R.id.horizontal_cards_rv)
    private val cardsAdapter = CardsAdapter()

    /**
     * The layout manager and adapter are set once here, not in bind, so a recycled row keeps them
     * and bind only swaps the list of cards.
     */
    init {
        cardsRv.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        cardsRv.adapter = cardsAdapter
    }

    fun bind(data: HorizontalParent) {
        cardsAdapter.setCards(data.lessonProperties)
    }

    private class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTv: TextView = view.findViewById(R.id.horizontal_card_title)
        private val subtitleTv: TextView = view.findViewById(R.id.horizontal_card_subtitle)

        fun bind(card: HorizontalCard) {
            titleTv.text = card.title
            subtitleTv.text = card.subTitle
            // The VISIBLE branch is needed as well as GONE, because a recycled card holder may
            // still have its subtitle hidden from an earlier card with an empty subtitle.
            subtitleTv.visibility = if (card.subTitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private class CardsAdapter : RecyclerView.Adapter<CardViewHolder>() {
        private var cards: List<HorizontalCard> = emptyList()

        fun setCards(cards: List<HorizontalCard>) {
            this.cards = cards
            // The new list is not diffed against the old one, so every card is rebound even when
            // only a few have changed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_card, parent, false))

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(cards[position])

        override fun getItemCount() = cards.size
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        val layoutRes = R.layout.item_horizontal_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?) =
            HorizontalParentViewHolder(inflater.inflate(layoutRes, parent, false), fragmentManager)
    }
}
