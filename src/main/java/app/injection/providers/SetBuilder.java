package app.injection.providers;

import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A builder for an immutable {@link Set}.
 * <p>
 * In the case that the size is 0, an empty immutable set is returned, and if the size is
 * 1, a singleton set is returned.
 */
public final class SetBuilder<T> {

    /**
     * Values are kept in a list, and duplicates collapse only in build(). For example, add(a)
     * twice gives a list of size 2, which takes the HashSet path and yields {a}.
     */
    private final List<T> list;

    private SetBuilder(int minimumSize) {
        this.list = new ArrayList<T>(minimumSize);
    }

    /**
     * Returns a new {@link SetBuilder} with an estimated size.
     */
    public static <T> SetBuilder<T> builder(int minimumSize) {
        return new SetBuilder<T>(minimumSize);
    }

    /**
     * Adds the provided value to the {@link Set}.
     */
    public SetBuilder<T> add(T value) {
        // Nulls are rejected here, at add time, rather than at build time.
        list.add(Preconditions.checkNotNull(value, "Set contributions cannot be null"));
        return this;
    }

    /**
     * Returns an immutable {@link Set} which may be empty or singleton, but never {@code null}.
     */
    public Set<T> build() {
        if (list.isEmpty()) {
            return Collections.<T>emptySet();
        }
        if (list.size() == 1) {
            // A single element skips the HashSet copy.
            return Collections.singleton(list.get(0));
        }
        // The values are copied, so adds after build() do not change this set. Insertion order is
        // not kept.
        return Collections.unmodifiableSet(new HashSet<T>(list));
    }
}
