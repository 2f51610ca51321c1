package software.valneno.fietskluis;

import fragments.ComponentInjectorT;
import fragments.ComponentInjectorX;
import fragments.FragmentInjectorE;
import fragments.FragmentInjectorG;
import fragments.FragmentInjectorK;
import fragments.FragmentInjectorL;
import fragments.FragmentInjectorP;
import fragments.FragmentInjectorV;

import m6.c_2;

import p6.a_2;

/**
 * Abstract with no body: it only gathers the injector interfaces so that one component object can
 * be cast to whichever injector a caller needs.
 */
public abstract class FietskluisComponent implements c_2, a_2.b_2, r6.a_2, ReservationInjector, ComponentInjectorT, ComponentInjectorX, FragmentInjectorG, FragmentInjectorL, FragmentInjectorP, FragmentInjectorV, FragmentInjectorE, FragmentInjectorK {

}
