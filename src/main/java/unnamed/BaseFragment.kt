package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * The SDK's screens: once the view exists, initComponent, initEventListener, initObserver and
 * loadData run in that order.
 */
abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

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

    fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    fun aPLogAnalytic() = ApLogAnalytic(requireContext())
}
