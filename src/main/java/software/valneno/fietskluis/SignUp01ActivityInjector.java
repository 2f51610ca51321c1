/*
 * Declares the single injection method for a SignUp01Activity.
 */
package software.valneno.fietskluis;

public interface SignUp01ActivityInjector {
  void inject(SignUp01Activity signUp01Activity);
}
