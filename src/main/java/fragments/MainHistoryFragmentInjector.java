package fragments;

/**
 * HiltMainHistoryFragment casts the object from h() to this to inject.
 */
public interface MainHistoryFragmentInjector {
  void inject(MainHistoryFragment fragment);
}
