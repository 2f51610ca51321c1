/*
 * Report model for a problem linked to a reservation, a safe and a report type, passed between
 * Android components as a Parcelable. A report can be built empty, from a reservation, or with all
 * ten scalar fields. The nested ReportType is set separately through setReportType. The ten scalar
 * fields are parceled first and the ReportType last, and the Parcel constructor reads them in that
 * same order.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Report implements Parcelable {

    private String id;
    private String phone;
    private String comment;
    /**
     * Boxed, so it can be null until set. isSolved unboxes it.
     */
    private Boolean solved;
    private String report_type_id;
    private String reservation_id;
    private String safe_id;
    private String user_id;
    private ReportType reportType;
    private String inserted_at;
    private String updated_at;

    /**
     * Copies only the reservation's id. Every other field, including solved and reportType, stays
     * null.
     */
    public Report(Reservation reservation) {
        reservation_id = reservation.getId();
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getInserted_at() {
        return inserted_at;
    }

    public String getPhone() {
        return phone;
    }

    public ReportType getReportType() {
        return reportType;
    }

    public String getReport_type_id() {
        return report_type_id;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public String getSafe_id() {
        return safe_id;
    }

    /**
     * Unboxing throws NullPointerException when solved is null, for instance after the empty or
     * reservation constructor. Call setSolved or load a value first.
     */
    public boolean isSolved() {
        return solved;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
    }

    public void setReport_type_id(String report_type_id) {
        this.report_type_id = report_type_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public void setSafe_id(String safe_id) {
        this.safe_id = safe_id;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(phone);
        parcel.writeString(comment);
        // writeValue keeps a null solved as null through the round trip.
        parcel.writeValue(solved);
        parcel.writeString(report_type_id);
        parcel.writeString(reservation_id);
        parcel.writeString(safe_id);
        parcel.writeString(user_id);
        parcel.writeString(inserted_at);
        parcel.writeString(updated_at);
        // Written last, with the same flags. The Parcel constructor reads it last using
        // ReportType's class loader. writeParcelable and readParcelable carry a null reportType as
        // null.
        parcel.writeParcelable(reportType, i);
    }

    public Report() {
    }

    /**
     * Takes every scalar field but leaves reportType null.
     */
    public Report(String id, String phone, String comment, Boolean solved, String report_type_id, String reservation_id, String safe_id, String user_id, String inserted_at, String updated_at) {
        this.id = id;
        this.phone = phone;
        this.comment = comment;
        this.solved = solved;
        this.report_type_id = report_type_id;
        this.reservation_id = reservation_id;
        this.safe_id = safe_id;
        this.user_id = user_id;
        this.inserted_at = inserted_at;
        this.updated_at = updated_at;
    }

    /**
     * Reads in the same order writeToParcel writes. A change to one must be made in the other.
     */
    protected Report(Parcel in) {
        id = in.readString();
        phone = in.readString();
        comment = in.readString();
        solved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        report_type_id = in.readString();
        reservation_id = in.readString();
        safe_id = in.readString();
        user_id = in.readString();
        inserted_at = in.readString();
        updated_at = in.readString();
        reportType = in.readParcelable(ReportType.class.getClassLoader());
    }

    /**
     * Android uses this to recreate reports, and arrays of them, from a Parcel.
     */
    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel in) {
            return new Report(in);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
}
