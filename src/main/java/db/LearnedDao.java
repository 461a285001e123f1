package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class LearnedDao {

    private FeedReaderDbHelper dbHelper;

    public LearnedDao(final Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    /**
     * Returns one entry per row, so duplicate categories are kept. No order is requested, and an
     * empty table gives an empty list.
     */
    public List<String> getLearnedCategories() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "tr_learned_category"
        };

        Cursor c = db.query(
                "tr_learned",  // The table to query
                projection,                   // The array of columns to return (pass null to get all)
                null, // The columns for the WHERE clause
                null, // The values for the WHERE clause
                null,                       // don't group the rows
                null,                      // don't filter by row groups
                null                       // The sort order
        );

        List<String> learnedCategories = new ArrayList<>();
        // The index is looked up once, since every row has the same columns.
        int columnIndex = c.getColumnIndex("tr_learned_category");
        while (c.moveToNext()) {
            learnedCategories.add(c.getString(columnIndex));
        }

        c.close();
        return learnedCategories;
    }
}
