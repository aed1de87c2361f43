/*
 * Holds the span object and flags that spanWith applies.
 */
package no.cysato.presentation.common.view

class SpannableBuilder() {
    lateinit var what: Any
    var flags: Int = 0
}
