/*
 * Extension properties on any View that search that view's hierarchy by id each time they are
 * read, with no caching.
 */
package kotlinx.android.synthetic.main.fragment_favorites.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import no.cysato.R

// The views of fragment_favorites that FavoritesFragment reads from a given root view.

val View.btBrowse: MaterialButton get() = ViewCompat.requireViewById(this, R.id.btBrowse)

/**
 * Throws IllegalArgumentException, rather than returning null, when the receiver's hierarchy has
 * no view with this id.
 */
val View.rvFavorites: RecyclerView get() = ViewCompat.requireViewById(this, R.id.rvFavorites)

val View.phNoDownloads: ConstraintLayout get() = ViewCompat.requireViewById(this, R.id.phNoDownloads)

val View.tvProfile: AppCompatImageButton get() = ViewCompat.requireViewById(this, R.id.tvProfile)
