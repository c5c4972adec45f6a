package listener

import model.DialPadModel

/**
 * Actions of the dial pad's suggestion list (implemented by DialPadActionHandler).
 */
interface DialPadItemListener {
    /** A contact row was tapped. */
    fun onDialPadItemClick(h: DialPadModel)

    /** A recent-number row was tapped: call it. */
    fun onDialPadItemCall(h: DialPadModel)

    /** "Send message" on the options row, to the typed number. */
    fun sendDialPadMessage()

    /** "Create new contact" on the options row, with the typed number. */
    fun openCreateNewContactScreen()

    /** "Add to a contact" on the options row, with the typed number. */
    fun openSelectContactScreen()
}
