/*
 * Runs the QR scanning screen and reports flow results back to the host through
 * JaldeZoQris.listener. initComponent builds the auth cache, view model and binding, then reads
 * the callback argument: a result value is reported and the activity finishes, otherwise camera
 * permission is requested and the camera starts. A decoded code, from the camera or from a gallery
 * image, goes through scanCallback, which shows loading and asks the view model for an inquiry.
 * The observers in initObserver then either pause scanning and navigate on with the inquiry as
 * JSON, or show a dialog whose button resumes scanning. initEventListener and initObserver read
 * binding and viewModel, so both need initComponent to have run first.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.CobrandFeatures
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.EventType
import com.jaldezo.qrissdk.helper.data.EventObserver
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle
import unnamed.ApLogAnalytic
import unnamed.BaseFragment
import unnamed.CacheAuth
import unnamed.DataConverter
import unnamed.LoadingDialog
import unnamed.PopUpBottomSheet
import unnamed.PermissionRequester
import unnamed.QrisRepository
import unnamed.QrScanV2FragmentBinding
import unnamed.SharedPreferenceFactory

/**
 * Scanner screen that doubles as the landing point for flow results: when opened with a non-empty
 * callback argument other than "retry", it reports that result to JaldeZoQris.listener and
 * finishes the activity instead of scanning.
 */
internal class QrScanV2Fragment : BaseFragment(R.layout.jaldezo_sdk_qr_scan_v2_fragment) {
    /**
     * Bound in initComponent from the view already inflated by the base class, and reading it
     * earlier throws because it is lateinit.
     */
    internal lateinit var binding: QrScanV2FragmentBinding
    private lateinit var viewModel: QrScanViewModel
    /**
     * These lazy helpers are built on first use, and the context-based ones call requireContext,
     * so they must first be touched while the fragment is attached.
     */
    private val dialogBottomSheet: ModuleDlgSheetInfoWithTitle by lazy {
        ModuleDlgSheetInfoWithTitle()
    }
    private val dialogLoading: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private val dialogPopup: PopUpBottomSheet by lazy {
        PopUpBottomSheet(requireContext())
    }
    private val permissionRequester: PermissionRequester by lazy {
        PermissionRequester(requireContext())
    }
    private val dataConvert: DataConverter by lazy {
        DataConverter()
    }
    private val sharedPreferenceFactory: SharedPreferenceFactory by lazy {
        SharedPreferenceFactory(requireContext())
    }
    private var imageUri: Uri? = null
    private val args: QrScanV2FragmentArgs by navArgs()
    /**
     * Empty when the navigation argument is absent; initComponent uses it to choose between
     * reporting a result and scanning.
     */
    private var callback: String = ""
    private lateinit var cacheAuth: CacheAuth
    private lateinit var apLogAnalytic: ApLogAnalytic

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires; on denial nothing is started and the preview stays off.
     */
    private val intentRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                binding.qrCameraScan.startCamera(requireActivity())
            }
        }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the scanner as it was; the picked
     * URI is handed to the scanner view.
     */
    private var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    imageUri = result.data?.data
                    binding.qrCameraScan.scanImage(imageUri!!)
                }
            }
        }

    /**
     * Exactly one of the two labels is visible, chosen by JaldeZoQris.isCobrand().
     */
    private fun setupView() {
        binding.lblJaldezo.visibility =
            if (JaldeZoQris.isCobrand()) View.GONE else View.VISIBLE

        binding.lblCobrand.visibility =
            if (JaldeZoQris.isCobrand()) View.VISIBLE else View.GONE
    }

    /**
     * Shared by the generic error and timeout observers, with analytics sent both when the dialog
     * opens and when its button is clicked.
     */
    private fun showErrorDialog() {
        viewModel.sendAnalyticsQris("QRIS Scan Bottomsheet Tidak Teridentifikasi Opened")
        val data = DialogPopUpViewData(
            title = "QR Tidak Teridentifikasi",
            desc = "Maaf kode QR ini tidak terdaftar di sistem kami, coba scan kode lainnya ya.",
            image = R.drawable.jaldezo_sdk_illustration_rejected,
            button = getString(R.string.register_back_button)
        )

        dialogPopup.show(
            data
        ) {
            binding.qrCameraScan.resumeScan()
            viewModel.sendAnalyticsQris("QRIS Scan Bottomsheet Tidak Teridentifikasi Clicked")
        }
    }

    /**
     * Retry and cancel both resume scanning, so dismissing the sheet either way never leaves the
     * camera paused.
     */
    private fun showErrorNetworkDialog() {
        viewModel.sendAnalyticsQris("QRIS Scan Bottomsheet Error Network Opened")
        dialogBottomSheet.show(
            context = requireContext(),
            icon = R.drawable.jaldezo_sdk_ic_connection_lost,
            title = "Internet Terputus",
            message = "Periksa koneksi internet kamu dan coba lagi.",
            btnFirstTitle = getString(R.string.retry),
            onBtnFirstClick = {
                binding.qrCameraScan.resumeScan()
                viewModel.sendAnalyticsQris("QRIS Scan Bottomsheet ErrorNetwork Clicked")
            },
            onDialogCancel = {
                binding.qrCameraScan.resumeScan()
                viewModel.sendAnalyticsQris("QRIS Scan Bottomsheet ErrorNetwork Clicked")
            }
        )
    }

    /**
     * Shown for an invalid merchant; unlike the other dialogs it sends no analytics of its own.
     */
    private fun showErrorFraudDialog() {
        val data = DialogPopUpViewData(
            title = "QR Tidak Dikenali",
            desc = "Maaf, kode QR ini tidak dapat dikenali pada sistem kami.",
            image = R.drawable.jaldezo_sdk_illustration_rejected,
            button = getString(R.string.register_back_button)
        )

        dialogPopup.show(
            data
        ) {
            binding.qrCameraScan.resumeScan()
        }
    }

    /**
     * Instead of resuming, the button reopens this fragment with callback "unauthorized", whose
     * initComponent calls onForbidden and finishes the activity.
     */
    private fun showErrorSdkTokenNotValidDialog() {
        val data = DialogPopUpViewData(
            title = "Gagal Menghubungkan",
            desc = "Silakan coba lagi nanti atau hubungi pusat bantuan.",
            image = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            button = getString(R.string.register_back_button)
        )

        dialogPopup.show(
            data
        ) {
            navigate(
                QrScanV2FragmentDirections.actionQrScanV2FragmentSelf(
                    callback = "unauthorized"
                )
            )
        }
    }

    override fun loadData() {
        viewModel.sendAnalyticsQris("QRIS Scan Camera Opened")
    }

    override fun initComponent() {
        // The cache is initialised before it is passed to the view model factory.
        cacheAuth = CacheAuth(sharedPreferenceFactory = sharedPreferenceFactory)
        cacheAuth.init()
        // Passing this ties the callback to the fragment's lifecycle; back reports cancel to the
        // host and closes the whole activity.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    JaldeZoQris.listener?.onCancel()
                    activity?.finish()
                }
            }
        )

        apLogAnalytic=aPLogAnalytic()
        val repository = QrisRepository()
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = ViewModelProvider(
            this,
            QrScanViewModelFactory(repository,cacheAuth,aPLogAnalytic())
        )[QrScanViewModel::class.java]
        // Its result arrives through liveDataCobrandFeatures, which refreshes the CPM button.
        viewModel.requestCobrandFeatures()

        binding = QrScanV2FragmentBinding.bind(requireView())
        // orEmpty maps a missing argument to "", which takes the scanning branch below.
        callback = args.callback.orEmpty()

        setupView()
        // A result callback (other than "retry") is reported to the host and the screen closes.
        if (callback.isNotEmpty() && callback != "retry") {
            // A value not listed here, for example "cancel", calls no listener but still finishes
            // the activity.
            when (callback) {
                "success" -> {
                    JaldeZoQris.listener?.onComplete(EventType.Home)
                }

                "failed" -> {
                    JaldeZoQris.listener?.onFailed()
                }

                "processing" -> {
                    JaldeZoQris.listener?.onProcessing()
                }

                "successDetail" -> {
                    JaldeZoQris.listener?.onComplete(EventType.Detail)
                }

                "unauthorized" -> {
                    JaldeZoQris.listener?.onForbidden()
                }

                "showHistory" -> {
                    JaldeZoQris.listener?.onShowHistory()
                }
            }

            activity?.finish()
        } else {
            // "retry" also lands here, so it restarts scanning. When checkAndRequest returns true
            // the camera starts at once; otherwise the start is left to the grant callback of
            // intentRequestPermission.
            if (permissionRequester.checkAndRequest(
                    Manifest.permission.CAMERA,
                    intentRequestPermission
                )
            ) {
                binding.qrCameraScan.startCamera(requireActivity())
            }
        }

        // Runs with the current feature state now and runs again when the cobrand features arrive.
        showCpmButton()
    }

    private fun showCpmButton() {
        if (CobrandFeatures.QRIS_CPM.visibility) {
            binding.btnQrCodeCpm.visibility=View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space.
            binding.btnQrCodeCpm.visibility=View.INVISIBLE
        }
    }

    override fun initEventListener() {
        // Each decoded value shows the loading dialog, which the inquiry observers hide, except
        // the invalid-token one, which finishes the activity instead.
        binding.qrCameraScan.scanCallback = {
            dialogLoading.show()
            viewModel.requestInquiryQr(it)
        }

        // Same outcome as the system back press: onCancel, then finish.
        binding.toolbar.setIconClickListener {
            JaldeZoQris.listener?.onCancel()
            activity?.finish()
        }

        binding.layoutGalery.setOnClickListener {
            // Opens the system image picker on the user's photos (the external images collection);
            // the chosen URI comes back through resultLauncher.
            val mIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            resultLauncher.launch(mIntent)
            viewModel.sendAnalyticsQris("QRIS Scan Gallery Clicked")
        }

        // The torch is toggled only when the camera has a flash unit; torchOn is kept on the
        // scanner view, so each tap flips it, for example false to true to turn the light on.
        binding.layoutFlash.setOnClickListener {
            binding.qrCameraScan.apply {
                if (camera.cameraInfo.hasFlashUnit()) {
                    torchOn = !torchOn
                    camera.cameraControl.enableTorch(torchOn)
                }
            }
        }

        binding.btnQrCodeCpm.setOnClickListener {
            navigate(QrScanV2FragmentDirections.actionQrScanV2FragmentToQrGenerateQrCpmFragment())
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
     * duplicated when it is recreated.
     */
    override fun initObserver() {
        viewModel.liveDataCobrandFeatures.observe(viewLifecycleOwner) { showCpmButton() }

        // Scanning is paused before navigating, so the camera does not fire another inquiry while
        // the screen is left; this path opens amount entry.
        viewModel.liveDataInquiryAdjustAmount.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            binding.qrCameraScan.pauseScan()
            val json = dataConvert.fromClassEntityToJson(data.content)
            navigate(
                QrScanV2FragmentDirections.actionQrScanFragmentToQrInputAmountFragment(
                    inquiryData = json
                )
            )
        })

        // Opens confirmation directly, passing the inquiry serialised to JSON as a navigation
        // argument.
        viewModel.liveDataInquiry.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            binding.qrCameraScan.pauseScan()
            val json = dataConvert.fromClassEntityToJson(data.content)

            navigate(
                QrScanV2FragmentDirections.actionQrScanFragmentToQrConfirmationFragment(
                    inquiryData = json
                )
            )
        })

        // Same steps as the plain inquiry, but it targets the confirmation screen that includes
        // the paylater component.
        viewModel.liveDataInquiryWithPaylaterComponent.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            binding.qrCameraScan.pauseScan()
            val json = dataConvert.fromClassEntityToJson(data.content)

            navigate(
                QrScanV2FragmentDirections.actionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(
                    inquiryData = json
                )
            )
        })

        // Shows no dialog: the host is told the session is forbidden and the activity closes at
        // once.
        viewModel.liveInvalidToken.observe(viewLifecycleOwner, EventObserver { data ->
            JaldeZoQris.listener?.onForbidden()
            activity?.finish()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        viewModel.liveError.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            showErrorDialog()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        viewModel.liveErrorNetwork.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            showErrorNetworkDialog()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        viewModel.liveInvalidMerchant.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            showErrorFraudDialog()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        viewModel.liveInvalidSdkToken.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            showErrorSdkTokenNotValidDialog()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        // A timeout reuses the generic error dialog, so the user sees the same message as for an
        // unidentified QR.
        viewModel.liveTimeout.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            showErrorDialog()
            viewModel.sendAnalyticsQrisWithEventParameter("QRIS Scan Inquiry Processed", message = data.message!!)
        })

        // The popup content comes ready-made from the view model, and closing it resumes scanning.
        viewModel.liveDataQrDynamicClassicLimit.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            dialogPopup.show(data.content!!) {
                binding.qrCameraScan.resumeScan()
            }
        })

        viewModel.liveDataQrDynamicPreferedLimit.observe(viewLifecycleOwner, EventObserver { data ->
            dialogLoading.hide()
            dialogPopup.show(data.content!!) {
                binding.qrCameraScan.resumeScan()
            }
        })
    }
}
