/*
 * A function object from T to U that can also be lifted to map whole lists.
 */
package no.cysato.utils

abstract class Mapper<T, U> private constructor() : (T) -> U {
    companion object {
        fun <T, U> build(action: (T) -> U): Mapper<T, U> = object : Mapper<T, U>() {
            override fun invoke(t: T): U = action(t)
        }
    }

    /**
     * Builds a new list mapper on each access; a null list maps to an empty list.
     */
    val listMapper: Mapper<List<T>, List<U>>
        get() = asListMapper()

    @Suppress("UNCHECKED_CAST")
    private fun asListMapper(): Mapper<List<T>, List<U>> =
            object : Mapper<List<T>?, List<U>>() {
                override fun invoke(t: List<T>?): List<U> = t?.map(this@Mapper) ?: emptyList()
            } as Mapper<List<T>, List<U>>
}
