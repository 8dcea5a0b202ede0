/*
 * Holds the country, state and city keys, starting with built-in defaults. initControls assigns
 * each field from its own getter, so the defaults stay until setCountryStatesCityKeys replaces all
 * three at once. The Context is stored but not read in this class.
 */
package com.garrilio.vastu.compass.Rss;

import android.content.Context;

public class UserPreferences {
    Context mContext;
    private String mCountryKey = Constants.DEFAULT_COUNTRY_KEY;
    private String mStateKey = Constants.DEFAULT_STATE_KEY;
    private String mCityKey = Constants.DEFAULT_CITY_KEY;

    public UserPreferences(Context aContext){
        mContext = aContext;
        initControls();
    }
    private void initControls() {
        mCountryKey = getCountryKey();
        mStateKey = getStateKey();
        mCityKey =  getCityKey();
    }

    public void setCountryStatesCityKeys(String aCountry, String aState, String aCity){
        mCountryKey = aCountry;
        mStateKey = aState;
        mCityKey = aCity;
    }

    public String getCountryKey(){
        return mCountryKey;
    }

    public String getStateKey(){
        return mStateKey;
    }

    public String getCityKey(){
        return mCityKey;
    }
}
