package software.valneno.fietskluis;

/**
 * Interface-only abstract type that adds no state or behaviour of its own.
 */
public abstract class FietskluisBaseActivity
        implements m6.d_2, r6.a_2, PushServiceInjector {

}
