/*
 * Keeps SDK state in one private SharedPreferences file that is opened lazily on first access: a
 * selected voucher is stored as JSON and read back with Moshi, and cash-in data is written and
 * read through DataConverter.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.webviewtopupsdk.dto.JaldeZoCashInData
import com.jaldezo.webviewtopupsdk.helper.TopUpData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class CacheAuth(
    private val dataConvert: DataConverter = DataConverter(),
    private val sharedPreferenceFactory: SharedPreferenceFactory,
) {

    private val prefName = "jaldezo_cache_auth"

    /**
     * Cached instance that stays null until sharedPrefs or init first runs.
     */
    private var prefs: SharedPreferences? = null
    private val sharedPrefs: SharedPreferences
        get() {
            if (prefs == null) {
                prefs = sharedPreferenceFactory.context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            }

            return prefs!!
        }

    val preferences: SharedPreferences get() = sharedPrefs

    /**
     * Opens the preferences now rather than on first use.
     */
    fun init() {
        sharedPrefs
    }

    fun getSelectedVoucher(): LoproApplyVoucherViewData? {
        // A missing key reads as "", which maps to null; otherwise a new Moshi with Kotlin
        // reflection parses the JSON, and fromJson itself may yield null.
        return sharedPrefs.getString("SelectedVoucher", "") !!.let {
            if(it.isEmpty()) null
            else {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val jsonAdapter: JsonAdapter<LoproApplyVoucherViewData> = moshi.adapter(LoproApplyVoucherViewData::class.java)
                jsonAdapter.fromJson(it)
            }
        }
    }
    /**
     * The cash-in data CashInTopUpFragment reads; null until setCashInData has stored one.
     */
    fun getCashInData(): JaldeZoCashInData? =
        dataConvert.toData(sharedPrefs.getString("CashInData", "")!!)

    fun setCashInData(topUpData: TopUpData) {
        // Converts TopUpData to JaldeZoCashInData before serializing, so getCashInData reads back
        // that type and not TopUpData.
        val cashInData = JaldeZoCashInData.from(topUpData)
        sharedPrefs.edit().putString("CashInData", dataConvert.toJson(cashInData)).apply()
    }

    /**
     * Only the voucher key is removed, so CashInData stays.
     */
    fun clearSelectedVoucher() {
        sharedPrefs.edit().remove("SelectedVoucher").apply()
    }
}
