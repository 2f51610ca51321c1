package fragments;

/**
 * HiltMainAccountFragment casts the object from h() to this to inject.
 */
public interface MainAccountFragmentInjector {
  void inject(MainAccountFragment fragment);
}
