/*
 * Callback that receives the splash guide list item that was chosen.
 */
package app.splash;

import com.ralterio.camera.bean.SplashGuideBean;

public interface SplashGuideListener {
    void onGuideSelected(SplashGuideBean.ListBean data);
}
