/*
 * Holds one safe's identity, name, enabled flag, state, location reference and rental flag, and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, and CREATOR is the hook Android uses
 * to rebuild instances and arrays from a Parcel.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Safe implements Parcelable {
    private String id;
    private String name;
    /**
     * Boxed, so it can be null; isEnabled unboxes it, which throws a NullPointerException if the
     * field was never set.
     */
    private Boolean enabled;
    private String state;
    private String location_id;
    private Boolean is_rented;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = Boolean.valueOf(enabled);
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocation_id() {
        return this.location_id;
    }

    public Boolean getIs_rented() {
        return this.is_rented;
    }

    public Safe() {
    }

    public Safe(String id, String name, Boolean enabled, String state, String location_id, Boolean is_rented) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.state = state;
        this.location_id = location_id;
        this.is_rented = is_rented;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * shifts every later field.
     */
    protected Safe(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // readValue restores the Boolean written by writeValue, including a null, so an absent
        // flag survives the round trip.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.state = in.readString();
        this.location_id = in.readString();
        this.is_rented = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.enabled);
        dest.writeString(this.state);
        dest.writeString(this.location_id);
        dest.writeValue(this.is_rented);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Safe> CREATOR = new Creator<Safe>() {
        @Override
        public Safe createFromParcel(Parcel source) {
            return new Safe(source);
        }

        @Override
        public Safe[] newArray(int size) {
            return new Safe[size];
        }
    };
}
