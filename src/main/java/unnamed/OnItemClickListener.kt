/*
 * A click callback that receives the view and its item; the contravariant T lets a listener for a
 * supertype serve a subtype.
 */
package unnamed

import android.view.View

interface OnItemClickListener<in T> {
    fun onItemClick(
        view: View,
        item: T,
    )
}
