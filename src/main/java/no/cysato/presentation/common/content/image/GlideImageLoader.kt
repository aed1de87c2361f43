/*
 * Loads images through Glide bound to an attached host, preferring a fragment, then an activity,
 * then a plain context, whatever order they were attached in. Hosts stay referenced until
 * detach(). While none is attached, loadCover does nothing and getMetadataCover returns null.
 * Dimension pixel sizes are resolved once per resource id and kept in a concurrent map, so the
 * async cover path and the blocking metadata path can share it from different threads.
 */
package no.cysato.presentation.common.content.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.concurrent.ConcurrentHashMap

import no.cysato.R
import no.cysato.utils.logd

class GlideImageLoader(private val appContext: Context) : ImageLoader {

    /**
     * Each host kind has its own field, and attaching one does not clear the others, so a fragment
     * attached earlier still wins over a later activity until detach().
     */
    private var hostFragment: Fragment? = null
    private var hostActivity: FragmentActivity? = null
    private var hostContext: Context? = null

    // Dimension resource id -> resolved pixel size
    private val cachedDimens = ConcurrentHashMap<Int, Int>()

    override fun attach(fragment: Fragment) {
        logd { "Attached to fragment" }
        hostFragment = fragment
    }

    override fun attach(activity: FragmentActivity) {
        logd { "Attached to activity" }
        hostActivity = activity
    }

    override fun attach(context: Context) {
        logd { "Attached to generic context" }
        hostContext = context
    }

    override fun detach() {
        logd { "Detached" }
        hostFragment = null
        hostActivity = null
        hostContext = null
    }

    /**
     * With both a fragment and an activity attached, Glide is bound to the fragment's lifecycle,
     * so its requests are tied to that fragment rather than the whole activity.
     */
    private fun getRequestManager(): RequestManager? = when {
        hostFragment != null -> Glide.with(hostFragment!!)
        hostActivity != null -> Glide.with(hostActivity!!)
        hostContext != null -> Glide.with(hostContext!!)
        else -> null
    }

    private fun withGlide(load: RequestManager.() -> Unit) = getRequestManager()?.let { load(it) }
    private fun withGlideBlocking(load: RequestManager.() -> Bitmap?) = getRequestManager()?.let { load(it) }

    override fun loadCover(view: ImageView, url: String?) {
        withGlide {
            // The corner radius is read from resources on the first call only and reused
            // afterwards.
            val size = cachedDimens.getOrPut(R.dimen.iv_cover_regular_radius) {
                appContext.resources.getDimensionPixelSize(R.dimen.iv_cover_regular_radius)
            }

            load(url)
                .placeholder(R.drawable.iv_cover_placeholder)
                .transform(CenterCrop(), RoundedCorners(size))
                .into(view)
        }
    }

    override fun getMetadataCover(url: String): Bitmap? = withGlideBlocking {
        val size = cachedDimens.getOrPut(R.dimen.playable_metadata_cover_size) {
            appContext.resources.getDimensionPixelSize(R.dimen.playable_metadata_cover_size)
        }

        // submit(size, size).get() blocks the calling thread until a square bitmap of that size is
        // decoded, and a failed load makes get() throw instead of returning null.
        return@withGlideBlocking asBitmap()
            .load(url)
            .transform(CenterCrop())
            .submit(size, size)
            .get()
    }
}
