/*
 * Checks that every generated view binding in the app can inflate and bind its layout. Each layout
 * is also measured and laid out, so any layout that throws during inflate, bind or the layout pass
 * fails the test. A plain Application replaces the app's own class, so none of the app's startup
 * code runs, and a fixed screen size makes the result repeatable.
 */
package no.cysato

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import no.cysato.databinding.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class ResourcesTest {

    @Test
    fun everyBindingBindsItsLayout() {
        // The theme wrapper lets widgets that read AppCompat or Material theme attributes inflate;
        // the bare application context has no such theme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityPrivacyBinding::inflate, ActivityProfileBinding::inflate, ActivityRootBinding::inflate,
            DialogConfirmationBinding::inflate, FragmentAllSeriesBinding::inflate, FragmentAuthBinding::inflate,
            FragmentDownloadsBinding::inflate, FragmentEpisodeDetailsBinding::inflate,
            FragmentFavoritesBinding::inflate, FragmentFeedBinding::inflate,
            FragmentFullscreenPlayerBinding::inflate, FragmentPrivacyBinding::inflate,
            FragmentPrivacySettingsBinding::inflate, FragmentProfileBinding::inflate,
            FragmentRecentBinding::inflate, FragmentSeriesDetailsBinding::inflate,
            FragmentSubNavContainerBinding::inflate, ItemEpisodeInfoBinding::inflate,
            ItemEpisodeInfoShortBinding::inflate, ItemSectionInfoBinding::inflate,
            ItemSeriesDetailsHeaderBinding::inflate, ItemSeriesSquareBinding::inflate, ItemTitleBinding::inflate,
            ViewEqualizerBinding::inflate, ViewNetworkUnavailablePlaceholderBinding::inflate,
            ViewNoDownloadsPlaceholderBinding::inflate, ViewProgressDimmedBinding::inflate,
            ViewRecentPlaceholderBinding::inflate, ViewSlidingPlayerBinding::inflate
        )
        for (inflate in bindings) {
            // bind() throws on a missing id or a view of another type; the layout pass must hold too
            val root = inflate(inflater).root
            // The width is 720px EXACTLY and the height is at most 1280px, so views that wrap
            // their content get a bounded height rather than an unspecified one.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            // Laying out over the measured size runs each view's onLayout, which inflating and
            // measuring alone would not.
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            assertTrue(root.measuredWidth > 0)
        }
    }
}
