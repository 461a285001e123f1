// Stand-in for the Google Mobile Ads Flutter plugin: keeps the native ad factories registered
// with the engine it is added to, and builds a native ad's view when Dart loads one.
package io.flutter.plugins.googlemobileads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class GoogleMobileAdsPlugin {
    private final Map<String, NativeAdFactory> nativeAdFactories = new HashMap<>();

    public interface NativeAdFactory {
        NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions);
    }

    /**
     * Null without the plugin, so callers throw NullPointerException where the real plugin throws
     * IllegalStateException.
     */
    private static GoogleMobileAdsPlugin of(FlutterEngine engine) {
        for (Object plugin : engine.getPlugins()) {
            if (plugin instanceof GoogleMobileAdsPlugin) {
                return (GoogleMobileAdsPlugin) plugin;
            }
        }
        return null;
    }

    /**
     * A repeated id replaces the factory here; the real plugin keeps the first and returns false.
     */
    public static void registerNativeAdFactory(FlutterEngine engine, String factoryId, NativeAdFactory factory) {
        of(engine).nativeAdFactories.put(factoryId, factory);
    }

    public static void unregisterNativeAdFactory(FlutterEngine engine, String factoryId) {
        of(engine).nativeAdFactories.remove(factoryId);
    }

    /** The plugin's part when Dart loads a native ad: null when no factory has the id. */
    public static NativeAdView loadNativeAd(FlutterEngine engine, String factoryId, NativeAd nativeAd,
                                            Map<String, Object> customOptions) {
        NativeAdFactory factory = of(engine).nativeAdFactories.get(factoryId);
        return factory == null ? null : factory.createNativeAd(nativeAd, customOptions);
    }
}
