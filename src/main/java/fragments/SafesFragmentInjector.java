package fragments;

/**
 * HiltSafesFragment casts the object from h() to this to inject.
 */
public interface SafesFragmentInjector {
  void inject(SafesFragment fragment);
}
