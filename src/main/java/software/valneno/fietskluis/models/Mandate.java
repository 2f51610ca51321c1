/*
 * Read-only model of a named mandate and its content text.
 */
package software.valneno.fietskluis.models;

public class Mandate {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
