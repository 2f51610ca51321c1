package fragments;

/**
 * HiltSafeOpenedFragment casts the object from h() to this to inject.
 */
public interface SafeOpenedFragmentInjector {
  void inject(SafeOpenedFragment fragment);
}
