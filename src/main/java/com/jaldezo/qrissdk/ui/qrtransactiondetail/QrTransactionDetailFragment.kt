/*
 * Shows the details of one QR payment transaction, decoded from a navigation argument, and lets
 * the user share a picture of the details panel as a JPEG. initComponent registers a back handler,
 * binds the view, decodes the transaction, fills the labels and adds a one-time layout listener
 * that stores the panel's width and height. shareResult sizes its bitmap from those stored values,
 * so sharing works only after the panel has been laid out. On API 29 and up the share button calls
 * shareResult directly; below that, the permission launcher's callback calls it when permission is
 * granted.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.ui.qrconfirmation.viewdata.TransactionViewData
import unnamed.BaseFragment
import unnamed.DataConverter
import unnamed.FragmentQrTransactionDetailBinding
import unnamed.PermissionRequester
import unnamed.RupiahFormatter
import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class QrTransactionDetailFragment :
    BaseFragment(R.layout.jaldezo_sdk_qr_transaction_detail_fragment) {

    /**
     * Bound from the existing view in initComponent, so every member that reads it must run after
     * that call.
     */
    private lateinit var binding: FragmentQrTransactionDetailBinding
    private val args: QrTransactionDetailFragmentArgs by navArgs()
    lateinit var qrTransactionData: TransactionViewData
    /**
     * Both stay 0 until the first global layout of contentDetail. A zero size makes
     * Bitmap.createBitmap throw, so a share attempted before layout shows no chooser.
     */
    private var width = 0
    private var height = 0
    private val dataConvert by lazy { DataConverter() }
    private val requestPermission by lazy { PermissionRequester(requireContext()) }
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment starts.
     */
    private val intentRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                shareResult(binding.contentDetail)
            }
        }

    private fun initView() {
        if (JaldeZoQris.isCobrand) {
            binding.toolbar.resetDefaultStyle()
        }
        // totalPrice and transactionDate are force-unwrapped, so a null in either throws while the
        // view is filled.
        binding.lblPaymentPrice.text = "- ${RupiahFormatter.formatRupiah(qrTransactionData.totalPrice!!)}"

        // Reformat the server timestamp for display; on a parse failure the raw value is shown
        var transactionDate = qrTransactionData.transactionDate!!
        val customFormat = "dd MMM yyyy ${getString(R.string.jaldezo_sdk_bullet)} HH:mm:ss"
        // Both formats use the Indonesian locale, so the month abbreviation in the output is
        // Indonesian. Text that does not match the input pattern throws ParseException, which
        // leaves transactionDate unchanged.
        val baseFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("id", "ID"))
        try {
            val date = baseFormat.parse(transactionDate)
            val newFormat = SimpleDateFormat(customFormat, Locale("id", "ID"))
            transactionDate = newFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        binding.lblPaymentDate.text = transactionDate

        binding.lblPaymentStatus.text = qrTransactionData.status.toString()
        // statusColor is used as a color resource id and resolved through resources.
        binding.lblPaymentStatus.setTextColor(resources.getColor(qrTransactionData.statusColor))
        binding.detailLayout.lblNoTransaksi.text = qrTransactionData.transactionNumber
        binding.detailLayout.lblNoReferensi.text = qrTransactionData.reconcileCode
        binding.detailLayout.lblIdMerchant.text = qrTransactionData.refNationalMerchantId
        binding.detailLayout.lblKodeMerchant.text = qrTransactionData.refMerchantId
        binding.detailLayout.lblIdCustomer.text = qrTransactionData.refCustomerPan
        binding.detailLayout.lblIdTerminal.text = qrTransactionData.terminalLabel
        binding.detailLayout.lblMerchantName.text = qrTransactionData.merchantName
        binding.detailLayout.lblMerchantLocation.text = qrTransactionData.merchantCity
        binding.detailLayout.lblTransactionNominal.text = RupiahFormatter.formatRupiah(qrTransactionData.totalPrice!!)
        binding.lblPaymentTotal.text = "- ${RupiahFormatter.formatRupiah(qrTransactionData.totalPrice!!)}"
        binding.lblPaymentType.text = qrTransactionData.paymentMethod
    }

    private fun shareResult(view: LinearLayout) {
        try {
            /** IMAGE */
            val bitmap: Bitmap? = try {
                // The bitmap comes from drawing the view onto a new canvas sized by the stored
                // width and height, not from the drawing cache.
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(image)
                val bgDrawable: Drawable? = view.background
                // When the view has no background, the canvas is filled with white first, so the
                // area behind the content is opaque.
                bgDrawable?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                image
            } catch (e: Exception) {
                null
            }
            // A failed capture leaves bitmap null; the force-unwrap then throws, the outer catch
            // handles it, and no chooser opens.
            val image = bitmap!!

            /** SHARE INTENT */
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            val context = requireContext()
            val share: Uri? = try {
                val bytes = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // insertImage stores the bitmap in the MediaStore with an empty title and
                // description and returns a URI string. Any exception here leaves share null, and
                // the intent is still sent.
                Uri.parse(
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver, bitmap, "", ""
                    )
                )
            } catch (e: Exception) {
                e.message
                null
            }
            intent.putExtra(Intent.EXTRA_STREAM, share)
            intent.type = "image/jpeg"
            startActivity(Intent.createChooser(intent, "Kirim ke"))
        } catch (e: Exception) {
            e.message
        }
    }

    // Records the size of the shared content once it has been laid out
    private fun getLayoutShareSize() {
        // The observer is checked with isAlive because adding a listener to a dead observer
        // throws.
        val vto: ViewTreeObserver = binding.contentDetail.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so only the first laid-out
                    // size is kept; later size changes are not recorded.
                    binding.contentDetail.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    height = binding.contentDetail.height
                    width = binding.contentDetail.width
                }
            })
        }
    }

    override fun initComponent() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back and the toolbar click both return to the scan screen with the same
                // "successDetail" argument.
                navigate(
                    QrTransactionDetailFragmentDirections.actionQrTransactionDetailFragmentToQrScanFragment(
                        "successDetail"
                    )
                )
            }
        }
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back presses
        // once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)

        binding = FragmentQrTransactionDetailBinding.bind(requireView())

        // Throws if the argument cannot be decoded into TransactionViewData, before any label is
        // filled.
        qrTransactionData = dataConvert.transactionDataStringToObject<TransactionViewData>(
            args.transactionData
        )!!
        initView()
        // Runs after binding is set, because the listener reads binding.contentDetail.
        getLayoutShareSize()
    }

    override fun initEventListener() {
        binding.toolbar.setOnClickListener {
            navigate(
                QrTransactionDetailFragmentDirections.actionQrTransactionDetailFragmentToQrScanFragment(
                    "successDetail"
                )
            )
        }
        binding.btnShare.setOnClickListener {
            val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            // Sharing starts here only on a true result. Otherwise it waits for the launcher
            // callback to report a grant. From API 29 insertImage needs no permission and
            // WRITE_EXTERNAL_STORAGE is never granted, so it is asked only below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                requestPermission.checkAndRequest(permission, intentRequestPermission))
                shareResult(binding.contentDetail)
        }
    }
}
