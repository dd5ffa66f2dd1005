/*
 * Stores phone and message records with a date, time and flag in a local SQLite table, and offers
 * lookups by row id. The inner AppleHelper creates the single MYTABLE table on first open and
 * drops and recreates it on a version change. Each adapter method asks the helper for a database,
 * runs one query, insert or delete, and turns the result into a string, count, id or list of Encap
 * objects. Rows are keyed by _id, an INTEGER PRIMARY KEY that SQLite fills in when insertData
 * leaves it out. getPHONE, getMESSAGE and DeleteNow address rows by that key, passed as a string.
 */
package fentelor.com.fakesms.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import fentelor.com.fakesms.Encap;

public class AppleHelperAdapter {

    AppleHelper appleHelper;
    /**
     * The helper does not open the database here; each method opens it through getReadableDatabase
     * or getWritableDatabase when it is called.
     */
    public AppleHelperAdapter(Context context){
        appleHelper=new AppleHelper(context);
    }

    public int DeleteNow(String id){
        SQLiteDatabase myDataBase=appleHelper.getWritableDatabase();
        // Returns the number of rows removed: 1 when the id exists and 0 when it does not, since
        // _id is unique.
        return myDataBase.delete(appleHelper.TABLENAME,appleHelper.UID+"=?",new String[]{id});
    }
   public String getID() {
       String ID = null;
       SQLiteDatabase myDataBase = appleHelper.getReadableDatabase();
       String[] columns = {
               appleHelper.UID
       };
       // No selection or order is given, so every row is read and only the last one seen survives
       // the loop; an empty table leaves ID null.
       Cursor cursor = myDataBase.query(appleHelper.TABLENAME, columns, null, null, null, null, null);
       while (cursor.moveToNext()) {
           ID = cursor.getString(cursor.getColumnIndex(appleHelper.UID));
       }
       cursor.close();
       return ID;
   }

   public String getPHONE(String id){
       String Phone=null;
       SQLiteDatabase myDataBase = appleHelper.getReadableDatabase();
       String[] columns = {
               appleHelper.PHONE
       };
       // The id is bound as a selection argument, not joined into the SQL text.
       String[] args = {id};
       String selection = appleHelper.UID + "=?";
       Cursor cursor = myDataBase.query(appleHelper.TABLENAME, columns, selection, args, null, null, null);
       // Since _id is unique, at most one row matches; with no match, the method returns null.
       while (cursor.moveToNext()) {
           Phone = cursor.getString(cursor.getColumnIndex(appleHelper.PHONE));
       }
       cursor.close();
       return Phone;
   }

    public String getMESSAGE(String id){
        String Msg=null;
        SQLiteDatabase myDataBase = appleHelper.getReadableDatabase();
        String[] columns = {
                appleHelper.MESSAGE
        };
        String[] args = {id};
        String selection = appleHelper.UID + "=?";
        // The same lookup as getPHONE, through the query overload that also takes a limit, here
        // null for no limit.
        Cursor cursor = myDataBase.query(appleHelper.TABLENAME, columns, selection, args, null, null, null,null);
        while (cursor.moveToNext()) {
            Msg = cursor.getString(cursor.getColumnIndex(appleHelper.MESSAGE));
        }
        cursor.close();
        return Msg;
    }


    public List<Encap> getAll(){

        // The list is returned even on failure. Any exception while opening or reading is dropped,
        // leaving whatever rows were added before it, possibly none.
        List<Encap> encapList = new ArrayList<>();
        try {
            SQLiteDatabase sqLiteDatabase = appleHelper.getWritableDatabase();
            String table = appleHelper.TABLENAME;
            String[] columns = {appleHelper.UID, appleHelper.PHONE, appleHelper.MESSAGE, appleHelper.YEAR, appleHelper.MONTH, appleHelper.DAY , appleHelper.HOUR, appleHelper.MINUTE, appleHelper.VALUE};
            String selection = null;
            String[] selectionArgs = null;
            String groupby = null;
            String having = null;
            String orderby = null;
            Cursor cursor = sqLiteDatabase.query(table, columns, selection, selectionArgs, groupby, having, orderby);


            while (cursor.moveToNext()) {

                // Each cursor row becomes one Encap; columns are found by name, so their order in
                // the columns array does not matter.
                Encap encap = new Encap();

                int index0 = cursor.getColumnIndex(appleHelper.UID);
                int cid = cursor.getInt(index0);
                encap.set_id(cid);

                int index1 = cursor.getColumnIndex(appleHelper.PHONE);
                String phone = cursor.getString(index1);
                encap.set_phoneno(phone);

                int index2 = cursor.getColumnIndex(appleHelper.MESSAGE);
                String message = cursor.getString(index2);
                encap.set_message(message);

                int index3 = cursor.getColumnIndex(appleHelper.YEAR);
                int year = cursor.getInt(index3);
                encap.setYear(year);

                int index4 = cursor.getColumnIndex(appleHelper.MONTH);
                int month = cursor.getInt(index4);
                encap.setMonth(month);

                int index5 = cursor.getColumnIndex(appleHelper.DAY);
                int day = cursor.getInt(index5);
                encap.setDay(day);

                int index6 = cursor.getColumnIndex(appleHelper.HOUR);
                int hour = cursor.getInt(index6);
                encap.setHour(hour);

                int index7 = cursor.getColumnIndex(appleHelper.MINUTE);
                int minute = cursor.getInt(index7);
                encap.setMinute(minute);

                // VALUE is declared BOOLEAN, but SQLite stores it as a number, so it is read as an
                // int; the time picker's rows hold 1.
                int index8 = cursor.getColumnIndex(appleHelper.VALUE);
                int value = cursor.getInt(index8);
                encap.setValue(value);

                encapList.add(encap);

            }
            cursor.close();

        }catch(Exception e){
        }
        return encapList;
    }

    //InsertData
    public long insertData(String phone , String msg , int year, int month, int day, int hour, int minute, int value){
        // Returns the new _id on success. SQLiteDatabase.insert itself returns -1 on a failed
        // insert, while an exception leaves 0 and is only logged.
        long id=0;
        try {
            SQLiteDatabase sqLiteDatabase = appleHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(appleHelper.PHONE, phone);
            contentValues.put(appleHelper.MESSAGE, msg);
            contentValues.put(appleHelper.YEAR, year);
            contentValues.put(appleHelper.MONTH, month);
            contentValues.put(appleHelper.DAY,  day);
            contentValues.put(appleHelper.HOUR, hour);
            contentValues.put(appleHelper.MINUTE,minute);
            contentValues.put(appleHelper.VALUE,value);


            // _id is absent from the values, so SQLite assigns the next row id.
            id = sqLiteDatabase.insert(appleHelper.TABLENAME, null, contentValues);
        }catch(Exception e){
            Log.d("myerror"," "+e);
        }
        return id;

    }

    /**
     * A non-static inner class; the adapter reaches its constants through the appleHelper
     * instance.
     */
    class AppleHelper extends SQLiteOpenHelper{

        private static final String DATABASE="db_fakesms";
        private static final int VERSION=1;
        private static final String TABLENAME="MYTABLE";
        private static final String UID="_id";
        private static final String PHONE="PHONE";
        private static final String MESSAGE="MESSAGE";
        private static final String YEAR="YEAR";
        private static final String MONTH="MONTH";
        private static final String DAY="DAY";
        private static final String HOUR="HOUR";
        private static final String MINUTE="MINUTE";
        private static final String VALUE="VALUE";
        /**
         * The column names are written out literally here and must match the constants above.
         */
        private static final String CREATETABLE="CREATE TABLE " + TABLENAME + " (_id INTEGER PRIMARY KEY, " +
                "PHONE VARCHAR(64), MESSAGE TEXT, YEAR INTEGER, MONTH INTEGER, DAY INTEGER, " +
                "HOUR INTEGER, MINUTE INTEGER, VALUE BOOLEAN);";
        private static final String DROPTABLE="DROP TABLE IF EXISTS " +TABLENAME;


        public AppleHelper(Context context) {
            // Version 1 is passed on; raising VERSION triggers onUpgrade for databases already on
            // the device.
            super(context, DATABASE, null, VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATETABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            // Upgrading discards every stored row, because the table is dropped and rebuilt empty.
            sqLiteDatabase.execSQL(DROPTABLE);
            onCreate(sqLiteDatabase);
        }
    }

}
