/*
 * Describes one table: its name, its create statement and its full column schema. It also holds
 * the key columns and their type codes, which saveRecords uses to find an existing row, and
 * keyColumn, which the max query reads.
 */
package unnamed;

public final class TableDef {
    public String createSql;
    public String[] columns;
    public int[] columnTypes;
    public String keyColumn;
    public String name;
    public TableSchema schema;

    /**
     * Copies keys and keyTypes into new arrays, so later changes to the caller's arrays do not
     * reach this object. keys needs at least as many entries as keyTypes, because saveRecords
     * reads columns up to the length of columnTypes.
     */
    public TableDef(String name, String createSql, TableSchema schema, String[] keys, int[] keyTypes, String key) {
        this.name = name;
        this.createSql = createSql;
        this.schema = schema;
        this.keyColumn = key;
        this.columns = new String[keys.length];
        this.columnTypes = new int[keyTypes.length];
        for (int i = 0; i < this.columns.length; i++) {
            this.columns[i] = new String(keys[i]);
        }
        for (int i2 = 0; i2 < this.columnTypes.length; i2++) {
            this.columnTypes[i2] = keyTypes[i2];
        }
    }
}
