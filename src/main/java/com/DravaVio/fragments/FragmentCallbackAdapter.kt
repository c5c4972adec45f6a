/*
 * Turns a FavoriteFragment method into a one-argument function. Kind 0 forwards a contact list to
 * updateFavorites, and any other kind forwards a string to makeCall.
 */
package com.DravaVio.fragments

import model.Contact

class FragmentCallbackAdapter(val owner: FavoriteFragment,val kind: Int) : (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> owner.updateFavorites(p1 as ArrayList<Contact>)

            else -> owner.makeCall(p1 as String)
        }

}
