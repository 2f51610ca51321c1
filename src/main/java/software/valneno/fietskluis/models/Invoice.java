/*
 * Invoice model that can pass between Android components as a Parcelable and turns its status
 * string into a description and an icon. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so the two must change together. The status string drives
 * getStatusDescription, getStatusImage, isManual and isPaid. setStatus and setPaid_at change the
 * values those methods read.
 */
package software.valneno.fietskluis.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.notification.DateFormatter;

import software.valneno.fietskluis.R;

public class Invoice implements Parcelable {
    private String id;
    /**
     * Boxed, so it may be null. It is parceled with writeValue and readValue, so a null amount
     * stays null.
     */
    private Float amount;
    private String invoice_at;
    private String paid_at;
    private String status;
    private String inserted_at;
    private String updated_at;
    private String invoice_url;

    public Invoice() {
    }

    public Invoice(String id, Float amount, String invoice_at, String paid_at, String status, String inserted_at, String updated_at, String invoice_url) {
        this.id = id;
        this.amount = amount;
        this.invoice_at = invoice_at;
        this.paid_at = paid_at;
        this.status = status;
        this.inserted_at = inserted_at;
        this.updated_at = updated_at;
        this.invoice_url = invoice_url;
    }

    /**
     * Rebuilds an invoice from a Parcel filled by writeToParcel. Each read must line up with the
     * matching write, or every later field gets the wrong value.
     */
    protected Invoice(Parcel in) {
        id = in.readString();
        amount = (Float) in.readValue(Float.class.getClassLoader());
        invoice_at = in.readString();
        paid_at = in.readString();
        status = in.readString();
        inserted_at = in.readString();
        updated_at = in.readString();
        invoice_url = in.readString();
    }

    /**
     * Android uses this to recreate invoices, and arrays of them, from a Parcel.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };


    public Float getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_at() {
        return invoice_at;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getPaid_at() {
        return paid_at;
    }

    /**
     * Switching on a null status throws NullPointerException, so status must be set. "new" and
     * "open" share one text, "paid" inserts the formatted paid_at date, and any status not listed
     * here, such as "expired", gives an empty string.
     */
    public String getStatusDescription(Context context, DateFormatter dateFormatter) {
        Log.d("FK", "status: " + status);
        switch (status) {
            case "new":
            case "open":
                return context.getString(R.string.invoice_description_open);

            case "paid":
                return context.getString(R.string.invoice_description_paid, dateFormatter.formatDate(paid_at));

            case "charged_back":
                return context.getString(R.string.invoice_description_charged_back);

            case "manual":
                return context.getString(R.string.invoice_description_manual);

            default:
                return "";
        }
    }

    /**
     * Only "paid" and "manual" get their own icon. "charged_back" and any unknown status fall
     * through to the no-action icon, although getStatusDescription has its own text for
     * "charged_back". A null status throws NullPointerException in the switch.
     */
    public Drawable getStatusImage(Context context) {
        int id;
        switch (status) {
            case "paid":
                id = R.drawable.ic_invoice_payed;
                break;

            case "manual":
                id = R.drawable.ic_invoice_error;
                break;

            case "new":
            case "open":
            default:
                id = R.drawable.ic_invoice_no_action;
        }
        return context.getResources().getDrawable(id);
    }

    public boolean isManual() {
        // Calling equals on the literal keeps this check null-safe, unlike the switches above.
        return "manual".equals(status);
    }

    public boolean isPaid() {
        return "paid".equals(status);
    }


    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout: id, amount, the two timestamps, status, then the
        // remaining strings. The Parcel constructor reads them back in this same order.
        parcel.writeString(id);
        parcel.writeValue(amount);
        parcel.writeString(invoice_at);
        parcel.writeString(paid_at);
        parcel.writeString(status);
        parcel.writeString(inserted_at);
        parcel.writeString(updated_at);
        parcel.writeString(invoice_url);
    }
}
