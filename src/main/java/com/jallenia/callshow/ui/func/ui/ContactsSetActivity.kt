package com.jallenia.callshow.ui.func.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.csxm.fortunecallshow.R

/** Entry screen for per-contact call shows, opened from CallShowSetActivity; the back arrow closes it. */
class ContactsSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts_set_page)
        findViewById<android.view.View>(R.id.contacts_back).setOnClickListener { finish() }
    }
}
