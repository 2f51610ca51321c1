package software.valneno.fietskluis;

/**
 * FietskluisInjectors extends this, so the activity component can inject SafeReportActivity.
 */
public interface Report02ActivityInjector {
  void inject(SafeReportActivity safeReportActivity);
}
