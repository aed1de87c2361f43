/*
 * Access tiers an episode can carry: OPEN, REGISTERED and SUBSCRIBER, plus UNKNOWN.
 */
package no.cysato.core.model.episode

enum class AccessLevel {
    OPEN,
    REGISTERED,
    SUBSCRIBER,
    UNKNOWN
}
