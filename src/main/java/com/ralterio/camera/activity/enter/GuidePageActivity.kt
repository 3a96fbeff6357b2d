package com.ralterio.camera.activity.enter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.SharedPreferUtils

/** The first-run guide that SplashActivity opens once; its button goes on to the login page LoginPageManager picks. */
class GuidePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_page)
        findViewById<View>(R.id.btn_guide_start)!!.setOnClickListener {
            val nc = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
            startActivity(LoginPageManager.goLoinPage(nc, this, 0))
            finish()
        }
    }
}
