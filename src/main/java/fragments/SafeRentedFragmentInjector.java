package fragments;

/**
 * HiltSafeRentedFragment casts the object from generatedComponent() to this to inject.
 */
public interface SafeRentedFragmentInjector {
  void inject(SafeRentedFragment fragment);
}
