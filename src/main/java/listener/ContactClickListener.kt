package listener

/**
 * Click callbacks that the list adapters (contacts, favourites, recents) hand to their screen.
 */
interface ContactClickListener {
    /** A row was tapped; the item is the row's model object (Contact, RecentCall...), or null. */
    fun onItemClick(item: Any?)

    /** The adapter's action mode started (true) or ended (false). */
    fun onActionModeChanged(isActive: Boolean)

    /** The list asks its screen to scroll back to the top. */
    fun scrollToTop()
}
