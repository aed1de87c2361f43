/*
 * Wraps the profile fragment's binding to show subscription state, wire throttled click handlers
 * for the privacy, about and privacy-settings views, and supply two report addresses from string
 * resources. Each setup method only registers the callback, and the caller decides what happens on
 * click.
 */
package no.cysato.presentation.profile

import android.content.Context
import android.view.View
import no.cysato.R
import no.cysato.databinding.FragmentProfileBinding
import no.cysato.presentation.common.view.setThrottledOnClickListener

class ProfileDelegate(
        private val context: Context,
        private val binding: FragmentProfileBinding
) {

    fun renderSubscription(hasSubscription: Boolean) {
        with(binding.tvSubscription) {
            // The view is shown on every render, since either flag value picks one of two texts.
            visibility = View.VISIBLE
            text = if (hasSubscription) {
                context.resources.getText(R.string.tv_profile_active_subscription)
            } else {
                context.resources.getText(R.string.tv_profile_expire_subscription)
            }
        }

    }

    fun setupPrivacy(callback: () -> Unit) {
        binding.tvPrivacy.setThrottledOnClickListener {
            callback()
        }
    }

    fun setupAbout(callback: () -> Unit) {
        binding.tvAbout.setThrottledOnClickListener {
            callback()
        }
    }

    fun setupPrivacySettings(callback: () -> Unit) {
        binding.btSettings.setThrottledOnClickListener {
            callback()
        }
    }

    /**
     * Always holds exactly two entries, in this order.
     */
    fun getReportingEmails(): Array<String> = arrayOf(
            context.resources.getString(R.string.report_problem_email),
            context.resources.getString(R.string.report_problem_email_lytt)
    )

}
