/*
 * Describes one navigation action from the PIN entry screen to the paylater web view: actionId
 * selects the action resource, and arguments packs url, transactionId and referenceNumber into a
 * Bundle under those exact string keys. The receiving side must read the values back under the
 * same keys.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

data class EntryPinToPaylaterWebviewDirections(
    val url: String,
    val transactionId: String,
    val referenceNumber: String
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_entryPinTransactionFragment_to_paylaterWebviewFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing a returned one never alters this
            // object.
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("transactionId", this.transactionId)
            result.putString("referenceNumber", this.referenceNumber)
            return result
        }

    override fun toString(): String {
        return "ActionEntryPinTransactionFragmentToPaylaterWebviewFragment(url=$url, transactionId=$transactionId, referenceNumber=$referenceNumber)"
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual 31 multiplier, in the same order equals
        // compares them, so equal objects hash equally.
        var result = url.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + referenceNumber.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryPinToPaylaterWebviewDirections) return false
        if (url != other.url) return false
        if (transactionId != other.transactionId) return false
        if (referenceNumber != other.referenceNumber) return false
        return true
    }
}
