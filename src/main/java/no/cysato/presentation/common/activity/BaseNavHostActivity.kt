/*
 * Base for activities that navigate fragments through an injected AppNavigatorHolder and show
 * snackbars in R.id.container. The holder is registered in onCreate and told of resume and pause;
 * subclasses must supply layoutId.
 */
package no.cysato.presentation.common.activity

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import no.cysato.R
import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder

/**
 * For Activities with a single fragment container to simplify management of fragments.
 */
abstract class BaseNavHostActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: AppNavigatorHolder

    override val snackbarHostView: View?
        get() = findViewById(R.id.container)

    abstract override val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navigatorHolder must already be injected here, or the lateinit access throws.
        navigatorHolder.register(this)
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.onResume()
    }

    override fun onPause() {
        navigatorHolder.onPause()
        super.onPause()
    }
}
