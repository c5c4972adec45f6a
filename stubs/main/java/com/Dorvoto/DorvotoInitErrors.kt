// Stand-in for the Dorvoto ad SDK's init error type (com.Dorvoto, not published in any registry).
package com.Dorvoto

enum class DorvotoInitErrors { SDK_NOT_AVAILABLE }
