package kotlinx.android.synthetic.main.activity_root

import android.app.Activity
import android.widget.LinearLayout
import android.widget.Space
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.cysato.R
import no.cysato.presentation.playback.SlidingPlayerLayout

// The views of activity_root that RootActivity reads, looked up by id on each access.

val Activity.viewSlidingPlayer: SlidingPlayerLayout get() = findViewById(R.id.viewSlidingPlayer)

val Activity.viewBottomContainer: LinearLayout get() = findViewById(R.id.viewBottomContainer)

val Activity.viewMiniPlayerSpaceHolder: Space get() = findViewById(R.id.viewMiniPlayerSpaceHolder)

val Activity.bottomNav: BottomNavigationView get() = findViewById(R.id.bottomNav)
