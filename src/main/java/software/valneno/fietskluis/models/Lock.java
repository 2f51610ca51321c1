/*
 * Lock model with connection, id, name and state fields, of which only id and name have getters.
 */
package software.valneno.fietskluis.models;

public class Lock {
    private String connection;

    private String id;

    private String name;

    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
