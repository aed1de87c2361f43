/*
 * Wires the feed fragment's toolbar views: a tap on the profile view runs the caller's callback
 * through a throttled click listener.
 */
package no.cysato.presentation.feed

import android.content.Context

import no.cysato.databinding.FragmentFeedBinding
import no.cysato.presentation.common.view.setThrottledOnClickListener

class FeedDelegate(
    private val context: Context,
    private val binding: FragmentFeedBinding
) {

    fun setupToolbar(itemClick: () -> Unit) {
        binding.tvProfile.setThrottledOnClickListener { itemClick() }
    }

    fun setupUser(userName: String) {
    }
}
