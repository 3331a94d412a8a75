/*
 * Describes one row of an SQLite exercise log: static constants give the table name, column names
 * and the CREATE TABLE statement built from them, while instances carry a row's start and end
 * times, rep count, set number and an id. The id field is read and written through getExeId and
 * setExeId, and setNo through getSetPos and setSetPos.
 */
package com.solsatix.android.models;

public class ExerciseLogItem {
    public static final String TABLE_NAME = "ex_logs";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_EX_ID = "ex_id";
    public static final String COLUMN_EX_START = "ex_start_time";
    public static final String COLUMN_EX_END = "ex_end_time";
    public static final String COLUMN_NO_SETS = "no_sets";
    /**
     * The SQL column is named no_rabs although the constant says REPS; using the constant keeps
     * queries matching the schema.
     */
    public static final String COLUMN_NO_REPS = "no_rabs";

    /**
     * Start and end are longs bound for INTEGER columns; nothing here fixes their unit.
     */
    private long startTime;
    private long endTime;
    private int rabs;
    private int setNo;
    /**
     * The only id field, behind getExeId and setExeId; there is no separate field for the ex_id
     * column.
     */
    private int id;

    /**
     * Concatenates to CREATE TABLE ex_logs(id INTEGER PRIMARY KEY AUTOINCREMENT,ex_id
     * INTEGER,...), so renaming a column constant also changes this schema.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+ TABLE_NAME+"("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ COLUMN_EX_ID + " INTEGER,"
            + COLUMN_EX_START + " INTEGER,"+ COLUMN_EX_END + " INTEGER,"
            + COLUMN_NO_SETS + " INTEGER,"+ COLUMN_NO_REPS + " INTEGER"+")";
    public ExerciseLogItem(int id, long startTime, long endTime, int rabs, int setPos){
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rabs = rabs;
        this.setNo = setPos;
    }

    public void setExeId(int id){
        this.id = id;
    }
    public ExerciseLogItem(){

    }

    public int getExeId(){
        return id;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRabs() {
        return rabs;
    }

    public void setRabs(int rabs) {
        this.rabs = rabs;
    }

    public int getSetPos() {
        return setNo;
    }

    public void setSetPos(int setPos) {
        this.setNo = setPos;
    }
}
