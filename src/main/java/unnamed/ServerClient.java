/*
 * Talks to the server over HTTP. sendRecordToServer posts ten measured values as a form.
 * fetchRecords asks for records past the local maximum id and turns the XML reply into maps keyed
 * by column name, the shape BombeDatabase.saveRecords reads. isNetworkAvailable reports
 * connectivity. The ten lastBombe fields are shared static state that every send overwrites.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ServerClient {
    public static String serverMessage = "";
    /**
     * These hold the values of the most recent send; they are written before the request, so they
     * change even when the post fails.
     */
    public static double lastBombe0;
    public static double lastBombe1;
    public static double lastBombe2;
    public static double lastBombe3;
    public static double lastBombe4;
    public static double lastBombe5;
    public static double lastBombe6;
    public static double lastBombe7;
    public static double lastBombe8;
    public static double lastBombe9;
    /**
     * Field names looked up in each XML message. The parser skips index 0, id, and takes id from
     * the element's attribute instead. Keys such as count that the local schema lacks are ignored,
     * because saveRecords reads only schema columns.
     */
    private static String[] columnNames = {"id", "count", "serialkey", "storeid", "bombe0", "bombe1", "bombe2", "bombe3", "bombe4", "bombe5", "bombe6", "bombe7", "bombe8", "bombe9", "createtime"};

    /**
     * Runs the post on the calling thread, which PostLogTask does from its background thread. Each
     * value is sent as Double's decimal text, so 12.5 becomes "12.5", together with table and
     * company fields, all form-encoded as UTF-8. The reply is fetched and discarded, and any
     * exception is logged and swallowed, so callers cannot tell whether the send worked.
     */
    public static void sendRecordToServer(double bombe0, double bombe1, double bombe2, double bombe3, double bombe4, double bombe5, double bombe6, double bombe7, double bombe8, double bombe9) {
        ServerClient.lastBombe0 = bombe0;
        ServerClient.lastBombe1 = bombe1;
        ServerClient.lastBombe2 = bombe2;
        ServerClient.lastBombe3 = bombe3;
        ServerClient.lastBombe4 = bombe4;
        ServerClient.lastBombe5 = bombe5;
        ServerClient.lastBombe6 = bombe6;
        ServerClient.lastBombe7 = bombe7;
        ServerClient.lastBombe8 = bombe8;
        ServerClient.lastBombe9 = bombe9;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(DbConfig.multiLogUrl);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("table", DbConfig.tableName));
            nameValuePairs.add(new BasicNameValuePair("bombe0", new StringBuilder().append(ServerClient.lastBombe0).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe1", new StringBuilder().append(ServerClient.lastBombe1).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe2", new StringBuilder().append(ServerClient.lastBombe2).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe3", new StringBuilder().append(ServerClient.lastBombe3).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe4", new StringBuilder().append(ServerClient.lastBombe4).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe5", new StringBuilder().append(ServerClient.lastBombe5).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe6", new StringBuilder().append(ServerClient.lastBombe6).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe7", new StringBuilder().append(ServerClient.lastBombe7).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe8", new StringBuilder().append(ServerClient.lastBombe8).toString()));
            nameValuePairs.add(new BasicNameValuePair("bombe9", new StringBuilder().append(ServerClient.lastBombe9).toString()));
            nameValuePairs.add(new BasicNameValuePair("company", "14"));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            httpClient.execute(postRequest).getEntity();
            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            Log.d("ServerDBUtil", "Log Network Error");
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; each call starts a new thread for its LogUploadTask, so calls can overlap.
     */
    public static void runAsync(String serialKey, final ResultCallback resultCallback) {
        new Thread(new LogUploadTask(serialKey, resultCallback)).start();
    }

    /**
     * Returns null for a null reply or for the plain replies latestversion and noresult, compared
     * ignoring case. Otherwise it returns one map per message element, in document order. On a
     * parse error the exception is printed and the result is null, or the partly filled array if
     * the failure came after the array was created.
     */
    private static HashMap[] parseMessages(String response, String[] fieldNames) {
        if (response == null) {
            return null;
        }
        if (response.equalsIgnoreCase("latestversion")) {
            return null;
        }
        if (response.equalsIgnoreCase("noresult")) {
            return null;
        }
        HashMap[] parsedMessages = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // With this feature set, any reply that has a DOCTYPE is rejected, so entities
            // declared in one are never expanded; such a reply then fails in the parse below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // the parser does not support this feature
        }
        try {
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes()));
            doc.getDocumentElement().normalize();
            NodeList messageList = doc.getElementsByTagName("message");
            parsedMessages = new HashMap[messageList.getLength()];
            for (int msgIndex = 0; msgIndex < messageList.getLength(); msgIndex++) {
                Node messageNode = messageList.item(msgIndex);
                parsedMessages[msgIndex] = new HashMap();
                if (messageNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element messageElement = (Element) messageNode;
                    String idText = messageElement.getAttribute("id");
                    parsedMessages[msgIndex].put("id", idText);
                    // The added attribute is stored under the key uptime.
                    String uptime = messageElement.getAttribute("added");
                    if (uptime != null) {
                        parsedMessages[msgIndex].put("uptime", uptime);
                    }
                    // Only the first element with each field name is read, and only its first
                    // child's value, so an empty element leaves that key out of the map.
                    for (int fieldIndex = 1; fieldIndex < fieldNames.length; fieldIndex++) {
                        Element currentElement = (Element) messageElement.getElementsByTagName(fieldNames[fieldIndex]).item(0);
                        if (currentElement != null) {
                            Node fieldNode = currentElement.getFirstChild();
                            if (fieldNode != null) {
                                parsedMessages[msgIndex].put(fieldNames[fieldIndex], fieldNode.getNodeValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedMessages;
    }

    /**
     * Reopens the database if needed, reads the local maximum id, then closes the database, so the
     * caller must call open() before saving the returned rows. Posts id=<max>&table=<name>, for
     * example id=-1 when queryMaxValue finds no rows. It waits at most 5 seconds to connect and 5
     * to read. Network and stream errors propagate as IOException.
     */
    public static HashMap[] fetchRecords(BombeDatabase db) throws IOException {
        if (!db.db.isOpen()) {
            db.open();
        }
        int maxId = db.queryMaxValue(DbTables.bombeInfoTable);
        db.close();
        URL url = new URL(DbConfig.updateUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        os.write(String.format("id=%d&table=%s", new Object[]{Integer.valueOf(maxId), DbConfig.tableName}).getBytes("UTF-8"));
        os.flush();
        os.close();
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuffer sb = new StringBuffer();
        // Lines are joined without their line breaks and the whole reply is trimmed, so a reply of
        // noresult with a trailing newline still matches in parseMessages.
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            sb.append(line);
        }
        String serverResponse = sb.toString().trim();
        reader.close();
        return parseMessages(serverResponse, columnNames);
    }

    /**
     * The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE. Returns true only
     * when an active network exists and is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
