/*
 * Extension properties on Activity that find views of the root layout by id; nothing is cached, so
 * each read searches the view hierarchy again.
 */
package kotlinx.android.synthetic.main.activity_root

import android.app.Activity
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.app.ActivityCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.cysato.R
import no.cysato.presentation.playback.SlidingPlayerLayout

// The views of activity_root that RootActivity reads, looked up by id on each access.

val Activity.viewSlidingPlayer: SlidingPlayerLayout get() = ActivityCompat.requireViewById(this, R.id.viewSlidingPlayer)

/**
 * requireViewById throws IllegalArgumentException when no view has this id, so these reads only
 * work once the layout has been set.
 */
val Activity.viewBottomContainer: LinearLayout get() = ActivityCompat.requireViewById(this, R.id.viewBottomContainer)

val Activity.viewMiniPlayerSpaceHolder: Space get() = ActivityCompat.requireViewById(this, R.id.viewMiniPlayerSpaceHolder)

val Activity.bottomNav: BottomNavigationView get() = ActivityCompat.requireViewById(this, R.id.bottomNav)
