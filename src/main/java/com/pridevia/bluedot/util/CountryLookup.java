package com.pridevia.bluedot.util;

import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

import com.pridevia.bluedot.domain.entity.Place;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a Place for a country from the country_latlngs.json asset.
 */
public class CountryLookup {

    /**
     * detectCountryCode always yields a code, so null here comes only from the asset lookup.
     */
    public static Place findCurrentCountry(Context context) {
        String countryCode = detectCountryCode(context);
        return findCountry(countryCode, context);
    }

    /**
     * Returns null for a null code, an unreadable asset, an unknown code or any bad field. Keys
     * are matched case-sensitively, and detected codes are upper-case.
     */
    public static Place findCountry(String countryCode, Context context) {
        if (countryCode == null) {
            return null;
        }
        JSONObject countries = null;
        try {
            countries = loadCountryJson(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (countries == null || !countries.has(countryCode)) {
            return null;
        }
        try {
            JSONObject countryData = countries.getJSONObject(countryCode);
            Place place = new Place();
            place.setCountryCode(countryCode);
            place.setName(countryData.getString("name"));
            place.setCapital(countryData.getString("capital"));
            // lat and lng are stored as strings; a non-numeric value throws and yields null.
            place.setLatitude(Double.parseDouble(countryData.getString("lat")));
            place.setLongitude(Double.parseDouble(countryData.getString("lng")));
            return place;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix.
     *
     * @param newLoc                 the new location reading
     * @param currentBestLocation the current location fix, may be null
     */
    public static boolean isBetterLocation(Location newLoc, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = newLoc.getTime() - currentBestLocation.getTime();
        // 1000 * 120 ms is two minutes.
        boolean isSignificantlyNewer = timeDelta > 1000 * 120;
        boolean isSignificantlyOlder = timeDelta < -1000 * 120;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            // More than two minutes newer: use the new location
            return true;
        } else if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, it must be worse
            return false;
        }
        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLoc.getAccuracy() - currentBestLocation.getAccuracy());
        // The cast truncates toward zero: a delta of 0.8 m becomes 0, counting as neither more nor
        // less accurate.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // Accuracy is in metres, so this means more than 200 m worse.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = equalsNullSafe(newLoc.getProvider(),
                currentBestLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        return isMoreAccurate || isNewer && !isLessAccurate ||
                isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    /**
     * Two nulls count as equal.
     */
    private static boolean equalsNullSafe(String lhs, String rhs) {
        if (lhs == null) {
            return rhs == null;
        }
        return lhs.equals(rhs);
    }

    // SIM country first, then the network country on non-CDMA phones, else "US"
    private static String detectCountryCode(Context context) {
        // Kept when the lookup throws or finds no two-letter code.
        String countryCode = "US";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephonyManager.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                // Locale.US keeps the upper-casing independent of the device language.
                countryCode = simCountry.toUpperCase(Locale.US);
            } else if (TelephonyManager.PHONE_TYPE_CDMA != telephonyManager.getPhoneType()) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    countryCode = networkCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        return countryCode;
    }

    /**
     * @param context Instantiated Context
     * @return JSONObject loaded from country_latlngs.json file, or null when it cannot be read
     * @throws JSONException Invalid country_latlngs.json file
     */
    private static JSONObject loadCountryJson(Context context) throws JSONException {
        String json = AssetReader.readAsset(context, "country_latlngs.json");
        return json == null ? null : new JSONObject(json);
    }
}
