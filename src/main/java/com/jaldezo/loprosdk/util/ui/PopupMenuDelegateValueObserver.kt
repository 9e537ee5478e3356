/*
 * Lifecycle observer that overrides only the destroy callback; every other lifecycle event keeps
 * the interface's default behaviour.
 */
package com.jaldezo.loprosdk.util.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopupMenuDelegateValueObserver(): DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
