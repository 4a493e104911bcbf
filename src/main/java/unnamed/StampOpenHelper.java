/*
 * Creates and upgrades the schema for BombeDatabase from DbTables.tables. The constructor ignores
 * the passed database, factory and version, and always opens with no cursor factory at version 1.
 * onCreate runs each table's create statement; onUpgrade drops every listed table, losing its
 * rows, and then recreates it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class StampOpenHelper extends SQLiteOpenHelper {
    public StampOpenHelper(BombeDatabase bombeDatabase, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (TableDef table : DbTables.tables) {
            db.execSQL(table.createSql);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (TableDef table : DbTables.tables) {
            db.execSQL(new StringBuilder("DROP TABLE IF EXISTS ").append(table.name).toString());
        }
        onCreate(db);
    }
}
