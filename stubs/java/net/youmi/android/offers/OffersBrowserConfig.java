/*
 * Stand-in for the Youmi ad SDK (offer wall look): there is no ad service here; it keeps the
 * settings it is given.
 */
package net.youmi.android.offers;

public class OffersBrowserConfig {

    public static String browserTitleText;
    public static int browserTitleBackgroundColor;
    public static boolean pointsLayoutVisibility;

    public static void setBrowserTitleText(String text) {
        browserTitleText = text;
    }

    public static void setBrowserTitleBackgroundColor(int color) {
        browserTitleBackgroundColor = color;
    }

    public static void setPointsLayoutVisibility(boolean visible) {
        pointsLayoutVisibility = visible;
    }
}
