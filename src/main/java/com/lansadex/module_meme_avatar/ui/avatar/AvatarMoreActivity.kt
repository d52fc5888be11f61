/*
 * Lists one page of avatars for a tag taken from the Intent, with 情侣 as the default. Tapping an
 * item opens MemeAndAvatarInfoActivity for it. getAvatarAllData supplies the full list, and a
 * slice callback chooses which SHOW_NUM items the adapter shows.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMoreBinding
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoActivity
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarViewModel

class AvatarMoreActivity : BaseActivity<MemeAndAvatarViewModel, ActivityAvatarMoreBinding>(
    AvatarMoreActivityInflater, MemeAndAvatarViewModel::class.java
) {

    companion object {
        /**
         * Page size shared by both slice callbacks; it also caps how many avatars appear at once.
         */
        const val SHOW_NUM = 36
    }

    override fun initView() {

        initInformationFlowAd(binding.ad)
        changeBarState(AvatarMoreActivityBarState)
        setRootBarPadding()
        val adapter = AdapterUtils.createBindingAdapter<AvatarEntity, ItemAvatarBinding>()
        adapter.setOnClickListener { goActivity(MemeAndAvatarInfoActivity::class.java, AvatarMoreActivityOpenAction(it)) }
        binding.rv.adapter = adapter
        val tag = intent.getStringExtra("tag") ?: "情侣"
        binding.titleBar.setTitle(tag)
        // The 情侣 tag slices the list in the order received. Any other tag shuffles the list first,
        // so its page changes on every load.
        if (tag == "情侣") {
            model.getAvatarAllData(AvatarMoreRandomSliceCallback(adapter))
        } else {
            model.getAvatarAllData(AvatarMoreShuffledSliceCallback(adapter))
        }
    }
}
