package com.jallenia.base.view

import android.app.Dialog
import android.content.Context
import com.csxm.fortunecallshow.R

/** Dialog without title and with a transparent window, so the content layout draws its own card. */
class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialog)
