/*
 * Provider model with address, contact numbers, email, prices, terms and logo links, and kvk and
 * btw strings, which can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle all thirteen fields in the same order, so adding or moving a field
 * means changing both. id, phone, name, logo_url and reservation_confirmation can be set only
 * through the constructor. The other fields also have setters.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Provider implements Parcelable  {
    private String id;
    private String address;
    private String emergency_phone;
    /**
     * Both prices are boxed Floats and may be null. They go through writeValue and readValue, so a
     * null survives the round trip.
     */
    private Float max_price_per_day;
    private Float price_per_hour;
    private String terms_url;
    private String phone;
    private String name;
    private String logo_url;
    private String reservation_confirmation;
    private String email;
    private String kvk;
    private String btw;

    /**
     * Takes every field and stores each argument as given. The argument order happens to match the
     * parcel order.
     */
    public Provider(String id, String address, String emergency_phone, Float max_price_per_day, Float price_per_hour, String terms_url, String phone, String name, String logo_url, String reservation_confirmation, String email, String kvk, String btw) {
        this.id = id;
        this.address = address;
        this.emergency_phone = emergency_phone;
        this.max_price_per_day = max_price_per_day;
        this.price_per_hour = price_per_hour;
        this.terms_url = terms_url;
        this.phone = phone;
        this.name = name;
        this.logo_url = logo_url;
        this.reservation_confirmation = reservation_confirmation;
        this.email = email;
        this.kvk = kvk;
        this.btw = btw;
    }

    /**
     * Rebuilds a provider from a Parcel filled by writeToParcel. Each read must line up with its
     * write, or later fields silently get the wrong strings.
     */
    protected Provider(Parcel in) {
        id = in.readString();
        address = in.readString();
        emergency_phone = in.readString();
        // readValue with Float's class loader returns the Float, or the null, that writeValue
        // stored.
        max_price_per_day = (Float) in.readValue(Float.class.getClassLoader());
        price_per_hour = (Float) in.readValue(Float.class.getClassLoader());
        terms_url = in.readString();
        phone = in.readString();
        name = in.readString();
        logo_url = in.readString();
        reservation_confirmation = in.readString();
        email = in.readString();
        kvk = in.readString();
        btw = in.readString();
    }

    /**
     * Android uses this to recreate providers, and arrays of them, from a Parcel.
     */
    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBtw() {
        return btw;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public String getId() {
        return id;
    }

    public String getKvk() {
        return kvk;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public Float getMax_price_per_day() {
        return max_price_per_day;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Float getPrice_per_hour() {
        return price_per_hour;
    }

    public String getReservation_confirmation() {
        return reservation_confirmation;
    }

    public String getTerms_url() {
        return terms_url;
    }

    /**
     * Setters store the value unchecked, so null is accepted.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBtw(String btw) {
        this.btw = btw;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public void setKvk(String kvk) {
        this.kvk = kvk;
    }

    public void setMax_price_per_day(Float max_price_per_day) {
        this.max_price_per_day = max_price_per_day;
    }

    public void setPrice_per_hour(Float price_per_hour) {
        this.price_per_hour = price_per_hour;
    }

    public void setTerms_url(String terms_url) {
        this.terms_url = terms_url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence defines the parcel layout that the Parcel constructor reads back.
        // Reordering it here without reordering there would corrupt every field after the change.
        parcel.writeString(id);
        parcel.writeString(address);
        parcel.writeString(emergency_phone);
        // The boxed prices use writeValue rather than writeFloat, so they may be null.
        parcel.writeValue(max_price_per_day);
        parcel.writeValue(price_per_hour);
        parcel.writeString(terms_url);
        parcel.writeString(phone);
        parcel.writeString(name);
        parcel.writeString(logo_url);
        parcel.writeString(reservation_confirmation);
        parcel.writeString(email);
        parcel.writeString(kvk);
        parcel.writeString(btw);
    }
}
