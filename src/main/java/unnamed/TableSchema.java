/*
 * Pairs column names with type codes for BombeDatabase. It also holds unrelated static helpers:
 * flipping, rotating and measuring the distance between PointF values, and a SHA-512 hex digest of
 * a suffixed string. The point helpers return new points instead of changing their inputs.
 */
package unnamed;

import android.graphics.PointF;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TableSchema {
    String[] columnNames;
    int[] columnTypes;
    /**
     * The smaller of the two array lengths, so saveRecords ignores any extra entries in the longer
     * array.
     */
    int columnCount;

    /**
     * Mirrors y within a view of the given height, so y 100 in a height of 800 becomes 700; x is
     * kept.
     */
    public static PointF flipY(PointF point, int viewHeight) {
        PointF newPoint = new PointF();
        newPoint.x = point.x;
        newPoint.y = viewHeight - point.y;
        return newPoint;
    }

    public TableSchema(String[] columnNames, int[] columnTypes) {
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
        this.columnCount = Math.min(columnNames.length, columnTypes.length);
    }

    /**
     * Appends a fixed suffix, hashes the default-charset bytes with SHA-512, and returns 128
     * lowercase hex digits, or null if SHA-512 is unavailable.
     */
    public static String sha512Hex(String toEncrypt) {
        String saltedString = new StringBuilder(toEncrypt).append("SALT_PLACEHOLDER").toString();
        String retString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(saltedString.getBytes());
            byte[] digest = md.digest();
            String hex = "";
            for (byte num : digest) {
                // For a negative byte, Integer.toHexString gives eight digits (-1 gives ffffffff),
                // so only the last two are kept. A small byte such as 10 gives a, which is padded
                // to 0a.
                String byteHex = Integer.toHexString(num);
                while (byteHex.length() < 2) {
                    byteHex = new StringBuilder("0").append(byteHex).toString();
                }
                retString = byteHex.substring(byteHex.length() - 2);
                hex = new StringBuilder(String.valueOf(hex)).append(retString).toString();
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static double distance(PointF point1, PointF point2) {
        return Math.sqrt(Math.pow(point1.x - point2.x, 2.0d) + Math.pow(point1.y - point2.y, 2.0d));
    }

    /**
     * Rotates about the origin by rad radians with the standard rotation matrix; for example, pi/2
     * maps (1, 0) to about (0, 1).
     */
    public static PointF rotate(double rad, PointF point) {
        PointF newPoint = new PointF();
        newPoint.x = (float) ((Math.cos(rad) * point.x) - (Math.sin(rad) * point.y));
        newPoint.y = (float) ((Math.sin(rad) * point.x) + (Math.cos(rad) * point.y));
        return newPoint;
    }
}
