/*
 * Parcelable report type with a name, an id and a priority, all strings. The Parcel constructor
 * reads them in the same name, id, priority order that writeToParcel writes.
 */
package software.valneno.fietskluis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportType implements Parcelable {

    private String name;
    private String id;
    private String priority;

    /**
     * Leaves all three fields null.
     */
    public ReportType() {}

    public ReportType(String name, String id, String priority) {
        this.name = name;
        this.id = id;
        this.priority = priority;
    }

    /**
     * Order must match writeToParcel. A mismatch would swap name, id and priority without any
     * error.
     */
    protected ReportType(Parcel in) {
        name = in.readString();
        id = in.readString();
        priority = in.readString();
    }

    public static final Creator<ReportType> CREATOR = new Creator<ReportType>() {
        @Override
        public ReportType createFromParcel(Parcel in) {
            return new ReportType(in);
        }

        @Override
        public ReportType[] newArray(int size) {
            return new ReportType[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order matched with the Parcel constructor.
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(priority);
    }
}
