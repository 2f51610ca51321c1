package fragments;

/**
 * HiltMainAccountFragment casts the object from generatedComponent() to this to inject.
 */
public interface MainAccountFragmentInjector {
  void inject(MainAccountFragment fragment);
}
