/*
 * Custom FrameLayout that shows a numeric PIN keypad and reports each tap through one callback.
 * The constructor inflates the keypad layout, wires a click handler to every digit button, the
 * delete button and the surrounding container, and then attaches the layout. Each handler forwards
 * a single string to keyListener. Digit keys send a digit from string resources, and delete and
 * container taps send an empty string. Taps are ignored until keyListener is set after
 * construction.
 */
package com.jaldezo.paylatersdk.component.keyboardpin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldezo.qrissdk.R
import unnamed.CompKeyboardPinBinding

class CompKeyboardPinView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Called from the click handlers on the main thread; while it is null, every tap is discarded.
     */
    var keyListener: ((String) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is inflated without a parent, so the keypad stays invisible until addView
        // below attaches its root.
        val view = CompKeyboardPinBinding.inflate(inflater)
        view.oneButton.setOnClickListener { onKey1Click(this, it) }
        view.twoButton.setOnClickListener { onKey2Click(this, it) }
        view.threeButton.setOnClickListener { onKey3Click(this, it) }
        view.fourButton.setOnClickListener { onKey4Click(this, it) }
        view.fiveButton.setOnClickListener { onKey5Click(this, it) }
        view.sixButton.setOnClickListener { onKey6Click(this, it) }
        view.sevenButton.setOnClickListener { onKey7Click(this, it) }
        view.eightButton.setOnClickListener { onKey8Click(this, it) }
        view.nineButton.setOnClickListener { onKey9Click(this, it) }
        view.zeroButton.setOnClickListener { onKey0Click(this, it) }
        view.deleteButton.setOnClickListener { onDeleteClick(this, it) }
        // Fires only for taps on the container itself, because the clickable buttons inside it
        // consume their own clicks.
        view.containerLayout.setOnClickListener { onEmptyKeyClick(this, it) }
        addView(view.rootLayout)
    }

    /**
     * The digit text is read from resources on every tap. In all handlers, the view argument is
     * always this instance and v is never read.
     */
    private fun onKey1Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_1))

    private fun onKey2Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_2))

    private fun onKey3Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_3))

    private fun onKey4Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_4))

    private fun onKey5Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_5))

    private fun onKey6Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_6))

    private fun onKey7Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_7))

    private fun onKey8Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_8))

    private fun onKey9Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_9))

    private fun onKey0Click(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke(resources.getString(R.string.number_0))

    /**
     * Delete sends an empty string, the same value as a container tap, so the listener cannot tell
     * the two apart.
     */
    private fun onDeleteClick(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke("")

    private fun onEmptyKeyClick(view: CompKeyboardPinView, v: View) =
        view.keyListener?.invoke("")

}
