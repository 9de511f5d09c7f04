package peltedor.styling

/** Told when a [PeltedorGroupStyling] value changes, so story group views can redraw. */
interface StoryGroupChangeListener {
    fun onChanged()
    fun onArrayChanged()
}
