/*
 * Creates and versions the SQLite database that stores favorites, per-category star counts and
 * learned categories. SQLiteOpenHelper calls onCreate for a fresh database, which builds all three
 * tables at once. It calls onUpgrade when the stored version is older than DATABASE_VERSION, and
 * onUpgrade then replays each numbered step in applyVersionStep in ascending order. Steps 6 to 8
 * delete rows from tr_learned whose category is one of a fixed list of keys.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FeedReaderDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases. A new step
     * needs a matching branch in applyVersionStep, because versions without a branch are skipped
     * without any error.
     */
    private static final int DATABASE_VERSION = 8;
    public static final String DATABASE_NAME = "FeedReader.db";

    public FeedReaderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database gets the final schema directly, so the upgrade steps never run for it.
        // Note that the star quantity column is spelled tr_stars_quatity, and readers must use
        // that exact spelling.
        db.execSQL("CREATE TABLE tr_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_languageSelected TEXT," + "tr_languageCell TEXT," + "tr_txt TEXT" + ")");
        db.execSQL("CREATE TABLE tr_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_stars_category TEXT," + "tr_stars_quatity INT" + ")");
        db.execSQL("CREATE TABLE tr_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_learned_category TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies every step after oldVersion up to newVersion; does nothing when oldVersion >= newVersion
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            applyVersionStep(db, version);
        }
    }

    /**
     * Each branch matches exactly one version, so versions 1, 2 and anything above 8 do nothing.
     * For example, upgrading from 5 to 8 runs steps 6, 7 and 8 and deletes all three category
     * lists.
     */
    private void applyVersionStep(SQLiteDatabase db, int version) {
        if (version == 3) {
            db.execSQL("CREATE TABLE tr_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_stars_category TEXT," + "tr_stars_quatity INT" + ")");
        } else if (version == 4) {
            // Dropping before recreating lets step 4 rebuild tr_stars whether or not step 3
            // already created it, and this discards any stored star counts.
            db.execSQL("DROP TABLE IF EXISTS tr_stars");
            db.execSQL("CREATE TABLE tr_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_stars_category TEXT," + "tr_stars_quatity INT" + ")");
        } else if (version == 5) {
            db.execSQL("DROP TABLE IF EXISTS tr_favorite");
            db.execSQL("CREATE TABLE tr_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "tr_learned_category TEXT" + ")");
        } else if (version == 6) {
            deleteAnimalAndHealthCategories(db);
        } else if (version == 7) {
            deleteShoppingCategories(db);
        } else if (version == 8) {
            deleteAdjectiveCategories(db);
        }
    }

    private void deleteAnimalAndHealthCategories(SQLiteDatabase db) {
        String categoriesColumn = "tr_learned_category";
        String categoriesString =
                // Animals
                "'animals_bat'," +
                        "'animals_bee'," +
                        "'animals_beetle'," +
                        "'animals_bird'," +
                        "'animals_butterfly'," +
                        "'animals_chicken'," +
                        "'animals_dolphin'," +
                        "'animals_duck'," +
                        "'animals_fish'," +
                        "'animals_shark'," +
                        "'animals_snake'," +
                        "'animals_turtle'," +
                        "'animals_whale'," +
                        "'animals_rooster'," +
                        "'animals_parrot'," +
                        "'animals_owl'," +
                        // Nature
                        "'nature_tree'," +
                        "'nature_flower'," +
                        "'nature_grass'," +
                        // Health
                        "'hospital_mask'," +
                        "'hospital_ointment'," +
                        "'hospital_serum'," +
                        "'hospital_medication'";
        // The keys are single-quoted literals joined by commas, so the clause reads
        // tr_learned_category IN ('animals_bat', ..., 'hospital_medication'). A row is deleted
        // only on an exact string match.
        String wherePart = categoriesColumn + " IN (" + categoriesString + ")";

        // Rows with unlisted categories are untouched. Running the statement again simply matches
        // nothing.
        db.execSQL("DELETE FROM " +
                "tr_learned" +
                " WHERE " +
                wherePart);
    }

    private void deleteShoppingCategories(SQLiteDatabase db) {
        String categoriesColumn = "tr_learned_category";
        String categoriesString =
                // Shopping
                "'shopping_stationery'," +
                        "'shopping_luggage'";
        String wherePart = categoriesColumn + " IN (" + categoriesString + ")";

        db.execSQL("DELETE FROM " +
                "tr_learned" +
                " WHERE " +
                wherePart);
    }

    private void deleteAdjectiveCategories(SQLiteDatabase db) {
        String categoriesColumn = "tr_learned_category";
        String categoriesString =
                // Adjectives and related categories
                "'adjectives_boring'," +
                        "'adjectives_nice'," +
                        "'beach_wave'," +
                        "'adjectives_2_careful'," +
                        "'adjectives_insecure'," +
                        "'people_parents'," +
                        "'adjectives_confident'";
        String wherePart = categoriesColumn + " IN (" + categoriesString + ")";

        db.execSQL("DELETE FROM " +
                "tr_learned" +
                " WHERE " +
                wherePart);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a downgrade, oldVersion exceeds newVersion, so the loop in onUpgrade runs zero times.
        // Tables and rows stay as they are while SQLiteOpenHelper records the lower version.
        onUpgrade(db, oldVersion, newVersion);
    }
}
