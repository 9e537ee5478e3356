/*
 * ImageView extension that loads a URL into the view with Glide. It caches the transformed result
 * on disk, fits it centered and shows the placeholder drawable, and a thumbnail pass at the given
 * size fraction (default 0.1, a tenth) loads first.
 */
package unnamed

import android.widget.ImageView
import com.jaldezo.qrissdk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(
    url: String,
    thumbnail: Float = 0.1f,
    placeholder: Int = R.drawable.jaldezo_sdk_shape_graydark_rounded_bg
) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .fitCenter()
        .placeholder(placeholder)

    Glide.with(this)
        .load(url)
        .apply(requestOptions)
        .thumbnail(thumbnail)
        .into(this)
}
