package com.ralterio.camera.yke

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity

/**
 * Guest mode, when the privacy consent is refused: nothing starts until the user logs in
 * (LoginByPhoneActivity with isYk records the consent with the first code it sends).
 */
class MainYkeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_yke)
        BaseApplication.getInstance().mCropActivityStack.addActivity(this)
        findViewById<View>(R.id.btn_yke_login)!!.setOnClickListener {
            startActivity(Intent(this, LoginByPhoneActivity::class.java).putExtra("isYk", true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this)
    }
}
