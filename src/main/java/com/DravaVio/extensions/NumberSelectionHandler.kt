package com.DravaVio.extensions

import com.DravaVio.activity.DialPadScreen
import model.PhoneNumber

class NumberSelectionHandler(
    val screen:DialPadScreen,
    val index:Int,
    val mode:Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Unchecked cast; the caller must pass a LinkedHashSet of PhoneNumber.
        val set = p1 as LinkedHashSet<PhoneNumber>

        if(mode==0){
            // Throws if no number in the set is primary, because of the !! operator.
            placeCallBySlot(screen,set.firstOrNull { it.isPrimary }!!.normalizedNumber,index)
        }else{
            // Any non-zero mode ("Always") first stores the primary number through blockNumbersAsync and
            // then calls.
            screen.blockNumbersAsync(set)
            placeCallBySlot(screen,set.firstOrNull { it.isPrimary }!!.normalizedNumber,index)
        }
    }
}
