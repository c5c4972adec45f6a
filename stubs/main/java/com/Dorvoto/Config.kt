// Stand-in for the Dorvoto ad SDK's remote ad configuration (com.Dorvoto, not published in any
// registry); the app only names the type.
package com.Dorvoto

class Config
