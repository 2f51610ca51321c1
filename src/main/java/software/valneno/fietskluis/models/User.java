/*
 * Holds a user's account fields, payment state and manual invoice count, and makes them Parcelable
 * so an instance can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order. The nullable invoice count is written behind a
 * presence byte, while the payment boolean is stored as a single byte. CREATOR rebuilds instances
 * and arrays from a Parcel.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private String id;
    private String name;
    private String password;
    private String email;
    private String auth_token;
    private String role;
    private String email_unconfirmed;
    /**
     * Boxed so it can be null; parcelling keeps null distinct from zero through a presence byte.
     */
    private Integer invoices_manual_count;
    /**
     * Primitive, so it defaults to false and is never null.
     */
    private boolean performed_successful_payment;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAuth_token() {
        return this.auth_token;
    }

    public String getRole() {
        return this.role;
    }

    public String getEmail_unconfirmed() {
        return this.email_unconfirmed;
    }

    public void setEmail_unconfirmed(String email) {
        this.email_unconfirmed = email;
    }

    public Integer getInvoices_manual_count() {
        return this.invoices_manual_count;
    }

    public boolean hasPerformed_successful_payment() {
        return this.performed_successful_payment;
    }

    public void setHasPerformedSuccessfulPayment(boolean bool) {
        this.performed_successful_payment = bool;
    }

    public User() {
    }

    public User(String id, String name, String password, String email, String auth_token, String role, String email_unconfirmed, Integer invoices_manual_count, boolean performed_successful_payment) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.email = email;
        this.auth_token = auth_token;
        this.role = role;
        this.email_unconfirmed = email_unconfirmed;
        this.invoices_manual_count = invoices_manual_count;
        this.performed_successful_payment = performed_successful_payment;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the seven strings come first, then
     * the optional count, then the payment byte.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.password = in.readString();
        this.email = in.readString();
        this.auth_token = in.readString();
        this.role = in.readString();
        this.email_unconfirmed = in.readString();
        // Presence byte written on the other side: 0 means the count was null and no int follows,
        // any other value means an int follows.
        if (in.readByte() == 0) {
            this.invoices_manual_count = null;
        } else {
            this.invoices_manual_count = Integer.valueOf(in.readInt());
        }
        // Booleans travel as a byte; any non-zero byte reads back as true.
        this.performed_successful_payment = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.password);
        dest.writeString(this.email);
        dest.writeString(this.auth_token);
        dest.writeString(this.role);
        dest.writeString(this.email_unconfirmed);
        // A count of 3 is written as byte 1 then int 3; a null count is written as byte 0 alone,
        // so the reader knows to skip the int.
        if (this.invoices_manual_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.invoices_manual_count.intValue());
        }
        // Payment flag becomes 1 or 0, matching the non-zero test in the Parcel constructor.
        dest.writeByte((byte) (this.performed_successful_payment ? 1 : 0));
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
