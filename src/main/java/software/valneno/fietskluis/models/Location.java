/*
 * Holds one location of safes, with its identifiers, address, coordinates, provider id and count
 * of free safes, and carries it between Android components as a Parcelable, which CREATOR rebuilds
 * through the protected Parcel constructor. Apart from that constructor nothing in the class
 * assigns a field, so an instance made with the no-argument constructor returns null from every
 * getter.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable location of a group of safes. Location(Parcel) reads the fields in exactly the order
 * writeToParcel writes them.
 */
public class Location implements Parcelable {
    private String id;
    private String name;
    private String street;
    private String city;
    private Float latitude;
    private Float longitude;
    private String provider_id;
    private Integer safes_available;

    public Location() {
    }

    protected Location(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        // Float and Integer are boxed, so readValue and writeValue are used instead of readFloat
        // and readInt: writeValue records a type tag, which lets a null latitude, longitude or
        // count come back as null instead of failing or turning into zero.
        this.latitude = (Float) in.readValue(Float.class.getClassLoader());
        this.longitude = (Float) in.readValue(Float.class.getClassLoader());
        this.provider_id = in.readString();
        this.safes_available = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getStreet() {
        return this.street;
    }

    public String getCity() {
        return this.city;
    }

    public Float getLatitude() {
        return this.latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public String getProvider_id() {
        return this.provider_id;
    }

    public Integer getSafes_available() {
        return this.safes_available;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.provider_id);
        dest.writeValue(this.safes_available);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so there are no special contents to report.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a Location, or an array of them, from a Parcel, for example
     * when a Location travels as an Intent extra and is read back with getParcelableExtra.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
