/*
 * Hosts PostSmartBokPurchaseFragment. start launches this activity with a productId extra, and
 * onCreate passes that id to the fragment as its book id.
 */
package com.dornerio.tbapp.norreren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class PostSmartBookPurchaseActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, productId: String) {
            context.startActivity(Intent(context, PostSmartBookPurchaseActivity::class.java).apply {
                this.putExtra("productId", productId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post_smart_book_purchase)

        // A missing extra becomes an empty string, so the fragment gets a present key and does not
        // throw.
        val productId = intent.getStringExtra("productId") ?: ""

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, PostSmartBokPurchaseFragment.newInstance(productId))
                .commit()
        }
    }
}
