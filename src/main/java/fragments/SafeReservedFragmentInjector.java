package fragments;

/**
 * HiltSafeReservedFragment casts the object from generatedComponent() to this to inject.
 */
public interface SafeReservedFragmentInjector {
  void inject(SafeReservedFragment fragment);
}
