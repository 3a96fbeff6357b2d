/*
 * A dialog that shows the push state passed to showDlg, with a switch button labelled with the
 * opposite action. The state is stored so a switch tap can report its inverse: state 1 reports
 * false and any other value reports true. Cancel only closes the dialog.
 */
package com.prilalix.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralterio.camera.R;

/** Shows whether alarm push is on (1) or off (0) and offers to switch it; the listener gets the new state. */
public class UserPushEnableDlg extends Dialog {
    private final TextView tvState;
    private final Button btnSwitch;
    private OnUserPushLinstener linstener;
    private int state;

    public interface OnUserPushLinstener {
        void onUserPushEnable(boolean enable);
    }

    public UserPushEnableDlg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_push_enable);
        tvState = findViewById(R.id.tv_push_state);
        btnSwitch = findViewById(R.id.btn_push_switch);
        findViewById(R.id.btn_push_cancel).setOnClickListener(v -> dismiss());
        btnSwitch.setOnClickListener(v -> {
            // The dialog closes first, and then the listener gets the new state.
            dismiss();
            if (linstener != null) linstener.onUserPushEnable(state != 1);
        });
    }

    public void setOnUserPushLinstener(OnUserPushLinstener linstener) {
        this.linstener = linstener;
    }

    /**
     * Any value other than 1 is shown and handled as off.
     */
    public void showDlg(int state) {
        this.state = state;
        tvState.setText(state == 1 ? R.string.views_push_on : R.string.views_push_off);
        btnSwitch.setText(state == 1 ? R.string.views_push_turn_off : R.string.views_push_turn_on);
        show();
    }
}
