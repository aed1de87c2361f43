/*
 * Carries an API error payload of any type as a DataSourceError.
 */
package no.cysato.core.model.error

import no.cysato.core.model.common.DataSourceError

class ApiError<T>(val data: T): DataSourceError() {
    override fun toString(): String {
        return "ApiError(data=$data)"
    }
}
