package software.valneno.fietskluis;

/**
 * HiltBaseApplication casts its component to this type to inject FietskluisApplication.
 */
public interface FietskluisApplicationInjector2 {
  void inject(FietskluisApplication fietskluisApplication);
}
