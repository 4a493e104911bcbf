/*
 * Wraps a SQLite database for the stamp tables. It opens the file through StampOpenHelper, upserts
 * rows given as maps, reads the highest key value, and looks up a store ID by comparing ten
 * measured values with stored rows. saveRecords and queryMaxValue are driven by a TableDef, while
 * findStoreId is bound to DbTables.bombeInfoTable and its column order. Every method uses the
 * public db field, so after close() the database must be opened again with open() before any
 * further call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;

public final class BombeDatabase {
    private Context context;
    /**
     * Public so ServerClient can check isOpen(); each call to open() replaces it.
     */
    public SQLiteDatabase db;
    private StampOpenHelper dbOpenHelper;

    public BombeDatabase(Context context) {
        this.context = context;
        open();
    }

    public final void open() {
        // Builds a new helper on each call for the file MimerexStamp.db at version 1;
        // getWritableDatabase runs the helper's onCreate to make the tables the first time the
        // file is created.
        this.dbOpenHelper = new StampOpenHelper(this, this.context, "MimerexStamp.db", null, 1);
        this.db = this.dbOpenHelper.getWritableDatabase();
    }

    public final void close() {
        if (this.db.isOpen()) {
            this.db.close();
        }
    }

    /**
     * Upserts each map in rows: a row whose key columns already match is updated, otherwise it is
     * inserted. Returns 0 when every row succeeds and -1 as soon as insert or update gives a
     * negative result. Rows handled before that stay written, because no transaction wraps the
     * loop.
     */
    public final long saveRecords(TableDef tableDef, HashMap[] rows) {
        Double dblVal;
        Integer intVal;
        System.out.println(tableDef.name);
        for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
            HashMap row = rows[rowIndex];
            TableSchema schema = tableDef.schema;
            int[] types = tableDef.columnTypes;
            String tableName = tableDef.name;
            String[] fieldNames = tableDef.columns;
            // Only the key columns from TableDef.columns form the lookup, and types.length sets
            // how many there are, so columns needs at least one name and at least that many names.
            // A missing key value is bound as the text "null", which is what String.valueOf gives.
            int n = types.length;
            Object[] keyVals = new Object[n];
            String[] keyArgs = new String[n];
            for (int j = 0; j < n; j++) {
                keyVals[j] = row.get(fieldNames[j]);
                keyArgs[j] = String.valueOf(keyVals[j]);
            }
            // key values are bound as arguments instead of being written into the SQL text
            String keyWhereClause = new StringBuilder(" ").append(fieldNames[0]).append(" = ?").toString();
            // For bombeInfoTable there is one key, so the clause stays " id = ?" and the lookup
            // becomes select * from BombeInfoT where  id = ? with the row's id as its argument.
            for (int z = 1; z < types.length; z++) {
                keyWhereClause = new StringBuilder(String.valueOf(keyWhereClause)).append(" and ").append(fieldNames[z]).append(" = ?").toString();
            }
            Cursor clippedRowCursor = this.db.rawQuery(new StringBuilder("select * from ").append(tableName).append(" where ").append(keyWhereClause).toString(), keyArgs);
            long update = -1;
            // Only the row count is used here; the cursor's contents are never read.
            if (clippedRowCursor.getCount() > 0) {
                System.out.println("update!");
                ContentValues updatedRow = new ContentValues();
                // Type codes come from the schema: 1 stores a double, 2 stores an integer, and 0
                // or any other code stores text. A null value becomes a single space for text and
                // zero for numbers. Non-numeric text in a number column throws
                // NumberFormatException out of the method. For example, an id given as the String
                // "7" is stored as the Integer 7.
                for (int y = 0; y < schema.columnCount; y++) {
                    Object objValue = row.get(schema.columnNames[y]);
                    switch (schema.columnTypes[y]) {
                        case 0:
                            if (objValue == null) {
                                updatedRow.put(schema.columnNames[y], " ");
                            } else {
                                updatedRow.put(schema.columnNames[y], objValue.toString());
                            }
                            break;
                        case 1:
                            if (objValue == null) {
                                dblVal = new Double("0.0");
                            } else {
                                dblVal = Double.valueOf(Double.parseDouble(objValue.toString()));
                            }
                            updatedRow.put(schema.columnNames[y], dblVal);
                            break;
                        case 2:
                            if (objValue == null) {
                                intVal = new Integer(0);
                            } else {
                                intVal = Integer.valueOf(Integer.parseInt(objValue.toString()));
                            }
                            updatedRow.put(schema.columnNames[y], intVal);
                            break;
                        default:
                            if (objValue == null) {
                                updatedRow.put(schema.columnNames[y], " ");
                            } else {
                                updatedRow.put(schema.columnNames[y], objValue.toString());
                            }
                            break;
                    }
                }
                if (clippedRowCursor != null) {
                    clippedRowCursor.close();
                }
                // The same clause and arguments that found the row select it again, so every row
                // matching the key receives the new values.
                update = this.db.update(tableName, updatedRow, keyWhereClause, keyArgs);
            } else {
                // Builds the same typed values as the update branch, including the defaults for
                // missing columns.
                ContentValues newRow = new ContentValues();
                for (int newrowIter = 0; newrowIter < schema.columnCount; newrowIter++) {
                    Object objValue2 = row.get(schema.columnNames[newrowIter]);
                    switch (schema.columnTypes[newrowIter]) {
                        case 0:
                            if (objValue2 == null) {
                                newRow.put(schema.columnNames[newrowIter], " ");
                            } else {
                                newRow.put(schema.columnNames[newrowIter], objValue2.toString());
                            }
                            break;
                        case 1:
                            Double dbl = objValue2 == null ? new Double(0.0) : Double.valueOf(Double.parseDouble(objValue2.toString()));
                            newRow.put(schema.columnNames[newrowIter], dbl);
                            break;
                        case 2:
                            if (objValue2 == null) {
                                intVal = new Integer(0);
                            } else {
                                intVal = Integer.valueOf(Integer.parseInt(objValue2.toString()));
                            }
                            newRow.put(schema.columnNames[newrowIter], intVal);
                            break;
                        default:
                            if (objValue2 == null) {
                                newRow.put(schema.columnNames[newrowIter], " ");
                            } else {
                                newRow.put(schema.columnNames[newrowIter], objValue2.toString());
                            }
                            break;
                    }
                }
                if (clippedRowCursor != null) {
                    clippedRowCursor.close();
                }
                update = this.db.insert(tableDef.name, null, newRow);
            }
            if (update < 0) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Returns the largest value of the table's keyColumn, read as an int, or -1 when the cursor
     * has no rows. ServerClient.fetchRecords sends this value to the server.
     */
    public final int queryMaxValue(TableDef tableDef) {
        Cursor cursor = this.db.rawQuery(new StringBuilder("select max(").append(tableDef.keyColumn).append(") from ").append(tableDef.name).toString(), null);
        int retVal = -1;
        if (cursor.getCount() <= 0) {
            retVal = -1;
        } else {
            cursor.moveToFirst();
            retVal = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }

    /**
     * Returns the storeid at column index 2 of a matching row, or "noresult" when no row matches.
     * The SQL prefilter allows a margin of 10 around each of the first five values. It keeps
     * stored bombe5 between 0.82 and 1.18, that is 1 ± 0.18. It compares stored bombe6 to bombe9
     * with the ratio of each passed value to the one before it, ± 0.18.
     */
    public final String findStoreId(double bombeValue0, double bombeValue1, double bombeValue2, double bombeValue3, double bombeValue4, double bombeValue5, double bombeValue6, double bombeValue7, double bombeValue8, double bombeValue9) {
        String storeId = "noresult";
        // For example, bombeValue0 = 100 gives a bombe0 range of 90 to 110, and bombeValue5 = 2
        // with bombeValue6 = 3 gives a ratio of 1.5 and a bombe6 range of 1.32 to 1.68.
        String sql = "select * from " + DbTables.bombeInfoTable.name + " WHERE bombe0 BETWEEN " + (bombeValue0 - 10.0d) + " AND " + (10.0d + bombeValue0) + " AND bombe1 BETWEEN " + (bombeValue1 - 10.0d) + " AND " + (bombeValue1 + 10.0d) + " AND bombe2 BETWEEN " + (bombeValue2 - 10.0d) + " AND " + (bombeValue2 + 10.0d) + " AND bombe3 BETWEEN " + (bombeValue3 - 10.0d) + " AND " + (bombeValue3 + 10.0d) + " AND bombe4 BETWEEN " + (bombeValue4 - 10.0d) + " AND " + (bombeValue4 + 10.0d) + " AND bombe5 BETWEEN 0.8200000000000001 AND 1.18 AND bombe6 BETWEEN " + ((bombeValue6 / bombeValue5) - 0.18d) + " AND " + ((bombeValue6 / bombeValue5) + 0.18d) + " AND bombe7 BETWEEN " + ((bombeValue7 / bombeValue6) - 0.18d) + " AND " + ((bombeValue7 / bombeValue6) + 0.18d) + " AND bombe8 BETWEEN " + ((bombeValue8 / bombeValue7) - 0.18d) + " AND " + ((bombeValue8 / bombeValue7) + 0.18d) + " AND bombe9 BETWEEN " + ((bombeValue9 / bombeValue8) - 0.18d) + " AND " + ((bombeValue9 / bombeValue8) + 0.18d);
        Cursor cursorStore = this.db.rawQuery(sql, null);
        if (cursorStore.getCount() > 0) {
            cursorStore.moveToFirst();
            do {
                // a row matches when more than 8 of the 10 values are close
                int similar = 0;
                // The loop then applies tighter margins: 6 for the first five values, and 0.12
                // both for bombe5 against 1.0 and for the four ratios. Indexes 3 to 12 are bombe0
                // to bombe9 in the table's column order.
                if (Math.abs(cursorStore.getDouble(3) - bombeValue0) < 6.0d) {
                    similar = 0 + 1;
                }
                if (Math.abs(cursorStore.getDouble(4) - bombeValue1) < 6.0d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(5) - bombeValue2) < 6.0d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(6) - bombeValue3) < 6.0d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(7) - bombeValue4) < 6.0d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(8) - 1.0d) < 0.12d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(9) - (bombeValue6 / bombeValue5)) < 0.12d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(10) - (bombeValue7 / bombeValue6)) < 0.12d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(11) - (bombeValue8 / bombeValue7)) < 0.12d) {
                    similar++;
                }
                if (Math.abs(cursorStore.getDouble(12) - (bombeValue9 / bombeValue8)) < 0.12d) {
                    similar++;
                }
                // When several rows pass, the last one in cursor order sets the result.
                if (similar > 8) {
                    storeId = cursorStore.getString(2);
                }
            } while (cursorStore.moveToNext());
        } else {
            Log.d("getStoreIDFromDB", "count 0");
        }
        cursorStore.close();
        return storeId;
    }
}
