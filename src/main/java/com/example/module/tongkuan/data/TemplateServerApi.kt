/*
 * Talks to a template server over HttpURLConnection. Two GET calls return JSON lists that Gson
 * parses into categories or templates, and a third call streams a zip into a folder. Every request
 * goes through open, which fails on any status other than 200.
 */
package com.example.module.tongkuan.data

import com.example.module.tongkuan.R
import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansadex.lib_base.app.BaseApplication
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.ZipInputStream

/**
 * The template content server. Its address is the system property `tongkuan.server` when set,
 * else the string `tongkuan_server_url`. Every call blocks: run it off the main thread.
 */
object TemplateServerApi {
    private val gson = Gson()

    /**
     * Read afresh on every access. Trailing slashes are trimmed and one is added, so "api//" and
     * "api" both become "api/".
     */
    val baseUrl: String
        get() = (System.getProperty("tongkuan.server")
            ?: BaseApplication.getApplication()!!.getString(R.string.tongkuan_server_url)).trimEnd('/') + "/"

    /**
     * fromJson gives null for an empty body, which becomes an empty list.
     */
    fun getCategories(): List<SecondFolder> =
        gson.fromJson(get("category/list"), object : TypeToken<List<SecondFolder>>() {}.type) ?: emptyList()

    /**
     * Encoding keeps the id from breaking the query string; a space, for example, becomes "+".
     */
    fun getTemplates(categoryId: String): List<TemplateInfoEntity> =
        gson.fromJson(
            get("template/list?categoryId=" + URLEncoder.encode(categoryId, "UTF-8")),
            object : TypeToken<List<TemplateInfoEntity>>() {}.type
        ) ?: emptyList()

    /** Downloads the zip at [url] and unpacks it into [dir], which is emptied first. */
    fun downloadAndUnzip(url: String, dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
        // The trailing separator makes a sibling such as "dir2" fail the prefix check below.
        val root = dir.canonicalPath + File.separator
        open(url).inputStream.use { input ->
            ZipInputStream(input).use { zip ->
                generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                    val out = File(dir, entry.name)
                    // Rejects any entry whose path, once ".." parts are resolved, lands outside
                    // dir. Files written before the bad entry stay on disk.
                    if (!out.canonicalPath.startsWith(root)) throw IOException("bad entry ${entry.name}")
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }

    /**
     * Kotlin's reader() decodes the body as UTF-8.
     */
    private fun get(path: String): String = open(baseUrl + path).inputStream.use { it.reader().readText() }

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        // Reading responseCode sends the request, with a 5 s connect timeout and a 10 s read
        // timeout.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw IOException("HTTP ${connection.responseCode} for $url")
        }
        return connection
    }
}
