package fragments;

/**
 * HiltMainHistoryFragment casts the object from generatedComponent() to this to inject.
 */
public interface MainHistoryFragmentInjector {
  void inject(MainHistoryFragment fragment);
}
