package fragments;

/**
 * HiltSafeReservedFragment casts the object from h() to this to inject.
 */
public interface SafeReservedFragmentInjector {
  void inject(SafeReservedFragment fragment);
}
