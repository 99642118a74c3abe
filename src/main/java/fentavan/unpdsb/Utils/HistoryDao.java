/*
 * Stores visited-shop records in a SQLite database through a lazily created singleton. Its helper
 * opens the database named by Constans.dbName_history and creates the table on first use.
 * addHistory writes rows, getHistoryData reads one user's rows sorted by time, and delHistory
 * removes one row by id. All three are synchronized on the single instance, so they do not
 * interleave. The table name given to the first getInstance call is the one the helper creates and
 * that getHistoryData reads; table names passed to later getInstance calls are ignored.
 */
package fentavan.unpdsb.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HisNameBean;

/**
 * The browsing history of shops, kept in the local "history" database: one row per user and
 * shop, newest first.
 */
public class HistoryDao {
    /**
     * Created once by getInstance. Later calls return it whatever context or table name they pass.
     */
    private static HistoryDao instance;
    private final HistoryOpenHelper helper;

    private HistoryDao(Context context, String tableName) {
        helper = new HistoryOpenHelper(context, tableName);
    }

    public static synchronized HistoryDao getInstance(Context context, String tableName) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold an activity alive.
            instance = new HistoryDao(context.getApplicationContext(), tableName);
        }
        return instance;
    }

    /**
     * Records a visit to a shop. An earlier row of the same user and shop is replaced, so the
     * shop moves to the top with the current time.
     */
    public synchronized void addHistory(String tableName, String loginId, String name, String shopId, String image,
                                        String starlevel, String userindustry, String address, String price) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the insert run in one transaction, so both land or neither does. If
        // setTransactionSuccessful is not reached, endTransaction rolls the delete back.
        db.beginTransaction();
        try {
            // Null ids are matched and stored as empty strings, so this match and the values
            // inserted below agree even when an id is null.
            db.delete(tableName, "loginid = ? AND shopid = ?", new String[]{nonNull(loginId), nonNull(shopId)});
            ContentValues values = new ContentValues();
            values.put("loginid", nonNull(loginId));
            values.put("name", name);
            values.put("shopid", nonNull(shopId));
            values.put("image", image);
            values.put("starlevel", starlevel);
            values.put("userindustry", userindustry);
            values.put("address", address);
            values.put("price", price);
            // Epoch milliseconds. getHistoryData sorts on this column descending, which puts the
            // newest visit first.
            values.put("time", System.currentTimeMillis());
            db.insert(tableName, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The user's visited shops, newest first.
     */
    public synchronized List<HisNameBean> getHistoryData(String loginId) {
        List<HisNameBean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query(helper.tableName,
                new String[]{"id", "name", "shopid", "image", "starlevel", "userindustry", "address", "price", "time"},
                "loginid = ?", new String[]{nonNull(loginId)}, null, null, "time DESC")) {
            // The column indexes in the getString calls follow the projection order above. Adding
            // or moving a column there means changing them too.
            while (cursor.moveToNext()) {
                HisNameBean bean = new HisNameBean();
                bean.setId(cursor.getString(0));
                bean.setName(cursor.getString(1));
                bean.setShopId(cursor.getString(2));
                bean.setImage(cursor.getString(3));
                bean.setStarlevel(cursor.getString(4));
                bean.setUserindustry(cursor.getString(5));
                bean.setAddress(cursor.getString(6));
                bean.setPrice(cursor.getString(7));
                // time is an INTEGER column read as a string, so the bean gets the millisecond
                // count as decimal text.
                bean.setTime(cursor.getString(8));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Deletes one row by its id; true when a row was deleted.
     */
    public synchronized boolean delHistory(String id, String tableName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns false when no row has that id.
        return db.delete(tableName, "id = ?", new String[]{id}) > 0;
    }

    /**
     * Turns null into an empty string, so SQL arguments and stored ids are never null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {
        private static final int VERSION = 1;
        final String tableName;

        HistoryOpenHelper(Context context, String tableName) {
            super(context, Constans.dbName_history, null, VERSION);
            this.tableName = tableName;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table name is joined into the SQL text rather than bound, so it must be a plain
            // identifier. SQLiteOpenHelper calls onCreate only when the database does not yet
            // exist.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "loginid TEXT, name TEXT, shopid TEXT, image TEXT, starlevel TEXT, "
                    + "userindustry TEXT, address TEXT, price TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
