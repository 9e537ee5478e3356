/*
 * Turns an HTML string into a Spannable, using the flag-taking Html.fromHtml on API 24 and above
 * and the older single-argument overload below that.
 */
package unnamed

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

class HtmlConverter {

    fun toSpannable(text: String): Spannable {
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }

        return SpannableString.valueOf(spanned)
    }
}
