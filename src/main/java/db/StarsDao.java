package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class StarsDao {
    private FeedReaderDbHelper dbHelper;

    public StarsDao(final Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    /**
     * Maps each category to its stored quantity. If a category appears in several rows, the row
     * read last wins. An empty table gives an empty map.
     */
    public Map<String, Integer> getStarCounts() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "tr_stars_category",
                "tr_stars_quatity"
        };

        Cursor c = db.query(
                "tr_stars",  // The table to query
                projection,                   // The array of columns to return (pass null to get all)
                null, // The columns for the WHERE clause
                null, // The values for the WHERE clause
                null,                       // don't group the rows
                null,                      // don't filter by row groups
                null                       // The sort order
        );

        Map<String, Integer> starCounts = new HashMap<>();
        int categoryIndex = c.getColumnIndex("tr_stars_category");
        int quantityIndex = c.getColumnIndex("tr_stars_quatity");
        while (c.moveToNext()) {
            starCounts.put(c.getString(categoryIndex), c.getInt(quantityIndex));
        }

        c.close();
        return starCounts;
    }
}
