/*
 * Toggles visibility by a flag: INVISIBLE keeps the layout space, while GONE frees it.
 */
package unnamed

import android.view.View

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
