/*
 * Shows the templates in TempDataUtil.templateDataList as a vertical pager. It opens at the index
 * that start() stored in a companion field, so start must be called before the launch, and it
 * closes at once if the list is null. Each page change sets the background colour and shows or
 * hides the recommending user's avatar and name. Tapping a page passes that template's serverData
 * to saveSameTemplateServiceData once storage permission is granted. If the material is not local
 * yet, that method remembers the entity and asks the model to download it, and the
 * downloadMaterialSuccess observer then runs the same path again for the remembered entity.
 */
package com.example.module.tongkuan.ui.ver1

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.aijianji.lib_photoedit.utils.gone
import com.aijianji.lib_photoedit.utils.visible
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.CountUmEventUtils
import com.lansadex.lib_base.utils.ImageLoadManager
import com.lansadex.lib_base.utils.MyStatusBarUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.example.module.tongkuan.adapter.TemplateListPreviewAdapter
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.ActivityCutTheSameTemplatePreviewBinding
import com.example.module.tongkuan.utils.TempDataUtil

class CutTheSameTemplatePreviewActivity : BaseActivity<TemplateEditModel, ActivityCutTheSameTemplatePreviewBinding>(
    ActivityCutTheSameTemplatePreviewBinding::inflate, TemplateEditModel::class.java
) {
    /**
     * Holds the template whose material download was last requested, so the success observer knows
     * which template to continue with. It stays null until the first download.
     */
    private var currentTemplateEntity: TemplateInfoEntity? = null
    override fun initView() {
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000")
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Each download success sends the remembered template back through
        // saveSameTemplateServiceData, behind a fresh storage-permission check.
        model.downloadMaterialSuccess.observe(this) {
            currentTemplateEntity?.json_data?.serverData?.let {
                PermissionUtils.doOnHasStoragePermission(this, dealOnHasStoragePermission = {
                    saveSameTemplateServiceData(it)
                })

            }
        }
        val layoutParams = binding.ivBack.layoutParams
        //设置 头部Margin
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // Moves the back button below the status bar, which was made transparent above. This
            // only happens when the button's params are ConstraintLayout params.
            layoutParams.topMargin = MyStatusBarUtils.getStatusBarHeight(this)
            binding.ivBack.layoutParams = layoutParams
        }
        if (TempDataUtil.templateDataList == null) {
            finish()
            return
        }
        // The `!!` holds because of the null check just above.
        val adapter = TemplateListPreviewAdapter(this, TempDataUtil.templateDataList!!).apply {
            setOnListClickListener { position, data ->
                CountUmEventUtils.countClick1()
                // Both analytics counts fire on every tap, before the permission check runs.
                CountUmEventUtils.countCutTheSameClick()
                PermissionUtils.doOnHasStoragePermission(this@CutTheSameTemplatePreviewActivity, dealOnHasStoragePermission = {
                    data.json_data?.serverData?.let {
                        saveSameTemplateServiceData(it)
                    }
                })
            }
        }
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The shared list is read again on each selection, so an index outside it hides
                // the user views instead of throwing.
                val mList = TempDataUtil.templateDataList
                if (mList == null) return
                if (position >= 0 && position < mList.size) {
                    val recModel = mList[position]
                    recModel.json_data?.serverData?.let {
                        val bgColor = it.previewBgColor
                        // A missing or empty previewBgColor falls back to white. Any other value
                        // must be a form Color.parseColor accepts, such as "#FF8800".
                        binding.containerView.setBackgroundColor(Color.parseColor(if (bgColor.isNullOrEmpty()) "#FFFFFF" else bgColor))
                    }
                    if (recModel.recommend_user != null) {
                        binding.clHeaderIcon.visible()
                        binding.tvUserName.visible()
                        ImageLoadManager.loadForImageView(binding.clHeaderIcon, recModel.recommend_user!!.cover)
                        binding.tvUserName.text = recModel.recommend_user!!.name
                    } else {
                        binding.clHeaderIcon.gone()
                        binding.tvUserName.gone()
                    }
                } else {
                    binding.clHeaderIcon.gone()
                    binding.tvUserName.gone()
                }
            }
        })
        // Jumps without animation to the index stored by start. A value of -1 means none was
        // given, so the pager stays on page 0.
        if (position != -1) {
            binding.viewPager2.setCurrentItem(position, false)
        }

    }

    /** Downloads the template's material first; once it is there, picks its photos and opens the editor. */
    private fun saveSameTemplateServiceData(serverData: TemplateInfoEntity.ServerData) {
        // The entity is matched by identity (===) of its serverData, so a serverData object not
        // taken from this list makes the call return without doing anything.
        val entity = TempDataUtil.templateDataList?.firstOrNull { it.json_data?.serverData === serverData } ?: return
        // An empty or null parentFolder is read as material not yet on the device, so a download
        // is started instead of the photo picker.
        if (entity.parentFolder.isNullOrEmpty()) {
            currentTemplateEntity = entity
            model.downloadMaterial(entity)
        } else PicSelector.Build(this).isSingleMode(false).maxNum(serverData.imageCount).setResultsListener {
            CutTheSameTemplateActivity.start(this, entity, it.map { file -> file.realPath })
        }.build()
    }

    companion object {
        /**
         * Holds the page index for the next launch. It is shared by every instance and is not
         * reset after use.
         */
        private var position = -1
        fun start(context: Context?, position: Int) {
            this.position = position
            if (context != null) {
                context.goActivity(CutTheSameTemplatePreviewActivity::class.java)
            }
        }
    }
}
