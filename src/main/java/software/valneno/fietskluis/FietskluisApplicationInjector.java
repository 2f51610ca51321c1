/*
 * Declares one method that takes a FietskluisApplication as its injection target.
 */
package software.valneno.fietskluis;

public interface FietskluisApplicationInjector {
  void inject(FietskluisApplication fietskluisApplication);
}
