/*
 * Models a load as one of three states: loading, a value, or a failure.
 */
package app.data.state

sealed class Resource<T> {
    data class Loading<T>(val isLoading: Boolean = true) : Resource<T>()
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val throwable: Throwable) : Resource<T>()
}
