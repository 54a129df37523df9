/*
 * Builds the category tab row from the view model's categories and swaps in a video list fragment
 * for whichever category is chosen. initView starts the category load, and the observer then
 * rebuilds all tabs on each emission and shows the first category, so a refreshed list returns the
 * selection to its head.
 */
package com.jallenia.callshow.ui.main

import android.widget.LinearLayout
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityMainBinding
import com.jallenia.base.base.AdBaseActivity
import unnamed.ClassifyViewModel
import unnamed.VideoListFragment

/** The main screen: one tab per video category from the server, each showing its video list. */
class MainActivity : AdBaseActivity<ClassifyViewModel, ActivityMainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initVar() {}

    override fun initView() {
        mViewModel.loadVideoCategory()
    }

    override fun initDataObserver() {
        mViewModel.categories.observe(this) { categories ->
            val tabs = findViewById<LinearLayout>(R.id.category_tabs)
            // Clearing first keeps tabs from piling up when the categories are published again.
            tabs.removeAllViews()
            categories.forEach { category ->
                tabs.addView(TextView(this).apply {
                    text = category.name
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { showCategory(category.id) }
                })
            }
            // An empty category list leaves the fragment container as it was.
            categories.firstOrNull()?.let { showCategory(it.id) }
        }
    }

    private fun showCategory(categoryId: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.video_list_container, VideoListFragment.newInstance(categoryId)).commit()
    }
}
