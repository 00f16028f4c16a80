/*
 * Keeps a map from app widget id to the id of the d-day that widget shows, and stores it as JSON
 * in a string preference. init merges the stored map into memory, and addWidgetId and the two
 * delete methods write the whole map back after each change. getCursorId and the delete methods
 * reread the preference first. isValidWidget reads only the in-memory map, so it sees whatever
 * init or the last loading or changing call left there. One shared instance is exposed through
 * INSTANCE.
 */
package com.rennovan.dday.appwidget;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennovan.baseframe.PhRuntimeConfig;
import com.rennovan.dday.PhDdayDefine;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PhWidgetManager {
    public static PhWidgetManager INSTANCE = new PhWidgetManager();

    private Gson mGson;
    /**
     * Gson needs this reflected Map<Integer, Integer> type so the JSON keys and values come back
     * as Integer.
     */
    private Type mTypeOfMap;
    private HashMap<Integer, Integer> mWidgetIdMap;

    public PhWidgetManager() {
        mGson = new Gson();
        // Type for Map
        mTypeOfMap = new TypeToken<Map<Integer, Integer>>(){}.getType();
        mWidgetIdMap = new HashMap<>();
    }

    public void init(Context context) {
        String strId = PhRuntimeConfig.INSTANCE.getStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, null);
        if (strId == null)
            return;
        // putAll merges rather than replaces, so entries already in memory but absent from the
        // JSON are kept.
        mWidgetIdMap.putAll((HashMap<Integer, Integer>)mGson.fromJson(strId, mTypeOfMap));
    }

    public void addWidgetId(Context context, int widgetId, int cursorId) {
        mWidgetIdMap.put(widgetId, cursorId);
        // The whole map is serialized on every add, and adding a widget id that is already present
        // overwrites its cursor id.
        String strId = mGson.toJson(mWidgetIdMap, mTypeOfMap);
        PhRuntimeConfig.INSTANCE.setStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, strId);
    }

    public void deleteWidgetId(Context context, int widgetId) {
        String strId = PhRuntimeConfig.INSTANCE.getStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, null);
        if (strId == null)
            return;
        // Unlike the other loaders, this replaces the in-memory map with the stored copy, so
        // entries that exist only in memory are dropped.
        mWidgetIdMap = (HashMap<Integer, Integer>) mGson.fromJson(strId, mTypeOfMap);
        if (mWidgetIdMap == null) {
            return;
        }

        if (mWidgetIdMap.containsKey(widgetId)) {
            mWidgetIdMap.remove(widgetId);
        }
        strId = mGson.toJson(mWidgetIdMap, mTypeOfMap);
        PhRuntimeConfig.INSTANCE.setStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, strId);
    }

    public void deleteWidgetIdByCursor(Context context, int cursorId) {
        String strId = PhRuntimeConfig.INSTANCE.getStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, null);
        if (strId == null)
            return;

        // Merges here, so entries that exist only in memory survive and are written back below
        // unless they match cursorId.
        mWidgetIdMap.putAll((HashMap<Integer, Integer>)mGson.fromJson(strId, mTypeOfMap));
        // Every widget showing the d-day is forgotten.
        mWidgetIdMap.values().removeAll(Collections.singleton(cursorId));
        strId = mGson.toJson(mWidgetIdMap, mTypeOfMap);
        PhRuntimeConfig.INSTANCE.setStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, strId);
    }

    /**
     * Returns UNREGIST_ID when the widget id is unmapped: get returns null, intValue throws
     * NullPointerException, and the catch keeps the default.
     */
    public int getCursorId(Context context, int widgetId) {
        int cursorId = PhDdayDefine.UNREGIST_ID;
        try {
            String strId = PhRuntimeConfig.INSTANCE.getStringPreference(context, PhDdayDefine.PhPreference.WIDGET_ID_SET, null);
            if (strId != null)
                mWidgetIdMap.putAll((HashMap<Integer, Integer>) mGson.fromJson(strId, mTypeOfMap));
            cursorId = mWidgetIdMap.get(widgetId).intValue();
        } catch (NullPointerException e) {
        }

        return cursorId;
    }

    /**
     * Compares against the values, so it answers whether any widget shows this d-day, using only
     * the in-memory map.
     */
    public boolean isValidWidget(int cursorId) {
        boolean isValid = false;
        for (Map.Entry<Integer, Integer> entry : mWidgetIdMap.entrySet()) {
            if (cursorId == entry.getValue()) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }
}
