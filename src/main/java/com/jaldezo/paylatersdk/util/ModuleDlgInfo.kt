/*
 * Shows an info dialog fragment with an icon, a title, a message and one button. Callers use show,
 * which stores the texts, the icon and the click callback in fields, resets the button label and
 * adds the fragment. onViewCreated later copies those fields into the bound views. The title,
 * message, icon and label survive recreation through the bundle written in onSaveInstanceState and
 * read back in onCreate.
 */
package com.jaldezo.paylatersdk.util

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.jaldezo.qrissdk.R
import unnamed.BaseDialogFragment
import unnamed.ButtonRowBinding

class ModuleDlgInfo: BaseDialogFragment(R.layout.dlg_info) {

    private var title = ""
    private var message = ""
    private var icon = R.drawable.jaldezo_sdk_ic_information
    private var buttonText: String? = null
    /**
     * This callback is not written to the bundle, so after recreation it is null and tapping the
     * button does nothing.
     */
    private var onPositiveButtonClick: ((View) -> Unit)? = null

    enum class SavedInstanceKey { Title, Message, Icon, ButtonText }

    override fun getTheme(): Int = R.style.Theme_JaldeZo

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SavedInstanceKey.Title.name, title)
        outState.putString(SavedInstanceKey.Message.name, message)
        outState.putString(SavedInstanceKey.ButtonText.name, buttonText)
        outState.putInt(SavedInstanceKey.Icon.name, icon)
    }

    // Restored in onCreate, before onViewCreated binds the views.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            title = savedInstanceState.getString(SavedInstanceKey.Title.name) ?: ""
            message = savedInstanceState.getString(SavedInstanceKey.Message.name) ?: ""
            // onSaveInstanceState always writes this key, so the getInt default of 0 is not used
            // for bundles this class saved.
            icon = savedInstanceState.getInt(SavedInstanceKey.Icon.name)
            buttonText = savedInstanceState.getString(SavedInstanceKey.ButtonText.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with getTheme(), so the window uses Theme_JaldeZo.
        val dlg = Dialog(requireContext(),theme)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside taps never close the dialog, but because show sets isCancelable to true, the
        // back key still does.
        dlg.setCanceledOnTouchOutside(false)
        dlg.window?.setBackgroundDrawableResource(R.color.jaldezo_dim_black)
        return dlg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: ButtonRowBinding = ButtonRowBinding.bind(view)

        binding.apply {
            iconTitle.setImageResource(icon)
            labelDescription.text = message
            labelTitle.text = title
            // show always clears buttonText, so the label is the button_ok string unless a
            // different text was restored from saved state.
            buttonPositive.text = buttonText ?: getString(R.string.button_ok)
            buttonPositive.setOnClickListener { onPositiveButtonClick?.invoke(it) }
        }
    }

    fun show(title:String,message:String,@DrawableRes icon:Int,fragmentManager: FragmentManager,tag: String = "DIALOGINFO",onPositiveButtonClick: ((View) -> Unit)
    ) {
        this.title = title
        this.message = message
        this.icon = icon
        this.buttonText = null
        this.onPositiveButtonClick = onPositiveButtonClick
        isCancelable = true
        show(fragmentManager,tag)
    }

    fun hide() {
        // Only dismisses the fragment, and onPositiveButtonClick is not called.
        dismiss()
    }
}
