/*
 * Shows one reusable fullscreen dialog whose icon, title, message and two buttons are filled in
 * before each showing. The dialog and its view binding are built once in init, and every show or
 * showAnimated overload overwrites the content and click listeners of the same views before
 * calling Dialog.show. Button text and visibility come from setButtonFirst and setButtonSecond,
 * which no show resets, so they carry over between showings. Only the callback form of show
 * installs a dismiss listener, and every other overload clears it.
 */
package com.jaldezo.paylatersdk.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.jaldezo.qrissdk.R
import unnamed.InfoFullscreenDialogBinding
import unnamed.setVisibleOrGone
import unnamed.setVisibleOrInvisible

class ModuleDlgInfoFullscreen(private val context: Context) {

    /**
     * The drawable icons suit show, and the raw resources suit showAnimated, which loads its icon
     * through setAnimation.
     */
    val iconSuccess = R.drawable.jaldezo_sdk_ic_illustration_success
    val iconError = R.drawable.jaldezo_sdk_ic_illustration_error
    val iconSuccessAnimated = R.raw.transaction_success
    val iconErrorAnimated = R.raw.transaction_failed

    /**
     * Assigned once in init and reused by every showing, so each show replaces the listeners left
     * by the previous one.
     */
    private val dlg: Dialog?
    private val binding: InfoFullscreenDialogBinding
    /**
     * Holds the text of the button pressed in the current show(callback) showing, and "" until one
     * is pressed.
     */
    var titleButtonClicked: String = ""

    init {
        dlg = Dialog(context, R.style.Theme_JaldeZo)
        // The window feature has to be requested before setContentView, or Android rejects the
        // request.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = InfoFullscreenDialogBinding.inflate(LayoutInflater.from(context))
        dlg.setContentView(binding.root)
    }

    /**
     * Each button runs its callback and then hides the dialog, so a callback that opens another
     * showing is dismissed straight away by that hide. A null onCancelCallback still replaces any
     * earlier cancel listener with one that does nothing.
     */
    private fun prepareDialog(icon:Int, title:String, message:String, btnOkFirstCallback:(()->Unit)?,
                              btnOkSecondCallback:(()->Unit)?, onCancelCallback:(()-> Unit)? ) {
        binding.animation.setImageResource(icon)
        binding.labelTitle.text = title
        binding.labelDescription.text = message

        binding.btnOkFirst.setOnClickListener {
            btnOkFirstCallback?.let { it() }
            this.hide()
        }

        binding.btnOkSecond.setOnClickListener {
            btnOkSecondCallback?.let { it() }
            this.hide()
        }

        dlg!!.setOnCancelListener {
            onCancelCallback?.let { it() }
        }
        // drops the dismiss listener an earlier show(callback) left
        dlg.setOnDismissListener(null)
    }

    /**
     * Unlike prepareDialog, this hides first and then runs the callback, so a callback may start a
     * new showing without it being dismissed.
     */
    private fun prepareDialogAnimated(icon:Int, title:String, message:String, btnOkFirstCallback:(()->Unit)?,
                                      btnOkSecondCallback:(()->Unit)?, onCancelCallback:(()-> Unit)? ) {
        binding.animation.setAnimation(icon)
        binding.animation.playAnimation()
        binding.labelTitle.text = title
        binding.labelDescription.text = message

        binding.btnOkFirst.setOnClickListener {
            this.hide()
            btnOkFirstCallback?.let { it() }
        }

        binding.btnOkSecond.setOnClickListener {
            this.hide()
            btnOkSecondCallback?.let { it() }
        }

        dlg!!.setOnCancelListener {
            onCancelCallback?.let { it() }
        }
        // drops the dismiss listener an earlier show(callback) left
        dlg.setOnDismissListener(null)
    }

    /**
     * Invisible rather than gone, so the button keeps its space in the layout.
     */
    fun setButtonFirst(enable:Boolean, title:String){
        binding.btnOkFirst.text = title
        binding.btnOkFirst.setVisibleOrInvisible(enable)
    }

    fun setButtonSecond(enable: Boolean,title: String){
        binding.btnOkSecond.text = title
        binding.btnOkSecond.setVisibleOrInvisible(enable)
    }

    /**
     * Hands the pressed button's text to callback once the dialog closes. For example, with the
     * first button titled "OK", a click stores "OK", then hide fires the dismiss listener, which
     * calls callback("OK"). This overload leaves the cancel listener alone, so a cancel callback
     * from an earlier overload still fires on a back press.
     */
    fun show(
        @DrawableRes icon:Int = iconSuccess,
        title:String = "Information",
        message:String = "",
        callback: ((String)->Unit)? = null){
        binding.animation.setImageResource(icon)
        binding.labelTitle.text = title
        binding.labelDescription.text = message

        binding.btnOkFirst.setOnClickListener {
            titleButtonClicked = binding.btnOkFirst.text.toString()
            this.hide()
        }

        binding.btnOkSecond.setOnClickListener {
            titleButtonClicked = binding.btnOkSecond.text.toString()
            this.hide()
        }

        // The other show overloads remove this listener. A back-press cancel reports "", since no
        // button was pressed in this showing.
        titleButtonClicked = ""
        dlg?.setOnDismissListener {
            callback?.invoke(titleButtonClicked)
        }

        dlg?.show()
    }

    /**
     * Passes null for onCancelCallback, so a back press closes the dialog without running any
     * caller code.
     */
    fun show(@DrawableRes icon:Int = iconSuccess, title:String = "Information",
             message:String = "",
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit ){
        prepareDialog(icon, title, message, btnOkFirstCallback, btnOkSecondCallback, null)
        dlg!!.show()
    }

    fun showAnimated(@RawRes icon:Int = iconSuccessAnimated, title:String = "Information",
             message:String = "",
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit ){
        prepareDialogAnimated(icon, title, message, btnOkFirstCallback, btnOkSecondCallback, null)
        dlg!!.show()
    }

    fun show(@DrawableRes icon:Int = iconSuccess, title:String = "Information",
             message:String = "",
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit,
             onCancelCallback: ()->Unit ){
        prepareDialog(icon, title, message, btnOkFirstCallback, btnOkSecondCallback, onCancelCallback)
        dlg!!.show()
    }

    fun showAnimated(@RawRes icon:Int = iconSuccessAnimated, title:String = "Information",
             message:String = "",
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit,
             onCancelCallback: ()->Unit ){
        prepareDialogAnimated(icon, title, message, btnOkFirstCallback, btnOkSecondCallback, onCancelCallback)
        dlg!!.show()
    }

    /**
     * prepareDialog takes only a String, so the message is set to "" there and then replaced with
     * the Spannable to keep its spans.
     */
    fun show(@DrawableRes icon:Int = iconSuccess, title:String = "Information",
             message:Spannable,
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit,
             onCancelCallback: ()->Unit ){
        prepareDialog(icon, title, "", btnOkFirstCallback, btnOkSecondCallback, onCancelCallback)
        binding.labelDescription.text = message
        dlg!!.show()
    }

    /**
     * Same as the Spannable show, but uses the animated icon and hides before running the
     * callback.
     */
    fun showAnimated(@RawRes icon:Int = iconSuccessAnimated, title:String = "Information",
             message:Spannable,
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit,
             onCancelCallback: ()->Unit ){
        prepareDialogAnimated(icon, title, "", btnOkFirstCallback, btnOkSecondCallback, onCancelCallback)
        binding.labelDescription.text = message
        dlg!!.show()
    }

    @SuppressLint("SetTextI18n")
    fun show(@DrawableRes icon:Int = iconSuccess, title:String = "Information",
             message:Spannable,
             paymentMadeToMerchantName : String,
             paymentDate: String,
             btnOkFirstCallback:()->Unit,
             btnOkSecondCallback: ()->Unit,
             onCancelCallback: ()->Unit ){
        prepareDialog(icon, title, "", btnOkFirstCallback, btnOkSecondCallback, onCancelCallback)
        binding.labelDescription.text = message

        // An empty merchant name hides the row. No other overload resets it, so its visibility and
        // text carry into later showings.
        binding.llMerchantInfo.setVisibleOrGone(paymentMadeToMerchantName.length>0)
        binding.nameMerchant.text = paymentMadeToMerchantName
        binding.transactionDate.text = paymentDate

        dlg!!.show()
    }

    /**
     * Dismissing fires any dismiss listener set by show(callback), which is how that callback gets
     * called.
     */
    fun hide(){
        dlg?.dismiss()
    }
}
