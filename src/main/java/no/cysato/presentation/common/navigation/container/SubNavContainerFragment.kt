/*
 * Connects one sub-nav section fragment to its navigator holder, a fragment-scoped view model that
 * drives the section's router, and a flow view model scoped to the activity. onCreate injects
 * dependencies, registers with the holder under the container name and installs a back callback.
 * onActivityCreated builds the root screen only when the child container is still empty. Hiding,
 * showing, resume, pause and view destruction are forwarded to the holder. Whenever the fragment
 * becomes or resumes visible, it reports its container name to the flow view model.
 */
package no.cysato.presentation.common.navigation.container

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import no.cysato.R
import no.cysato.di.Injector
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.withArguments
import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.utils.logd

/**
 * Hosts the navigation chain of one sub-nav section, chosen by the container name argument.
 */
open class SubNavContainerFragment : BaseFragment(), SubNavContainer {

    override fun getLayoutId(): Int = R.layout.fragment_sub_nav_container

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory is already injected when this is first read.
     */
    protected val subNavContainerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SubNavContainerViewModel::class.java]
    }
    // Shared with the hosting activity
    private val subNavFlowViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[SubNavFlowViewModel::class.java]
    }

    /**
     * A missing argument gives an empty string, which initNavigationChain matches to no screen and
     * only logs.
     */
    protected val containerName: String
        get() = getArgumentsSafe().getString(ARG_CONTAINER_NAME, "")

    @Inject
    lateinit var navigatorHolder: AppSubNavigatorHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because registerContainer and setupBackDispatching below read the
        // injected fields.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        navigatorHolder.registerContainer(this, containerName)
        setupBackDispatching()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        enqueue {
            // A child already in R.id.container, such as one restored from saved state, is kept
            // rather than replaced by a new root.
            if (!isContainerInitialized()) {
                subNavContainerViewModel.initNavigationChain(containerName)
            }
        }
    }

    private lateinit var backPressedCallback: OnBackPressedCallback

    protected open fun setupBackDispatching() {
        // Starts enabled only if this fragment is visible, so hidden sibling containers do not
        // consume back presses.
        backPressedCallback = object : OnBackPressedCallback(!isHidden) {
            override fun handleOnBackPressed() {
                logd("SubNavContainerFragment") { "Dispatching back action in container: $containerName" }
                subNavContainerViewModel.navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backPressedCallback)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        logd { "Hidden changed for container $containerName: $hidden" }
        // backPressedCallback is assigned in onCreate, so this relies on visibility changes
        // arriving after onCreate.
        if (hidden) {
            navigatorHolder.onContainerHidden()
            backPressedCallback.isEnabled = false
        } else {
            navigatorHolder.onContainerShown()
            backPressedCallback.isEnabled = true
            subNavFlowViewModel.notifyContainerActivated(containerName)
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.onResume()
        // Skipped for hidden containers, so resuming the activity reports only the visible one as
        // active.
        if (!isHidden) {
            subNavFlowViewModel.notifyContainerActivated(containerName)
        }
    }

    override fun onPause() {
        navigatorHolder.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        navigatorHolder.onDestroy()
        super.onDestroyView()
    }

    private fun isContainerInitialized() = childFragmentManager.findFragmentById(R.id.container) != null

    companion object {
        private const val ARG_CONTAINER_NAME = "containerName"

        fun newInstance(containerName: String) =
            SubNavContainerFragment().withArguments(ARG_CONTAINER_NAME to containerName)

    }
}
