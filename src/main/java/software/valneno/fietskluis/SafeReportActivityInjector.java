/*
 * Declares the single injection method for a SafeReportActivity.
 */
package software.valneno.fietskluis;

public interface SafeReportActivityInjector {
  void inject(SafeReportActivity safeReportActivity);
}
