package fragments;

/**
 * HiltSafeRentedFragment casts the object from h() to this to inject.
 */
public interface SafeRentedFragmentInjector {
  void inject(SafeRentedFragment fragment);
}
