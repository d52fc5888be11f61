/*
 * Shows a single meme or avatar image loaded from an Intent URL, with a download button and a grid
 * of random items below. The title extra decides both the grid's column count and which ViewModel
 * call fills it. Results reach the adapter through callback objects built around it. An
 * information-flow ad loads on every resume and is destroyed together with the Activity.
 */
package com.lansadex.module_meme_avatar.ui

import android.Manifest
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_meme_avatar.databinding.ActivityMemeAvatarInfoBinding
import com.lansadex.module_meme_avatar.ui.avatar.AvatarAdapter
import com.lansadex.module_meme_avatar.ui.meme.MemeAdapter
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class MemeAndAvatarInfoActivity : BaseActivity<MemeAndAvatarViewModel, ActivityMemeAvatarInfoBinding>(
    MemeAndAvatarInfoInflater, MemeAndAvatarViewModel::class.java
) {
    companion object {
        /**
         * Intent extra key under which callers pass the image URL.
         */
        const val URL = "url"
    }

    override fun initView() {
        changeBarState(MemeAndAvatarInfoBarState)
        setRootBarPadding()
        val title = intent.getStringExtra("title")
        binding.titleBar.setTitle(title)
        val url = intent.getStringExtra(URL)
        Glide.with(this).load(url).into(binding.img)
        binding.download.setOnClickListener {
            // The download action is handed to onGranted and gets the same url that Glide
            // displays.
            PermissionBuilder(Manifest.permission.READ_MEDIA_IMAGES)
                .onGranted(MemeAndAvatarInfoDownloadAction(this, url))
                .build(this)
        }
        // Only the exact title 表情包 gives a three-column meme grid via getMemeRandom(9). Any other
        // title, null included, gives a four-column avatar grid via getRandomAvatarGroups(8).
        if (title == "表情包") {
            val adapter = MemeAdapter()
            binding.rv.layoutManager = GridLayoutManager(this, 3)
            binding.rv.adapter = adapter
            model.getMemeRandom(9, MemeAndAvatarInfoMemeCallback(adapter))
        } else {
            val adapter = AvatarAdapter()
            binding.rv.layoutManager = GridLayoutManager(this, 4)
            binding.rv.adapter = adapter
            model.getRandomAvatarGroups(8, MemeAndAvatarInfoAvatarCallback(adapter))
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, so the ad is reloaded every time the screen comes back.
        loadInformationFlowAd(this, binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }
}
