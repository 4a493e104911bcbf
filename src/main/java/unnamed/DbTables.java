/*
 * Declares the single table the database uses, BombeInfoT, shared both as bombeInfoTable and as
 * the only entry of tables. id is its only key, with type code 0 taken from new int[1], and is
 * also its max column.
 */
package unnamed;

public final class DbTables {
    public static TableDef bombeInfoTable;
    public static TableDef[] tables = {bombeInfoTable = new TableDef("BombeInfoT", "create table BombeInfoT (id integer, serialkey TEXT, storeid TEXT, bombe0 double, bombe1 double, bombe2 double, bombe3 double, bombe4 double, bombe5 double, bombe6 double, bombe7 double, bombe8 double, bombe9 double, createtime date); ", new TableSchema(new String[]{"id", "serialkey", "storeid", "bombe0", "bombe1", "bombe2", "bombe3", "bombe4", "bombe5", "bombe6", "bombe7", "bombe8", "bombe9", "createtime"}, new int[]{2, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0}), new String[]{"id"}, new int[1], "id")};
}
