/*
 * Wraps a RecyclerView in a FrameLayout with a full-size wait indicator, a smaller load-more
 * indicator and an empty view whose message, text size and icon come from XML attributes. Callers
 * set layoutManager and adapter through the delegating properties and register an
 * OnMoreRequestListener. When a downward scroll with a LinearLayoutManager reaches the last item,
 * the scroll listener shows the load-more indicator and asks the listener for a page. The caller
 * must then call finishLoading, or no further pages are requested.
 */
package com.jaldezo.loprosdk.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldezo.qrissdk.R

import unnamed.RecyclerViewBinding

class JaldezoSdkCompRecyclerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding: RecyclerViewBinding

    /**
     * Stays false after a page is requested, so later scroll events send no duplicate requests
     * until finishLoading runs.
     */
    private var canLoadMore = true
    /**
     * Scratch values refreshed on each qualifying scroll event and read only inside onScrolled.
     */
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItemPosition = 0
    private var listener: OnMoreRequestListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompRecyclerView,
            0,
            0
        )
        // The default 60 is in pixels, because the size is applied with COMPLEX_UNIT_PX below.
        val recyclerViewEmptyTitleSize = typedArray.getDimensionPixelSize(
            R.styleable.JaldezoSdkCompRecyclerView_textErrorSize,
            60
        )
        val recyclerViewEmptyTitle = typedArray.getString(
            R.styleable.JaldezoSdkCompRecyclerView_textErrorMessage
        )
        val recyclerViewEmptyIcon = typedArray.getResourceId(
            R.styleable.JaldezoSdkCompRecyclerView_imgIcon,
            R.drawable.jaldezo_sdk_ic_illustration_error
        )
        // Recycled once all three values are read, so the TypedArray must not be used after this
        // point.
        typedArray.recycle()

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = RecyclerViewBinding.inflate(inflater)
        binding.apply{

            labelErrorMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, recyclerViewEmptyTitleSize.toFloat())

            waitIndicator.isVisible = false
            waitMoreIndicator.isVisible = false
            emptyView.isVisible = false

            labelErrorMsg.text = recyclerViewEmptyTitle

            imgIcon.setImageResource(recyclerViewEmptyIcon)

            recyclerView.setHasFixedSize(true)
            // With clipping off, items scroll through the 32-pixel bottom padding instead of being
            // cut at its edge, which leaves blank space below the last item.
            recyclerView.clipToPadding = false
            recyclerView.setPadding(0,0,0, 32)

            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = rv.layoutManager
                    // Only downward scrolls count, so scrolling back up never triggers a page
                    // request.
                    if(dy > 0){
                        if(layoutManager is LinearLayoutManager){
                            visibleItemCount = layoutManager.childCount
                            totalItemCount = layoutManager.itemCount
                            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            // This is true once the last adapter item is on screen: with 5
                            // children shown, first visible position 15 and 20 items, 5 + 15 >= 20
                            // fires.
                            if(canLoadMore && visibleItemCount + firstVisibleItemPosition >= totalItemCount){
                                // This is cleared even with no listener set. finishLoading re-arms
                                // it only while a listener is present.
                                canLoadMore = false
                                listener?.let {
                                    waitMoreIndicator.isVisible = true
                                    it.onMoreRequest()
                                }
                            }
                        }
                    }
                }
            })

        }

        addView(binding.rootLayout)
    }

    /**
     * Hides both indicators and re-arms paging. Call it after each page arrives, or after a failed
     * load, so that the next scroll to the end can ask again.
     */
    fun finishLoading(){
        binding.waitIndicator.isVisible = false
        listener?.let{
            binding.waitMoreIndicator.isVisible = false
            canLoadMore = true
        }
    }

    fun setListener(listener: OnMoreRequestListener) {
        this.listener = listener
    }

    /**
     * Shows or hides the full-size wait indicator.
     */
    fun setLoadingLayout(isLoading: Boolean) {
        binding.waitIndicator.isVisible = isLoading
    }

    /**
     * Delegates to the inner RecyclerView. Paging works only when this is a LinearLayoutManager or
     * a subclass of it.
     */
    var layoutManager: RecyclerView.LayoutManager?
        get() = binding.recyclerView.layoutManager
        set(layout) {
            binding.recyclerView.layoutManager = layout
        }

    var adapter: RecyclerView.Adapter<*>?
        get() = binding.recyclerView.adapter
        set(adapter) {
            binding.recyclerView.adapter = adapter
        }

    interface OnMoreRequestListener {
        fun onMoreRequest()
    }
}
