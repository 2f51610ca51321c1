package software.valneno.fietskluis;

/**
 * Declares inject for MainActivity, which MainBaseActivity calls during context setup.
 */
public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
