package app.ads.identifier;

import android.os.Parcel;

/**
 * Writes and reads booleans in binder parcels as ints, 1 for true.
 */
final class Codecs {
    private Codecs() {
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
