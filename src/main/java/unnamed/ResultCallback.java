/*
 * Receives the result text and a status flag once LogUploadTask's requests end.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String result, boolean status);
}
