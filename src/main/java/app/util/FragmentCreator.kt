package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

object FragmentCreator {
    /**
     * Creates the fragment through the manager's factory, with the given arguments.
     */
    inline fun <reified T : Fragment> newInstance(factory: FragmentFactory, args: Bundle? = null): T =
        (factory.instantiate(T::class.java.classLoader!!, T::class.java.name) as T).apply { arguments = args }
}
