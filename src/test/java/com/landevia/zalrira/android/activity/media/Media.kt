package com.landevia.zalrira.android.activity.media

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.nio.file.Files
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

/** Shared steps of the media tests: the home JSON as the app reads it, English, the texts on screen. */
object Media {
    fun start(ctx: Context): RootJsonCategory {
        // Picasso's own PicassoProvider (from its library manifest) is not in the app manifest under test.
        try { Picasso.setSingletonInstance(Picasso.Builder(ctx).build()) } catch (e: IllegalStateException) { }
        Helper.saveIntValueInPrefs(ctx, "preferred_language", Constants.KEY_LANG_ENGLISH)
        val home = RestHttpApiClient.getClient(DataConstant.baseUrl).create(NetworkService::class.java)
            .getHomeFeed(DataConstant.homeFeedString).blockingFirst()
        caapplication.getInstance().mHomeJsonFile = home
        return home
    }

    /** The home category as NewsCategoryButtonAdapter hands it on for the sub-button of [type]. */
    fun buttonCategory(home: RootJsonCategory, type: String): Category {
        val c = home.category[0]
        val b = home.category.flatMap { it.sub ?: arrayListOf() }.flatMap { it.sub_button ?: arrayListOf() }.first { it.type == type }
        return c.apply { url = b.sub_button_key; url_hn = b.sub_button_key; urlDomain = b.url_domain }
    }

    /** A copy of the sample data with [edits] applied to home.json (from, to). */
    fun dataWith(vararg edits: Pair<String, String>): File {
        val dir = Files.createTempDirectory("feed").toFile()
        File("stubs/feed-data").copyRecursively(dir, true)
        val home = File(dir, "home.json")
        home.writeText(edits.fold(home.readText()) { t, (a, b) -> t.replace(a, b) })
        return dir
    }

    fun texts(a: Activity): List<String> = texts(a.window.decorView)

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
