package app.injection.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * thread-safe double-check locking to guarantee that the same instance is always returned.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ScopedProvider<T> implements Provider<T> {

  // Sentinel distinct from any result, including null, so a null from the delegate is cached like
  // any other value.
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  // Rejects null immediately instead of failing on the first get().
  public static <P extends Provider<T>, T> Provider<T> asProvider(P delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof ScopedProvider) {
      /* Already caching; avoid nesting caching providers. */
      return delegate;
    }
    return new ScopedProvider<>(delegate);
  }

  /**
   * Throws an {@link IllegalStateException} if {@code currentInstance} was already set to an
   * object other than {@code newInstance}, otherwise returns {@code newInstance}.
   */
  public static Object resolve(Object currentInstance, Object newInstance) {
    boolean isReentrant;
    // This holds only when delegate.get() called back into this provider on the same thread and
    // stored a value first.
    if (currentInstance != UNINITIALIZED) {
      isReentrant = true;
    } else {
      isReentrant = false;
    }
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  @Override
  public T get() {
    Object result = instance;
    // Fast path: once the value is set, no lock is taken.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If the delegate throws, nothing is stored and the delegate is kept, so a later call
          // retries.
          result = delegate.get();
          // The field is re-read, not assumed to be the sentinel, so a conflicting result from a
          // recursive call is detected.
          instance = resolve(instance, result);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
