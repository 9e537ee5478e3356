/*
 * Fragments pass their layout to the Fragment constructor, which inflates it. Every hook defaults
 * to a no-op, so subclasses override only what they need. Navigation, analytics and keyboard
 * helpers are shared.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * The SDK's screens: once the view exists, initComponent, initEventListener, initObserver and
 * loadData run in that order.
 */
abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    /**
     * The hooks run after super, once the view exists. Observers are therefore registered before
     * loadData can emit anything.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponent()
        initEventListener()
        initObserver()
        loadData()
    }

    open fun initComponent() {}

    open fun initEventListener() {}

    open fun initObserver() {}

    open fun loadData() {}

    /**
     * findNavController throws if this fragment is not hosted in a NavHost.
     */
    fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    /**
     * Each call creates a new ApLogAnalytic.
     */
    fun aPLogAnalytic() = ApLogAnalytic(requireContext())

    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only when the view actually took focus.
        if (view.requestFocus()) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The window token comes from the given fragment's view, and requireView throws if that view
     * does not exist.
     */
    fun hideKeyboard(fragment: Fragment) {
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
    }
}
