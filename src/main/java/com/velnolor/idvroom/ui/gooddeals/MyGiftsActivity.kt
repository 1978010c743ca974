/*
 * Shows the user's gifts in a MyGiftsFragment and relays a chosen gift back to its own caller.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class MyGiftsActivity : BaseWhiteActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.cart_gift_coupon)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, MyGiftsFragment.newInstance(true))
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with code RESULT_GIFT_TO_ADD and non-null data, whatever the request code, is
        // passed on unchanged to this activity's caller, and the activity closes; other results
        // only reach the superclass handling.
        if (resultCode == GiftDetailsFragment.RESULT_GIFT_TO_ADD && data != null) {
            setResult(GiftDetailsFragment.RESULT_GIFT_TO_ADD, data)
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MyGiftsActivity::class.java)
        }
    }
}
