package com.jaldezo.qrissdk.helper.data

import androidx.annotation.Keep
import androidx.lifecycle.Observer

@Keep
class EventObserver<T>(private val onEventUnhandledContent: (EventData<T>) -> Unit) : Observer<EventData<T>> {
    override fun onChanged(event: EventData<T>) {
        // Already handled events are dropped, so only the first observer to see an event
        // runs the callback.
        if (event.getContentIfNotHandled()) {
            onEventUnhandledContent(event)
        }
    }
}
