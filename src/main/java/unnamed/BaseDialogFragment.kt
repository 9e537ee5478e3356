/*
 * Base for dialog fragments that ignores a repeat show while one is already up, and can inflate a
 * given layout resource as its view. A flag set in show and cleared in onDismiss links the two.
 * With no layout given, the default view creation of DialogFragment is used.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment(
    private val dialogFragmentLayout: Int? = null,
) : DialogFragment() {

    private var isShowing = false

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show before dismissal is dropped, so this instance is not added to the manager
        // again.
        if (!isShowing) {
            super.show(manager, tag)
            isShowing = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false // Reset flag when dialog is dismissed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        if (dialogFragmentLayout != null) {
            inflater.inflate(dialogFragmentLayout, container)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
}
