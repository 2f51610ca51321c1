package fragments;

/**
 * HiltSafeExpiredFragment casts the object from generatedComponent() to this to inject.
 */
public interface SafeExpiredFragmentInjector {
  void inject(SafeExpiredFragment fragment);
}
