package software.valneno.fietskluis;

/**
 * Declares inject for LoginActivity, reached from LoginBaseActivity through a cast.
 */
public interface LoginActivityInjector {
  void inject(LoginActivity loginActivity);
}
