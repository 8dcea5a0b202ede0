/*
 * Holds the state for one panchang lookup: a mutable search date, the selected location key and
 * indices, and two parallel lists of key/value pairs that DataHandler fills. The constructor takes
 * the city key and finds the state's index in Constants.getIndiaStates() from the given
 * UserPreferences. setSearchDate must be called before any date method, or they throw
 * NullPointerException.
 */
package com.garrilio.vastu.compass.Rss;

import java.util.ArrayList;
import java.util.Calendar;

public class PanchangData {
    private UserPreferences mUserPreferences;
    private Calendar mSearchDate;
    private String mLocationKey;
    private int mCountryIndex, mStateIndex, mCityIndex;
    private ArrayList<String> mKeys = new ArrayList<String>();
    private ArrayList<String> mValues = new ArrayList<String>();

    public PanchangData(UserPreferences aUserPreferences){
        mUserPreferences = aUserPreferences;
        initControls();
    }

    private void initControls(){
        mLocationKey = mUserPreferences.getCityKey();

        mUserPreferences.getCountryKey();
        String state = mUserPreferences.getStateKey();
        mUserPreferences.getCityKey();
        ChoiceObject[] choices = Constants.getIndiaStates();
        // If no state key matches, mStateIndex keeps its default of 0.
        for(int i=0; i<choices.length; i++){
            String key = choices[i].getKey();
            if(key.equalsIgnoreCase(state)){
                mStateIndex = i;
                break;
            }
        }
    }

    public void setSearchDate(Calendar aCal){
        // The Calendar is stored, not copied, so addOneDay and minusOneDay also change the
        // caller's object.
        mSearchDate = aCal;
    }

    public void addOneDay(){
        mSearchDate.add(Calendar.DATE, 1);
    }

    public void minusOneDay(){
        mSearchDate.add(Calendar.DATE, -1);
    }

    public int getDay(){
        return mSearchDate.get(Calendar.DATE);
    }

    public int getMonth(){
        // Calendar.MONTH is zero-based, so January returns 0.
        return mSearchDate.get(Calendar.MONTH);
    }

    public int getYear(){
        return mSearchDate.get(Calendar.YEAR);
    }

    public long getTime(){
        return mSearchDate.getTimeInMillis();
    }

    public Calendar getSearchDate(){
        return mSearchDate;
    }

    public void setSelection(String aLocationKey, int aCountry, int aState, int aCity){
        mLocationKey = aLocationKey;
        mCountryIndex = aCountry;
        mStateIndex = aState;
        mCityIndex = aCity;
    }

    public String getLocationKey(){
        return mLocationKey;
    }

    /**
     * Each call returns a new array. Entries line up by index with getValues.
     */
    public Object[] getKeys(){
        return mKeys.toArray();
    }

    public Object[] getValues(){
        return mValues.toArray();
    }

    public void addKeyValuePair(String aKey, String aValue){
        // Both lists grow together, which keeps each key at the same index as its value.
        mKeys.add(aKey);
        mValues.add(aValue);
    }

    public void resetKeyValuePairs(){
        // addKeyValuePair only appends, so this must run before another parse, or old pairs stay
        // in front.
        mKeys = new ArrayList<String>();
        mValues = new ArrayList<String>();
    }

    public int getCountryIndex(){
        return mCountryIndex;
    }

    public int getStateIndex(){
        return mStateIndex;
    }

    public int getCityIndex(){
        return mCityIndex;
    }
}
