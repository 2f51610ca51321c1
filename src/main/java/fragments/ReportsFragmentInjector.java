package fragments;

/**
 * HiltReportsFragment casts the object from h() to this to inject.
 */
public interface ReportsFragmentInjector {
  void inject(ReportsFragment fragment);
}
