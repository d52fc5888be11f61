package com.lansadex.lib_base.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansadex.lib_base.app.BaseApplication

/**
 * A small key-value cache: lists are kept as JSON in the app's SharedPreferences.
 */
object MMKVUtils {
    private val gson = Gson()

    /**
     * Use only after the application's onCreate. Before that, the !! throws.
     */
    private val prefs
        get() = BaseApplication.getApplication()!!
            .getSharedPreferences("lib_base_mmkv", Context.MODE_PRIVATE)

    /**
     * The list saved under [key], or an empty one when nothing (or unreadable data) is there.
     */
    fun <T> getList(key: String, clazz: Class<T>): List<T> {
        val json = prefs.getString(key, null) ?: return emptyList()
        return try {
            // The parameterized TypeToken makes Gson build clazz elements rather than maps. A JSON
            // null gives an empty list.
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type)
                ?: emptyList()
        } catch (e: Exception) {
            LoggerUtils.e(e)
            emptyList()
        }
    }

    fun <T> saveList(key: String, list: List<T>) {
        // apply writes to disk in the background, and reads made right after already see the new
        // value.
        prefs.edit().putString(key, gson.toJson(list)).apply()
    }
}
