package kotlinx.android.synthetic.main.fragment_favorites.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import no.cysato.R

// The views of fragment_favorites that FavoritesFragment reads from a given root view.

val View.btBrowse: MaterialButton get() = findViewById(R.id.btBrowse)

val View.rvFavorites: RecyclerView get() = findViewById(R.id.rvFavorites)

val View.phNoDownloads: ConstraintLayout get() = findViewById(R.id.phNoDownloads)

val View.tvProfile: AppCompatImageButton get() = findViewById(R.id.tvProfile)
