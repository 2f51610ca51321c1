/*
 * Reservation model with lifecycle timestamps, an amount and links to a user, a safe, a location
 * and an invoice, passed between Android components as a Parcelable. Safe, Location and Invoice
 * are held both as id strings and as nested objects, and both forms are parceled. The parcel order
 * differs from the field order and from the constructor's argument order, but writeToParcel and
 * the Parcel constructor agree with each other.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Reservation implements Parcelable {

    /**
     * Field order here does not define the parcel layout. writeToParcel does.
     */
    private String id;
    private String state;
    private String start_at;
    private String stop_at;
    private String reserved_at;
    private String expired_at;
    private String canceled_at;
    private String expires_at;
    private String user_id;
    private String safe_id;
    private Safe safe;
    private String location_id;
    private Location location;
    private Float amount;
    private String invoice_id;
    private Invoice invoice;

    public Reservation() {
    }

    /**
     * Takes amount before safe and expires_at last, unlike the field order. Arguments are stored
     * unchanged, so a caller must supply the values in this exact order.
     */
    public Reservation(String id, String state, String start_at, String stop_at, String reserved_at, String expired_at, String canceled_at, String user_id, String safe_id, String location_id, Float amount, Safe safe, Location location, String invoice_id, Invoice invoice, String expires_at) {
        this.id = id;
        this.state = state;
        this.start_at = start_at;
        this.stop_at = stop_at;
        this.reserved_at = reserved_at;
        this.expired_at = expired_at;
        this.canceled_at = canceled_at;
        this.user_id = user_id;
        this.safe_id = safe_id;
        this.safe = safe;
        this.location_id = location_id;
        this.location = location;
        this.amount = amount;
        this.invoice_id = invoice_id;
        this.invoice = invoice;
        this.expires_at = expires_at;
    }

    /**
     * Reads state first and expires_at last, mirroring writeToParcel exactly. Changing one without
     * the other shifts every later field.
     */
    protected Reservation(Parcel in) {
        state = in.readString();
        reserved_at = in.readString();
        start_at = in.readString();
        stop_at = in.readString();
        expired_at = in.readString();
        canceled_at = in.readString();
        id = in.readString();
        user_id = in.readString();
        safe_id = in.readString();
        location_id = in.readString();
        // readValue pairs with writeValue, so a null amount stays null.
        amount = (Float) in.readValue(Float.class.getClassLoader());
        // Nested objects are read with their own class loaders. A null written by writeParcelable
        // comes back as null.
        safe = in.readParcelable(Safe.class.getClassLoader());
        location = in.readParcelable(Location.class.getClassLoader());
        invoice_id = in.readString();
        invoice = in.readParcelable(Invoice.class.getClassLoader());
        expires_at = in.readString();
    }

    /**
     * Android uses this to recreate reservations, and arrays of them, from a Parcel.
     */
    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    public Float getAmount() {
        return amount;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getExpires_at() {
        return expires_at;
    }

    public String getId() {
        return id;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public Location getLocation() {
        return location;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getReserved_at() {
        return reserved_at;
    }

    public Safe getSafe() {
        return safe;
    }

    public String getSafe_id() {
        return safe_id;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getState() {
        return state;
    }

    public String getStop_at() {
        return stop_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Sets location_id, despite the camel-case parameter name.
     */
    public void setLocationId(String locationId) {
        this.location_id = locationId;
    }

    public void setSafe(Safe safe) {
        this.safe = safe;
    }

    public void setSafe_id(String safe_id) {
        this.safe_id = safe_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the parcel layout. It starts with state, then reserved_at before
        // start_at, and ends with expires_at. The Parcel constructor must read in the same order.
        parcel.writeString(state);
        parcel.writeString(reserved_at);
        parcel.writeString(start_at);
        parcel.writeString(stop_at);
        parcel.writeString(expired_at);
        parcel.writeString(canceled_at);
        parcel.writeString(id);
        parcel.writeString(user_id);
        parcel.writeString(safe_id);
        parcel.writeString(location_id);
        parcel.writeValue(amount);
        // Nested parcelables are written with the flags passed in, and each may be null.
        parcel.writeParcelable(safe, i);
        parcel.writeParcelable(location, i);
        parcel.writeString(invoice_id);
        parcel.writeParcelable(invoice, i);
        parcel.writeString(expires_at);
    }
}
