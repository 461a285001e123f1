/*
 * Drives the app by hand under Robolectric. It can put a chosen database file in place first, then
 * sends each named method over the app's channel and prints the answers. It can also render a
 * native ad from the given texts, and it ends by destroying the activity and checking whether the
 * ad factory still answers.
 */
package com.garsaren.turcoparaviajar.menu;

import android.widget.TextView;

import com.garsaren.turcoparaviajar.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import db.FeedReaderDbHelper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app and plays its Dart side: mvn -q test -Dtest=AppExample [-Ddb=FILE]
 * [-Dmethods=migrate,other] [-Dheadline=TEXT -Dbody=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() throws Exception {
        String db = System.getProperty("db");
        // The file is copied before the activity is built, so nothing can open the database before
        // this copy lands; REPLACE_EXISTING overwrites any file already at that path.
        if (db != null) {
            File file = RuntimeEnvironment.getApplication().getDatabasePath(FeedReaderDbHelper.DATABASE_NAME);
            // The databases directory may not exist yet in a fresh Robolectric app, and Files.copy
            // would fail without it.
            file.getParentFile().mkdirs();
            Files.copy(new File(db).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FlutterEngine engine = controller.get().getFlutterEngine();

        // With no methods property only migrate is sent; "-Dmethods=migrate,other" prints one line
        // per name, each holding the list of answers that MainActivityTest.call collected.
        for (String method : System.getProperty("methods", "migrate").split(",")) {
            System.out.println(method + ": " + MainActivityTest.call(engine, method));
        }

        String headline = System.getProperty("headline");
        String body = System.getProperty("body");
        // The ad is rendered only when both texts are given; either one alone is ignored.
        if (headline != null && body != null) {
            NativeAdView view = GoogleMobileAdsPlugin.loadNativeAd(engine, "nativeAdFactory", new NativeAd(headline, body), null);
            System.out.println("ad headline: " + ((TextView) view.findViewById(R.id.ad_headline)).getText());
            System.out.println("ad body: " + ((TextView) view.findViewById(R.id.ad_body)).getText());
        }

        controller.destroy();
        // MainActivityTest asserts that loadNativeAd gives null after destroy, so this is expected
        // to print false.
        System.out.println("after destroy, nativeAdFactory renders an ad: "
                + (GoogleMobileAdsPlugin.loadNativeAd(engine, "nativeAdFactory", new NativeAd("", ""), null) != null));
    }
}
