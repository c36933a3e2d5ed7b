/*
 * Stand-in for the Datouniao ad SDK (offer wall): there is no ad service here; it keeps the
 * AppConfig it is given, and ShowAdsOffers shows nothing.
 */
package com.datouniao.AdPublisher;

public class AppConnect {

    private static AppConnect instance;

    public AppConfig config;

    public static synchronized AppConnect getInstance(AppConfig config) {
        if (instance == null) {
            instance = new AppConnect();
        }
        instance.config = config;
        return instance;
    }

    public void ShowAdsOffers() {
    }
}
