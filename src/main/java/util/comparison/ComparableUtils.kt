/*
 * Compares values that may be null, sorting null first, and returns NaturalOrder as a typed
 * comparator.
 */
package util.comparison

private object ComparableUtils {
    internal fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<T>).compareTo(b)
    }

    internal fun <T: Comparable<T>> naturalOrder(): Comparator<T> {
        return NaturalOrder as Comparator<T>
    }
}
