package model

/**
 * One answer-button style of the call screen: index is the value stored as the selected style,
 * imageResId the drawable previewing it.
 */
data class CallButtonStyle(val index: Int, val imageResId: Int)
