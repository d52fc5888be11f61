/*
 * Shows the stored entries in a list and opens one centered dialog both for adding and for viewing
 * or deleting an entry. initView runs initAdapter, which asks the view model for the data and
 * hands the result to the adapter. showDialog is the shared entry point: a null argument means
 * create, and a tapped entity means detail. Every change goes through the view model's add or
 * delete calls.
 */
package com.example.module.shuDong.ui

import android.graphics.Color
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.dp2px
import com.lansadex.lib_base.recycler.screenWidth
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.lib_base.utils.StatusBarUtils
import com.example.module.shuDong.R
import com.example.module.shuDong.databinding.DialogShuDongBinding
import com.example.module.shuDong.databinding.FragmentShuDongBinding
import com.example.module.shuDong.databinding.ItemShuDongBinding
import com.example.module.shuDong.model.dao.ShuDongViewModel
import com.example.module.shuDong.model.entity.ShuDongEntity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class ShuDongFragment : BaseFragment<ShuDongViewModel, FragmentShuDongBinding>(
    FragmentShuDongBinding::inflate,
    ShuDongViewModel::class.java
) {
    override fun initView() {
        initInformationFlowAd(binding.adFlow)
        (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Pushes the title below the status bar, with 11 dp of extra spacing.
            topMargin = StatusBarUtils.getStatusBarHeight(requireContext()) + requireContext().dp2px(11)
        }
        (binding.lMask.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The mask offset scales with screen width against a 375-wide design, using integer
            // division: a 1080 px width gives 1080*215/375 = 619.
            topMargin = screenWidth() * 215 / 375
        }
        initAdapter()
        binding.lAdd.setOnClickListener {
            // Null selects the create branch of showDialog.
            showDialog(null)
        }
    }

    private fun initAdapter() {
        val mAdapter = object : BindingRvAdapter<ShuDongEntity, ItemShuDongBinding>() {
            override fun BaseBindingHolder.onBind(item: ShuDongEntity) {
                binding.tvTitle.text = item.content
                binding.tvDate.text = DateTimeUtils.toDateTime(item.date, "yyyy年MM月dd日 HH:mm")
            }

            override fun getItemBinding(parent: ViewGroup): ItemShuDongBinding {
                return ItemShuDongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        // Passing the tapped entry selects the detail branch.
        mAdapter.setOnClickListener {
            showDialog(it)
        }
        binding.rv.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.item_shu_dong_empty)
        // The callback's list replaces whatever the adapter was showing.
        model.getData {
            mAdapter.setNewData(it)
        }
    }

    private fun showDialog(entity: ShuDongEntity?) {
        // Because setCancelable is false, only the cancel or OK buttons inside the layout close
        // this dialog.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_shu_dong) {

            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = DialogShuDongBinding.bind(v)
                binding.tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                // In detail mode the OK button deletes the entry. The field shows the content, but
                // this branch never reads it back.
                entity?.let {
                    binding.tvTitle.text = "详情"
                    binding.etv.setText(it.content)
                    binding.etv.inputType = InputType.TYPE_CLASS_TEXT
                    binding.tvOk.text = "删除"
                    binding.tvOk.setOnClickListener {
                        model.deleteData(entity)
                        dialog.dismiss()
                    }
                } ?: run {
                    binding.tvOk.setOnClickListener {
                        val content = binding.etv.text.toString()
                        // Only a zero-length string is rejected, so whitespace-only text is saved.
                        if (content.isEmpty()) {
                            showToast("请输入内容")
                        } else {
                            // id stays null for persistence to assign. top defaults to 1 and
                            // deadline defaults to date, so the new entry meets the list's top = 1
                            // rule.
                            model.addData(
                                ShuDongEntity(
                                    content = content,
                                    date = System.currentTimeMillis()
                                )
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }
        })
            .setMaskColor(Color.parseColor("#77000000"))
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
    }
}
