/*
 * Record of one action on a safe, tied to a reservation and a user, exposing only whether it
 * succeeded.
 */
package software.valneno.fietskluis.models;

public class SafeEvent {
    private String id;
    private String inserted_at;
    private String updated_at;
    private String safe_id;
    private String reservation_id;
    private String user_id;
    private String action;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
