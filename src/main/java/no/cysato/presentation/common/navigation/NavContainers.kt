package no.cysato.presentation.common.navigation

import no.cysato.R

object NavContainers {
    /**
     * Id of the root container view
     */
    @JvmField
    val CONTAINER_ID_ROOT = R.id.container

    /**
     * Unique sub navigation container fragment names.
     */
    const val CONTAINER_SUB_NAV_SERIES = "Series"
    /**
     * Keep these names distinct, because each one identifies a single sub navigation container.
     */
    const val CONTAINER_SUB_NAV_FEED = "Feed"
    const val CONTAINER_SUB_NAV_FAVORITES = "Favorites"
}
