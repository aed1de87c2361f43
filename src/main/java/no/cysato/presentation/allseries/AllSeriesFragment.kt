/*
 * Shows all series as a two-column grid with pull-to-refresh, a full-screen progress bar and a
 * network-unavailable placeholder. onCreate injects dependencies and starts the first fetch,
 * onCreateView inflates the binding and its delegate, and onActivityCreated wires the list,
 * listeners and LiveData observers. From the view model, item lists go to the adapter, content
 * states decide which views are visible, and the user title reaches the toolbar through the
 * delegate. The retry button and swipe refresh both call reloadAllSeries, while item and profile
 * clicks are passed on to the view model.
 */
package no.cysato.presentation.allseries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import no.cysato.R
import no.cysato.core.model.series.Series
import no.cysato.databinding.FragmentAllSeriesBinding
import no.cysato.di.Injector
import no.cysato.presentation.common.content.SingleEventHolder
import no.cysato.presentation.common.content.ViewContentState
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.common.fragment.BaseFragment
import no.cysato.presentation.common.fragment.autoCleared
import no.cysato.presentation.common.livedata.observe
import no.cysato.presentation.common.recyclerview.GridSpacingItemDecoration
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setThrottledOnClickListener
import no.cysato.presentation.common.view.setVisible
import no.cysato.presentation.common.viewmodel.ViewModelFactory
import no.cysato.utils.logd

class AllSeriesFragment : BaseFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutId(): Int = R.layout.fragment_all_series

    private var binding: FragmentAllSeriesBinding by autoCleared()

    /**
     * Nullable so onDestroyView can drop it; setupSeries builds a new adapter only while this is
     * null.
     */
    private var allSeriesAdapter: AllSeriesItemsAdapter? = null

    private var delegate: AllSeriesDelegate by autoCleared()

    /**
     * Lazy so the factory is read only after injection; the first access is the fetch in onCreate.
     */
    private val allSeriesViewModel: AllSeriesViewModel
        by lazy { ViewModelProviders.of(this, viewModelFactory).get(AllSeriesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before registerImageLoader and the lazy view model use the injected fields.
        Injector.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        registerImageLoader(imageLoader)
        // Runs once per fragment instance, not per view; a recreated view gets the data through
        // the observers in setupSeries.
        allSeriesViewModel.fetchAllSeries()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupSeries()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllSeriesBinding.inflate(inflater, container, false)
        delegate = AllSeriesDelegate(requireContext(), binding)
        return binding.root
    }

    private fun setupSeries() {
        if (allSeriesAdapter == null) {
            allSeriesAdapter = AllSeriesItemsAdapter(requireContext(), imageLoader) {
                onItemClick(it)
            }
        }

        val context = activity
        val layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        // Has to match the span count of 2 given to the GridLayoutManager above, or spacing is
        // computed for the wrong number of columns.
        val spanCount = 2
        val spacing = resources.getDimensionPixelSize(R.dimen.view_indent_regular)
        val includeEdge = true
        binding.rvAllSeries.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                includeEdge
            )
        )

        binding.rvAllSeries.layoutManager = layoutManager
        binding.rvAllSeries.adapter = allSeriesAdapter

        observe(allSeriesViewModel.allSeriesData) {
            allSeriesAdapter?.submitItems(it)
        }

        observe(allSeriesViewModel.allSeriesContentState) { contentState ->
            logd { "State update: $contentState" }
            when (contentState) {
                is ViewContentState.Loading -> {
                    // A user pull-to-refresh already shows its own spinner, so the list stays
                    // visible; otherwise the list is swapped for the centred progress bar.
                    if (!binding.srlAllSeries.isRefreshing) {
                        binding.pbContentLoading.show()
                        binding.srlAllSeries.setGone()
                    }
                    // Hide placeholders
                    binding.phNetworkUnavailable.root.setGone()
                }
                is ViewContentState.Ready -> {
                    binding.srlAllSeries.setVisible()
                    binding.pbContentLoading.hide()
                    // Hide placeholders
                    binding.phNetworkUnavailable.root.setGone()
                    // Hide swipe-refresh spinner
                    binding.srlAllSeries.isRefreshing = false
                }
                is ViewContentState.Empty -> {
                    // An empty result hides both list and progress bar and shows no placeholder.
                    binding.srlAllSeries.setGone()
                    binding.pbContentLoading.hide()
                    // Hide placeholders
                    binding.phNetworkUnavailable.root.setGone()
                    // Hide swipe-refresh spinner
                    binding.srlAllSeries.isRefreshing = false
                }
                is ViewContentState.Error -> {
                    // Hide swipe-refresh spinner
                    binding.srlAllSeries.isRefreshing = false
                    // The swipe spinner is stopped first, since handleSeriesError may leave the
                    // list visible.
                    handleSeriesError(contentState.event)
                }
            }
        }

        binding.phNetworkUnavailable.btRetry
            .setThrottledOnClickListener { allSeriesViewModel.reloadAllSeries() }

        binding.srlAllSeries.setOnRefreshListener {
            logd { "Pull to refresh triggered" }
            allSeriesViewModel.reloadAllSeries()
        }

        delegate.setupToolbar {
            clickOnProfile()
        }

        observe(allSeriesViewModel.userTitle) { profileText ->
            delegate.setupUser(profileText)
        }
    }

    private fun handleSeriesError(event: SingleEventHolder<AllSeriesErrorEvent>) {
        // Content is hidden only when the adapter exists and holds no items; with items loaded,
        // the stale list stays on screen. A null adapter skips this.
        if (allSeriesAdapter?.takeIf { it.itemCount == 0 } != null) {
            // Hide content (or loading spinner)
            binding.srlAllSeries.setGone()
            binding.pbContentLoading.hide()
        }

        // Nothing happens unless consumeData returns an error.
        event.consumeData()?.let { error ->
            when (error) {
                AllSeriesErrorEvent.NETWORK_FAILURE -> {
                    // The network placeholder appears only over an empty list; with items shown, a
                    // network failure changes nothing else.
                    if (allSeriesAdapter?.itemCount == 0) {
                        binding.phNetworkUnavailable.root.setVisible()
                    }
                }
                else -> snack(R.string.dialog_error_generic_message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onActivityCreated build a fresh adapter for the new view rather than reuse
        // this one.
        allSeriesAdapter = null
    }

    private fun clickOnProfile() {
        allSeriesViewModel.openProfile()
    }

    private fun onItemClick(item: Series) {
        // Navigation is left to the view model; only the series id is passed.
        allSeriesViewModel.openSeries(item.seriesId)
        logd { "Item click stub: ${item.seriesId}" }
    }

    companion object {
        fun newInstance(): AllSeriesFragment = AllSeriesFragment()
    }
}
