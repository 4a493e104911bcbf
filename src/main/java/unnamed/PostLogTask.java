/*
 * Sends ten values to the server off the main thread by passing them to
 * ServerClient.sendRecordToServer. params must be a Double array of at least ten elements,
 * otherwise the cast or the indexing throws. Both constructors ignore their arguments; the byte
 * variant only delegates to the other.
 */
package unnamed;

import android.os.AsyncTask;

import com.mimerex.stamp.MimeRexStampController;

public final class PostLogTask extends AsyncTask {

    @Override
    protected final Object doInBackground(Object... params) {
        Double[] paramsDouble = (Double[]) params;
        ServerClient.sendRecordToServer(paramsDouble[0].doubleValue(), paramsDouble[1].doubleValue(), paramsDouble[2].doubleValue(), paramsDouble[3].doubleValue(), paramsDouble[4].doubleValue(), paramsDouble[5].doubleValue(), paramsDouble[6].doubleValue(), paramsDouble[7].doubleValue(), paramsDouble[8].doubleValue(), paramsDouble[9].doubleValue());
        return null;
    }

    public PostLogTask(MimeRexStampController mimeRexStampController, byte b) {
        this(mimeRexStampController);
    }

    public PostLogTask(MimeRexStampController controller) {
    }
}
