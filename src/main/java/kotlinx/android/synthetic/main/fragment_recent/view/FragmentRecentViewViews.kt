package kotlinx.android.synthetic.main.fragment_recent.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import no.cysato.R

// The views of fragment_recent that RecentFragment reads from a given root view.

val View.rvRecent: RecyclerView get() = ViewCompat.requireViewById(this, R.id.rvRecent)

val View.phNoRecent: ConstraintLayout get() = ViewCompat.requireViewById(this, R.id.phNoRecent)
