/*
 * Stand-in for the ad service's SDK (src.com.moonglabs.adslib), which cannot be had here.
 * Only what the app calls: the observer that a GetAds hands its banner to.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {

    // v holds the banner Image at 0 and its link String at 1
    void adsReceived(Vector v);

    void adsReceivedError(int errorCause);
}
