package no.cysato.core.model.common

/**
 * Control structure for handling of results from data source.
 *
 * @param <T> Type of the response
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Error carries no data, so it fits a Result of any type.
     */
    data class Error(val error: DataSourceError) : Result<Nothing>()
}
