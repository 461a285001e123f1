/*
 * Connects the Flutter engine to native Android code. configureFlutterEngine opens a method
 * channel whose handler runs a data migration on request, and registers a native ad factory with
 * the Google Mobile Ads plugin. cleanUpFlutterEngine removes that factory under the same
 * "nativeAdFactory" id.
 */
package com.garsaren.turcoparaviajar.menu;

import ads.NativeAdFactory;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;
import migration.MigrationHelper;

public class MainActivity extends FlutterActivity
{
    /**
     * The Dart side reaches handleMethodCall only by opening a channel with exactly this name.
     */
    private static final String CHANNEL_NAME = "com.example.turcoparaviajar/methodChannel";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine)
    {
        super.configureFlutterEngine(flutterEngine);

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME)
                .setMethodCallHandler(this::handleMethodCall);

        // Add Plugin
        flutterEngine.getPlugins().add(new GoogleMobileAdsPlugin());
        // Register a factory
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine,
                "nativeAdFactory",
                new NativeAdFactory(getLayoutInflater()));
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine)
    {
        // Remember to unregister the factory
        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "nativeAdFactory");
    }

    private void handleMethodCall(MethodCall call, MethodChannel.Result result)
    {
        if("migrate".equals(call.method))
        {
            MigrationHelper migrationHelper = new MigrationHelper(getApplicationContext());
            // The result object is handed over, so MigrationHelper sends the reply to the Dart
            // call; nothing is answered from here.
            migrationHelper.migrate(result);

        }
        else
        {
            // Any method name other than "migrate" gets a not-implemented reply, which Dart sees
            // as a MissingPluginException.
            result.notImplemented();
        }

    }
}
