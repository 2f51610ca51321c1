package app.injection.providers;

import dagger.internal.DaggerCollections;
import java.util.Collections;
import java.util.Map;

/**
 * A builder for an immutable {@link Map}.
 * <p>
 * In the case where the map is empty, an empty immutable map will be returned.
 */
public final class MapBuilder<K, V> {

    /**
     * build() wraps this map without copying it. When the map is non-empty, later put() calls show
     * through the built map. An empty build returns a separate empty map.
     */
    private final Map<K, V> map;

    private MapBuilder(int minimumSize) {
        this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(minimumSize);
    }

    /**
     * Returns a new {@link MapBuilder} with an estimated size.
     */
    public static <K, V> MapBuilder<K, V> builder(int minimumSize) {
        return new MapBuilder<K, V>(minimumSize);
    }

    /**
     * Returns an immutable {@link Map} which may be empty, but never {@code null}.
     */
    public Map<K, V> build() {
        if (map.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Puts the provided value and associated key in the {@link Map}.
     */
    public MapBuilder<K, V> put(K key, V value) {
        // A repeated key replaces the earlier value.
        map.put(key, value);
        return this;
    }
}
