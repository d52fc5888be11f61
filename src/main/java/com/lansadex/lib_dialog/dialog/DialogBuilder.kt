package com.lansadex.lib_dialog.dialog

import android.content.Context

/**
 * Holds what every dialog of this library starts from: the context and the theme of its window.
 */
class DialogBuilder(val context: Context) {

    /**
     * The light Material dialog theme without an action bar, unless changed.
     */
    var dialogWindowStyle: Int = android.R.style.Theme_Material_Light_Dialog_NoActionBar
}
