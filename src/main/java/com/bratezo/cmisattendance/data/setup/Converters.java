/*
 * Room type converters that store an ArrayList<String> as Gson JSON text and read it back; a
 * TypeToken supplies the element type that erasure would lose, e.g. ["1","2"] parses to a two-item
 * list.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
  @TypeConverter
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() { }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }
}
