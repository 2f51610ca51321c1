/*
 * Declares the single injection method for a SafesActivity.
 */
package software.valneno.fietskluis;

public interface SafesActivityInjector {
  void inject(SafesActivity safesActivity);
}
