package fragments;

/**
 * HiltSafeOpenedFragment casts the object from generatedComponent() to this to inject.
 */
public interface SafeOpenedFragmentInjector {
  void inject(SafeOpenedFragment fragment);
}
