/*
 * Formats an amount as rupiah, e.g. 1234567.0 gives Rp1.234.567 under an English default locale.
 */
package unnamed

object RupiahFormatter {

    fun formatRupiah(amount: Double?): String {
        return "Rp" + String.format("%1$,.0f", amount).replace(',', '.')
    }
}
