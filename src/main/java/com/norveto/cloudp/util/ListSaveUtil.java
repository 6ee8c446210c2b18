package com.norveto.cloudp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of strings (such as the meeting number history) in a SharedPreferences file as
 * JSON.
 */
public class ListSaveUtil {

    private final SharedPreferences preferences;

    public ListSaveUtil(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String key, List<String> dataList) {
        // apply writes to disk asynchronously, but getDataList sees the new value at once.
        preferences.edit().putString(key, new Gson().toJson(dataList)).apply();
    }

    /**
     * Returns a new, modifiable list; empty when nothing is saved under the key.
     */
    public List<String> getDataList(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // A stored "null" parses to null. Text that is not a JSON array of strings throws
        // JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
