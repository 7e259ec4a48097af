/*
 * Renders a Markdown page whose title and text come from the launching intent. The KEY_TITLE extra
 * becomes the screen title. The KEY_CONTENT extra is turned by Markwon into formatted text in
 * markdown_view, and its images load through Glide. The action bar's up arrow acts as the back
 * key.
 */
package cn.garlavik.aq.clock

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.bumptech.glide.Glide
import io.noties.markwon.Markwon
import io.noties.markwon.image.glide.GlideImagesPlugin

class MarkdownActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var pageTitle: String? = null
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_markdown)
        intent?.apply {
            pageTitle = intent.getStringExtra("KEY_TITLE")
            content = intent.getStringExtra("KEY_CONTENT")
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        pageTitle?.apply {
            title = this
        }
        // When KEY_CONTENT is absent, no Markwon instance is built and the text view is left as
        // the layout defines it.
        content?.apply {
            val markdown = findViewById<TextView>(R.id.markdown_view)
            Markwon.builder(this@MarkdownActivity)
                .usePlugin(GlideImagesPlugin.create(Glide.with(this@MarkdownActivity)))
                .build()
                .setMarkdown(markdown, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home id is the up arrow enabled in onCreate. It is handled here as a back press
            // and reported as consumed.
            android.R.id.home -> {
                // 返回
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
