package kotlinx.android.synthetic.main.fragment_recent.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import no.cysato.R

// The views of fragment_recent that RecentFragment reads from a given root view.

val View.rvRecent: RecyclerView get() = findViewById(R.id.rvRecent)

val View.phNoRecent: ConstraintLayout get() = findViewById(R.id.phNoRecent)
