// Stand-in for the Facebook sign-in SDK (its served build needs a configured app and the Facebook
// service): hands activity results on; no Facebook screen is ever started, so none is consumed.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
