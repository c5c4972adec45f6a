/*
 * Adapts QuickMessageActivity actions into one (Any?) -> Any? function chosen by action id. Id 0
 * shows a list, 1 adds text, 2 confirms through CustomMessageDialog before removing, and any other
 * id removes directly.
 */
package com.DravaVio.activity

import app.dialog.CustomMessageDialog
import model.QuickMessage

class QuickMessageCallback(
    private val quickMessageActivity: QuickMessageActivity,
    private val actionId: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (actionId) {

            0 -> return quickMessageActivity.showMessages(o as List<QuickMessage>);

            1 -> return quickMessageActivity.addMessage(o as String);

            2 -> {
                val message = o as QuickMessage;
                // Removal sits in the dialog's lambda, so it happens only when the dialog invokes
                // it, while this branch returns Unit at once.
                CustomMessageDialog(
                    quickMessageActivity,
                    message.message
                ) { quickMessageActivity.removeMessage(message) }
                return Unit
            }

            else -> return quickMessageActivity.removeMessage(o as QuickMessage);

        }
    }
}
