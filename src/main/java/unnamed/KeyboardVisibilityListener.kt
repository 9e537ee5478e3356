/*
 * Detects the soft keyboard opening and closing on each global layout pass. It measures how much
 * of the root view lies below the visible window frame, then publishes an event only when the open
 * state changes.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.component.JaldezoSdkKeyboardEvent

class KeyboardVisibilityListener(val context: Context) : ViewTreeObserver.OnGlobalLayoutListener {

    // Share of the root view height that must be covered for the keyboard to count as open
    val threshold = 0.15
    var keyboardOpen = false
    val keyboardEvents: MutableLiveData<JaldezoSdkKeyboardEvent> by lazy(KeyboardEventsFactory)

    override fun onGlobalLayout() {
        // The context must be an AppCompatActivity, or this cast throws.
        val parentView = (context as AppCompatActivity).findViewById<View>(android.R.id.content)
        val currentVisibleRect = Rect()
        parentView.getWindowVisibleDisplayFrame(currentVisibleRect)
        val location = IntArray(2)
        parentView.getLocationOnScreen(location)
        // For example, a root height of 2000, a visible frame of 1100 and a content top of 100
        // give 800, which exceeds 2000 * 0.15 = 300, so the keyboard counts as open.
        val heightDiff = parentView.rootView.height - currentVisibleRect.height() - location[1]
        val totalHeight = parentView.rootView.height
        val isOpen = heightDiff > totalHeight * threshold
        // Repeated layout passes with an unchanged state are skipped, so observers see only
        // transitions.
        if (isOpen == keyboardOpen) {
            return
        }
        keyboardOpen = isOpen
        keyboardEvents.value = JaldezoSdkKeyboardEvent(isOpen, heightDiff)
    }
}
