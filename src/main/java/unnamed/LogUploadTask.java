/*
 * Sends a hashed serial key as the form field "key" to the retrieve endpoint and keeps the reply
 * body in the shared static ServerClient.serverMessage. It then posts the same parameters plus a
 * company field to the log endpoint, and finally hands that shared field to the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class LogUploadTask implements Runnable {
    private final String serialKey;
    private final ResultCallback callback;

    LogUploadTask(String serialKey, ResultCallback callback) {
        this.serialKey = serialKey;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(DbConfig.retrieveUrl);
        HttpPost logPost = new HttpPost(DbConfig.digitLogUrl);
        List params = new ArrayList();
        // The raw key is never sent; only the value from TableSchema.sha512Hex goes into the form.
        params.add(new BasicNameValuePair("key", TableSchema.sha512Hex(serialKey)));

        try {
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = client.execute(post);
            ServerClient.serverMessage = EntityUtils.toString(response.getEntity());
            // The same key is then recorded at the log endpoint together with the company id
            params.add(new BasicNameValuePair("company", "14"));
            logPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse logResponse = client.execute(logPost);
            logResponse.getEntity();
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure overwrites the stored reply with this marker, including a failed log
            // post after a successful retrieve.
            ServerClient.serverMessage = "noresult";
        } finally {
            client.getConnectionManager().shutdown();
        }
        // The status is true whether or not the requests succeeded, so callers can only spot
        // failure by the "noresult" text.
        callback.onResult(ServerClient.serverMessage, true);
    }
}
