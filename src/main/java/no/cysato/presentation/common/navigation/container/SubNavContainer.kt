package no.cysato.presentation.common.navigation.container

/**
 * Marker for fragments that host the navigation flow of a sub-nav section of the main app.
 */
interface SubNavContainer
