package app.injection;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.Preconditions;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * thread-safe double-check locking to guarantee that the same instance is always returned.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {

  // Sentinel that no delegate can return, so even a null result counts as initialized and is
  // cached rather than fetched again.
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  // Both fields are volatile so that the unlocked first read in get() sees a fully published
  // value.
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a {@link Lazy} that implements the double-check idiom for lazy loading.
   *
   * @param provider the {@code Provider} that should only be called once.
   */
  public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
    // A provider that is already Lazy is returned unwrapped, so the result is never wrapped twice.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new DoubleCheck<>(Preconditions.checkNotNull(provider));
  }

  /** Returns a {@link Provider} that caches the value from the given delegate provider. */
  public static <P extends Provider<T>, T> Provider<T> asProvider(P delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof DoubleCheck) {
      /* Already caching; avoid nesting caching providers. */
      return delegate;
    }
    return new DoubleCheck<T>(delegate);
  }

  /**
   * Throws an {@link IllegalStateException} if {@code currentInstance} was already set to an
   * object other than {@code newInstance}, otherwise returns {@code newInstance}.
   */
  public static Object resolve(Object currentInstance, Object newInstance) {
    boolean isReentrant;
    // The current value can differ from the sentinel here only if delegate.get() re-entered this
    // provider and stored a value first. Returning the same object twice is allowed; returning a
    // different one throws.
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
    if (result == UNINITIALIZED) {
      // Second check under the lock, because another thread may have stored the value between the
      // first read and acquiring the lock.
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If this throws, the instance stays uninitialized and the delegate is kept, so the next
          // get() tries again.
          result = delegate.get();
          // Passes the field rather than the sentinel so that a value stored by a recursive call
          // on this thread is checked against the new result.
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
