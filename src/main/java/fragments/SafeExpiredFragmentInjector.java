package fragments;

/**
 * HiltSafeExpiredFragment casts the object from h() to this to inject.
 */
public interface SafeExpiredFragmentInjector {
  void inject(SafeExpiredFragment fragment);
}
