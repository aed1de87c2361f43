/*
 * Builds an AutoClearedValue delegate tied to the receiving fragment.
 */
package no.cysato.presentation.common.fragment

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
