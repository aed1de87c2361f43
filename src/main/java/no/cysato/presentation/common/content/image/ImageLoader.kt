/*
 * Callers attach a fragment, activity or context before loading images and call detach() when that
 * host goes away.
 */
package no.cysato.presentation.common.content.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface ImageLoader {

    fun attach(fragment: Fragment)
    fun attach(activity: FragmentActivity)
    fun attach(context: Context)

    fun detach()

    fun loadCover(view: ImageView, url: String?)
    fun getMetadataCover(url: String): Bitmap?
}
