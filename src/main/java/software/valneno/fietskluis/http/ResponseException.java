/*
 * Checked exception that adds no message or fields of its own.
 */
package software.valneno.fietskluis.http;

public class ResponseException extends Exception {
}
