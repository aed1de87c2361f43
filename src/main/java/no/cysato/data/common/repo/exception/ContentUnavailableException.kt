/*
 * Exception with a fixed message and no cause, for unavailable content.
 */
package no.cysato.data.common.repo.exception

class ContentUnavailableException : Exception("Requested content is not available or has incompatible format")
