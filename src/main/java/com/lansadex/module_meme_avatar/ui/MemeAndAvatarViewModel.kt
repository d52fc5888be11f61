package com.lansadex.module_meme_avatar.ui

import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import com.lansadex.module_meme_avatar.model.db.MemeAvatarDatabase
import com.lansadex.module_meme_avatar.model.db.MemeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the avatar and meme records on an IO thread; every callback runs on the main thread.
 */
class MemeAndAvatarViewModel : BaseViewModel() {
    /**
     * Lazy, so the DAO is first fetched inside a query, on an IO thread, not when the model is
     * built.
     */
    private val dao by lazy { MemeAvatarDatabase.getInstance().dao() }

    /**
     * This is the same query as getRandomAvatarGroups.
     */
    fun getAvatarRandom(count: Int, callback: (List<AvatarEntity>) -> Unit) =
        load(callback) { dao.getRandomAvatars(count) }

    /**
     * [count] avatars drawn at random, each from any group (tag).
     */
    fun getRandomAvatarGroups(count: Int, callback: (List<AvatarEntity>) -> Unit) =
        load(callback) { dao.getRandomAvatars(count) }

    /**
     * Every avatar, in the data file's order.
     */
    fun getAvatarAllData(callback: (List<AvatarEntity>) -> Unit) = load(callback) { dao.getAvatars() }

    fun getMemeRandom(count: Int, callback: (List<MemeEntity>) -> Unit) =
        load(callback) { dao.getRandomMemes(count) }

    /**
     * The distinct meme titles.
     */
    fun getMemeTitle(callback: (List<String>) -> Unit) = load(callback) { dao.getMemeTitles() }

    /**
     * The memes under [title].
     */
    fun getMemeByTitle(title: String, callback: (List<MemeEntity>) -> Unit) =
        load(callback) { dao.getMemes(title) }

    /**
     * The query runs on Dispatchers.IO and the callback on Main. Both belong to viewModelScope, so
     * once the model is cleared, a pending callback is not run.
     */
    private fun <T> load(callback: (T) -> Unit, query: () -> T) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = query()
            withContext(Dispatchers.Main) { callback(result) }
        }
    }
}
