package unnamed

import android.view.View

/**
 * Forwards the clicked view and the item at the captured position to the adapter's listener, if
 * one is set.
 */
class ItemClickListener constructor(
    val adapter: TenorAdapter,
    val position: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.listener?.apply {
            onItemClick(view, adapter.items[position])
        }
    }

}
