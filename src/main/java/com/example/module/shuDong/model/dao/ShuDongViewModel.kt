/*
 * Wraps DiaryDao for the UI by running each query or write in viewModelScope on the IO dispatcher,
 * so the work stops when the ViewModel is cleared. Writes report no result, and their effect
 * reaches getData callers through the Flow.
 */
package com.example.module.shuDong.model.dao

import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import com.example.module.shuDong.model.entity.ShuDongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class ShuDongViewModel : BaseViewModel() {
    /**
     * The database is built on the first method call that uses dao, not when the ViewModel is
     * created.
     */
    private val dao by lazy { CustomDatabase.getInstance().dao() }
    fun getData(callback: (List<ShuDongEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a delivery still in progress when a newer list arrives, and
            // every getData call starts its own collector.
            dao.getData().collectLatest {
                // deliver results on the main thread
                withContext(Dispatchers.Main) { callback(it) }
            }
        }
    }

    fun addData(entity: ShuDongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.add(entity)
        }
    }

    fun updateData(entity: ShuDongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(entity)
        }
    }

    fun updateAllData(entitys: List<ShuDongEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.updateAll(entitys)
        }
    }

    fun deleteData(entity: ShuDongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(entity)
        }
    }
}
