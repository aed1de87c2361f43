package kotlinx.android.synthetic.main.fragment_recent

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import no.cysato.R

// The views of fragment_recent that RecentFragment reads, looked up by id in the fragment's view.

val Fragment.btBrowse: MaterialButton get() = ViewCompat.requireViewById(requireView(), R.id.btBrowse)

val Fragment.rvRecent: RecyclerView get() = ViewCompat.requireViewById(requireView(), R.id.rvRecent)

val Fragment.toolbar: Toolbar get() = ViewCompat.requireViewById(requireView(), R.id.toolbar)
