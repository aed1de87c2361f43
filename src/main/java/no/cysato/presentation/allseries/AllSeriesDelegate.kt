/*
 * Attaches a caller-supplied callback to the profile view of a fragment's view binding through
 * setThrottledOnClickListener, so tapping that view runs the callback.
 */
package no.cysato.presentation.allseries

import android.content.Context
import no.cysato.databinding.FragmentAllSeriesBinding
import no.cysato.presentation.common.view.setThrottledOnClickListener

class AllSeriesDelegate(
    private val context: Context,
    private val binding: FragmentAllSeriesBinding,
) {

    fun setupToolbar(itemClick:() -> Unit) {
        binding.tvProfile.setThrottledOnClickListener {
            itemClick()
        }
    }

    fun setupUser(userName: String) {

    }
}
