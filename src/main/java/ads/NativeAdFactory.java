/*
 * Builds the view for one native ad: inflates the native_ad layout, fills its headline and body
 * TextViews from the ad, registers them as the view's assets and binds the ad. The plugin calls
 * createNativeAd for each ad loaded under this factory's id, and customOptions is ignored.
 */
package ads;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.garsaren.turcoparaviajar.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;

import java.util.Map;

public class NativeAdFactory implements GoogleMobileAdsPlugin.NativeAdFactory
{
    private final LayoutInflater layoutInflater;

    public NativeAdFactory(LayoutInflater layoutInflater)
    {
        this.layoutInflater = layoutInflater;
    }

    @Override
    public NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions)
    {
        // The cast holds only while the root element of native_ad is a NativeAdView; any other
        // root makes this throw ClassCastException.
        NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.native_ad, null);

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        adView.setNativeAd(nativeAd);
        return adView;
    }
}
