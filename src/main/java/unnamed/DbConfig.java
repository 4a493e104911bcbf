package unnamed;

/**
 * Addresses and table of the stamp server, read by ServerClient and LogUploadTask and set through
 * WaldDeviceDBUtil. They point at the server named by the system property "mimerex.server",
 * this machine unless it is set.
 */
public final class DbConfig {
    private static final String server = System.getProperty("mimerex.server", "http://127.0.0.1:880");
    public static String updateUrl = server + "/serialstorage/update.php";
    public static String retrieveUrl = server + "/serialstorage/retrieve.php";
    public static String tableName = DbTables.bombeInfoTable.name;
    public static String digitLogUrl = server + "/serialstorage/recorddigitallog.php";
    public static String multiLogUrl = server + "/serialstorage/recordmultilog.php";
}
