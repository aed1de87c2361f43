/*
 * Replaces the fragment's arguments with the given pairs and returns the fragment for chaining.
 */
package no.cysato.presentation.common.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply {
    this.arguments = bundleOf(*params)
}
