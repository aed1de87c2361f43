/*
 * Signals that authentication or a session refresh failed, using a fixed message; toString shows
 * that message and the cause.
 */
package no.cysato.core.model.error

import no.cysato.core.model.common.DataSourceError

class UnauthorisedError : DataSourceError(message = "Unable to authenticate or refresh user session") {
    override fun toString(): String {
        return "UnauthorisedError(message=$message, cause=$cause)"
    }
}
