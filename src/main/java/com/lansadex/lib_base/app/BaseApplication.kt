/*
 * Keeps the running Application in a static field for callers without a Context, and starts
 * DialogX once per process at startup.
 */
package com.lansadex.lib_base.app

import android.app.Application
import com.kongzue.dialogx.DialogX

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        DialogX.init(this)
    }

    companion object {
        private var application: Application? = null

        /**
         * Null until the application's onCreate has run.
         */
        @JvmStatic
        fun getApplication(): Application? = application
    }
}
