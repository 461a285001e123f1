/*
 * Tests MainActivity through the stubbed Flutter engine by playing its Dart side. Each test starts
 * a fresh activity, writes the FeedReader database file directly with a chosen schema version and
 * rows, then sends calls over the app's method channel and compares the answers. Seeding after
 * launch still works because MigrationHelper reads the file only when migrate arrives. The last
 * test renders a native ad through the plugin and checks that the factory is gone once the
 * activity is destroyed.
 */
package com.garsaren.turcoparaviajar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.garsaren.turcoparaviajar.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import db.FeedReaderDbHelper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The table and column names, tr_stars_quatity included, must match what the DAOs query, or
     * migrate would fail on the seeded file.
     */
    private static final String STARS = "CREATE TABLE tr_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT, tr_stars_category TEXT, tr_stars_quatity INT)";
    private static final String LEARNED = "CREATE TABLE tr_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT, tr_learned_category TEXT)";

    private ActivityController<MainActivity> controller;
    private FlutterEngine engine;

    @Before
    public void launch() {
        // setup runs onCreate, which in the stub FlutterActivity hands a new engine to
        // configureFlutterEngine; the channel handler and ad factory that the tests use must be in
        // place by then.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        engine = controller.get().getFlutterEngine();
    }

    /** Plays the Dart side: sends the method over the app's channel and returns every answer. */
    static List<Object> call(FlutterEngine engine, String method) {
        List<Object> answers = new ArrayList<>();
        // The stub messenger calls the handler on this thread, so answers is filled before the
        // return; an answer given later would not be in the list.
        engine.getDartExecutor().getBinaryMessenger().send("com.example.turcoparaviajar/methodChannel",
                new MethodCall(method, null), new MethodChannel.Result() {
                    public void success(Object result) { answers.add(result); }
                    // Errors are recorded by their code alone, so a test cannot tell an error code
                    // from a success that returned the same string.
                    public void error(String code, String message, Object details) { answers.add(code); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        return answers;
    }

    private static SQLiteDatabase seed(int version, String... tables) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(FeedReaderDbHelper.DATABASE_NAME);
        file.getParentFile().mkdirs();
        // Deleting first gives each seed an empty file with only the given tables, which the
        // second test needs because it seeds twice.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String table : tables) {
            db.execSQL(table);
        }
        // The stored version decides what FeedReaderDbHelper does when it opens the file: version
        // 3 ends in an empty answer, while version 9 keeps its rows, as the second test shows.
        db.setVersion(version);
        return db;
    }

    @Test
    public void migrateAnswersStarsAndLearnedCategories() {
        SQLiteDatabase db = seed(5, STARS, LEARNED);
        // food comes twice, with 1 and then 3, and the expected answer holds food 3 and travel 2.
        db.execSQL("INSERT INTO tr_stars (tr_stars_category, tr_stars_quatity) VALUES (?, ?), (?, ?), (?, ?)",
                new Object[] {"food", 1, "travel", 2, "food", 3});
        // Of these five rows only the two food entries come back, in order and with the duplicate
        // kept.
        db.execSQL("INSERT INTO tr_learned (tr_learned_category) VALUES (?), (?), (?), (?), (?)",
                new Object[] {"food", "animals_bat", "shopping_luggage", "adjectives_nice", "food"});
        db.close();

        assertEquals(List.of(Map.of("stars", Map.of("food", 3, "travel", 2), "learned", List.of("food", "food"))),
                call(engine, "migrate"));
        // Any method but migrate gets exactly one answer, notImplemented.
        assertEquals(List.of("notImplemented"), call(engine, "other"));
    }

    @Test
    public void upgradeFromThreeDropsStarsAndNewerFileKeepsItsRows() {
        SQLiteDatabase db = seed(3, STARS);
        db.execSQL("INSERT INTO tr_stars (tr_stars_category, tr_stars_quatity) VALUES (?, ?)", new Object[] {"food", 1});
        db.close();
        // The version-3 file held one stars row and no learned table, yet both parts of the answer
        // come back empty rather than failing.
        assertEquals(List.of(Map.of("stars", Map.of(), "learned", List.of())), call(engine, "migrate"));

        db = seed(9, STARS, LEARNED);
        db.execSQL("INSERT INTO tr_stars (tr_stars_category, tr_stars_quatity) VALUES (?, ?)", new Object[] {"food", 1});
        db.execSQL("INSERT INTO tr_learned (tr_learned_category) VALUES (?)", new Object[] {"animals_bat"});
        db.close();
        // animals_bat is left out of the version-5 answer above but kept here, so what survives
        // depends on the file's version.
        assertEquals(List.of(Map.of("stars", Map.of("food", 1), "learned", List.of("animals_bat"))), call(engine, "migrate"));
    }

    @Test
    public void nativeAdShowsTheAdUntilTheActivityIsDestroyed() {
        NativeAdView view = GoogleMobileAdsPlugin.loadNativeAd(engine, "nativeAdFactory", new NativeAd("Merhaba", "Hello"), null);
        assertEquals("Merhaba", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Hello", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());

        controller.destroy();
        // Destroying the activity leaves no factory under nativeAdFactory, so loadNativeAd gives
        // null instead of a view.
        assertNull(GoogleMobileAdsPlugin.loadNativeAd(engine, "nativeAdFactory", new NativeAd("Merhaba", "Hello"), null));
    }
}
