package listeners

/**
 * Set on a home tab fragment (SelectableListFragment.setListener) by MainHomeScreen; the fragment
 * reports whether its list is in selection mode, so the home screen hides or shows its bottom
 * navigation and floating button (MainHomeVisibilityListener).
 */
interface BottomBarVisibilityCallback {
    fun onFabVisibilityChanged(isVisible: Boolean)
}
