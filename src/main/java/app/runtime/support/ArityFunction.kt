/*
 * A function type that also reports its arity.
 */
package app.runtime.support

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
