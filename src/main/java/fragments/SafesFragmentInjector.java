package fragments;

/**
 * HiltSafesFragment casts the object from generatedComponent() to this to inject.
 */
public interface SafesFragmentInjector {
  void inject(SafesFragment fragment);
}
