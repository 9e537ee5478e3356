/*
 * Shows the detail of one QRIS transaction and lets the user share it as an image. loadData asks
 * the view model for the detail, and initObserver sends the result either into setData or to the
 * scanner screen with a status string. setData fills the header and two lists, then records the
 * content's laid-out size, which shareResult uses to draw the content into a bitmap, save it
 * through MediaStore and open a share chooser. binding is lateinit, so every method that touches
 * it needs initComponent to have run first.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.component.QrTransactionDetailListAdapter
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.component.QrTransactionDetailPaymentAdapter
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailHeaderViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrtransactionDetailListViewData

import java.io.ByteArrayOutputStream

import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.PermissionRequester
import unnamed.QrTransactionDetailBinding
import unnamed.QrisRepository
import unnamed.SharedPreferenceFactory

internal class QrisTransactionDetailFragment :
    BaseFragment(R.layout.jaldezo_sdk_qris_transaction_detail_fragment) {
    /**
     * The delegate builds the view model on first access of viewModel, so requireContext inside
     * the factory runs only once the fragment is attached. The factory gets a new repository and a
     * CacheAuth backed by shared preferences.
     */
    private val viewModel: QrisTransactionDetailViewModel by viewModels {
        QrisTransactionDetailViewModelFactory(
            QrisRepository(),
            CacheAuth(sharedPreferenceFactory = SharedPreferenceFactory(requireContext()))
        )
    }
    private lateinit var binding: QrTransactionDetailBinding
    private val qrTransactionDetailListAdapter by lazy { QrTransactionDetailListAdapter(requireContext()) }
    private val qrTransactionDetailPaymentAdapter by lazy {
        QrTransactionDetailPaymentAdapter(
            requireContext()
        )
    }
    private val requestPermission by lazy { PermissionRequester(requireContext()) }
    /**
     * Pixel size of contentDetail, written only by the listener in getLayoutShareSize. Both stay 0
     * until the first layout after setData.
     */
    private var width: Int = 0
    private var height: Int = 0

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. A grant shares the same view the button would;
     * a denial does nothing.
     */
    private val intentRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { isGranted ->
            if (isGranted) {
                shareResult(binding.contentDetail)
            }
        }

    @SuppressLint("QueryPermissionsNeeded")
    private fun shareResult(view: LinearLayout) {
        // Draws into a new ARGB_8888 bitmap of the recorded size. The view's background is painted
        // first, or plain white when it has none, so the JPEG gets an opaque backdrop; then the
        // view itself is drawn on top.
        val bitmap = try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            val data = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(data)
            view.background?.draw(canvas)
                ?: canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            data
        } catch (e: Exception) {
            null
        }!!

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val imagePath: Uri? = try {
                val bytes = ByteArrayOutputStream()
                bitmap.compress(CompressFormat.JPEG, 100, bytes)
                // insertImage saves the bitmap into the shared image store with an empty title and
                // description and returns a content URI string. On any exception imagePath is
                // null, and the intent is still built and sent.
                Uri.parse(MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, "", ""))
            } catch (e: Exception) {
                e.message
                null
            }
            putExtra(Intent.EXTRA_STREAM, imagePath)
            type = "image/jpeg"
        }
        // createChooser makes the system show the app picker every time, even if the user has a
        // default app for sharing images.
        val shareIntent = Intent.createChooser(sendIntent, "Kirim ke")
        startActivity(shareIntent)
    }

    // Records the laid-out size of the detail content, used as the size of the shared image.
    private fun getLayoutShareSize() {
        val observer: ViewTreeObserver = binding.contentDetail.viewTreeObserver
        if (observer.isAlive) {
            // The listener removes itself on its first call, so it reads the size once. Each
            // setData call adds a new listener.
            observer.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.contentDetail.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    height = binding.contentDetail.height
                    width = binding.contentDetail.width
                }
            })
        }
    }

    override fun initComponent() {
        // Passing this fragment as lifecycle owner ties the callback to the fragment's lifecycle.
        // Back then returns to the scanner with "successDetail", the same as a toolbar tap.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@QrisTransactionDetailFragment.navigate(
                    QrisTransactionDetailFragmentDirections.actionQrisTransactionDetailFragmentToQrScanFragment(
                        "successDetail"
                    )
                )
            }
        })

        // requireView throws if no view exists yet, so this must run after the view has been
        // created.
        binding = QrTransactionDetailBinding.bind(requireView())
    }

    override fun initEventListener() {
        // A toolbar tap has the same effect as back: it returns to the scanner with
        // "successDetail".
        binding.toolbar.setOnClickListener {
            this@QrisTransactionDetailFragment.navigate(
                QrisTransactionDetailFragmentDirections.actionQrisTransactionDetailFragmentToQrScanFragment(
                    "successDetail"
                )
            )
        }

        binding.btnShare.setOnClickListener {
            // A true result shares at once. Otherwise sharing waits for the
            // intentRequestPermission callback. From API 29 insertImage needs no permission and
            // WRITE_EXTERNAL_STORAGE is never granted, so it is asked only below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || requestPermission.checkAndRequest(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    intentRequestPermission
                )
            ) {
                shareResult(binding.contentDetail)
            }
        }
    }

    override fun loadData() {
        viewModel.getTransactionQrDetail()
    }

    override fun initObserver() {
        // When content is null nothing happens, and the loading indicator stays visible, because
        // only setData hides it.
        viewModel.liveDataDetailTransaction.observe(viewLifecycleOwner, EventObserver {
            it.content?.let { transactionData ->
                setData(
                    transactionData.transactionData,
                    transactionData.transactionDetailData,
                    transactionData.paymentDetailData
                )
            }
        })

        // true means the transaction is still processing, false that it failed; either way the
        // scanner reports the result to the host.
        viewModel.liveGetDetailError.observe(viewLifecycleOwner, EventObserver {
            navigate(
                QrisTransactionDetailFragmentDirections.actionQrisTransactionDetailFragmentToQrScanFragment(
                    if (it.content == true) "processing" else "failed"
                )
            )
        })

        // An invalid token sends the scanner "unauthorized", separate from the processing and
        // failed outcomes above.
        viewModel.liveInvalidToken.observe(viewLifecycleOwner, EventObserver {
            navigate(
                QrisTransactionDetailFragmentDirections.actionQrisTransactionDetailFragmentToQrScanFragment(
                    "unauthorized"
                )
            )
        })
    }

    /**
     * Fills the header and both lists from one detail result, then switches from loading to
     * content. It can run again on a new event; it reuses the same adapter instances and sets new
     * layout managers.
     */
    private fun setData(
        transactionDetailHeaderViewData: QrTransactionDetailHeaderViewData,
        transactionDetailListViewData: List<QrtransactionDetailListViewData>,
        transactionDetailPaymentViewData: List<QrTransactionDetailPaymentViewData>
    ) {
        // Context.getColor exists only from API 23, so on older devices the status text keeps the
        // color set in the layout. statusColor is a color resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.labelStatus.setTextColor(
                requireContext().getColor(transactionDetailHeaderViewData.statusColor)
            )
        }
        binding.labelStatus.background =
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.jaldezo_sdk_shape_white_rounded_bg
            )
        binding.labelTitle.text = transactionDetailHeaderViewData.title
        binding.labelAmount.text = transactionDetailHeaderViewData.amountFormated
        binding.labelDate.text = transactionDetailHeaderViewData.dateTime
        binding.labelStatus.text = transactionDetailHeaderViewData.statusTitle

        // The list is vertical and not reversed, so rows appear in the order of the given list.
        binding.rvDetails.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        qrTransactionDetailListAdapter.reloadData(transactionDetailListViewData)
        qrTransactionDetailListAdapter.reloadDataWithoutNotify(transactionDetailListViewData)
        binding.rvDetails.adapter = qrTransactionDetailListAdapter

        binding.rvPaymentDetails.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        qrTransactionDetailPaymentAdapter.reloadData(transactionDetailPaymentViewData)
        binding.rvPaymentDetails.adapter = qrTransactionDetailPaymentAdapter

        // Hiding the loader and showing the container changes the layout, and the next layout pass
        // fires the size listener added just below.
        binding.flLoading.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        // Measured from the next layout, now that the content is shown.
        getLayoutShareSize()
    }
}
