// Stand-in for the Dorvoto ad SDK's Native error type (com.Dorvoto, not published in any registry).
package com.Dorvoto.Native

enum class NativeErrors { NOT_ELIGIBLE }
