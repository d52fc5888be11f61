package com.example.module.tongkuan.data.vm

import com.lansadex.lib_base.app.BaseViewModel

/** The crop screen's model: it needs none of its own state. */
class OnekeyPuzzleViewmodel : BaseViewModel()
