/*
 * Contract for screens that target a named sub navigation container and carry a reset flag.
 */
package no.cysato.presentation.common.navigation

interface SubNavContainerScreen {
    val containerName: String
    val resetContainer: Boolean
}
