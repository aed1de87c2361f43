/*
 * Views a host exposes for showing and anchoring snackbars.
 */
package no.cysato.presentation.common.activity

import android.view.View

interface SnackbarHost {

    val snackbarHostView: View?

    val snackbarDefaultAnchor: View?
}
