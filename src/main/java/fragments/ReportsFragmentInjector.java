package fragments;

/**
 * HiltReportsFragment casts the object from generatedComponent() to this to inject.
 */
public interface ReportsFragmentInjector {
  void inject(ReportsFragment fragment);
}
