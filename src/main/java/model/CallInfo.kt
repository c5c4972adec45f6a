/*
 * Serializable call details; connectTime and disconnectReason sit outside equals and copy.
 */
package model

import java.io.Serializable

data class CallInfo(var name : String,var thumb : String, var number: String?,var simIndex : Int?) : Serializable{
    var connectTime : Long = 0
    var disconnectReason: String = ""
}
