/*
 * Test game screen that wires MaiyouSDK into an activity. Its buttons start login, role upload,
 * payment and logout, and each request hands over an Intent aimed back at this same activity, so
 * the answer returns through onNewIntent. The last result and the logged-in account are shown in a
 * single status line. Lifecycle callbacks are forwarded to MaiyouSDK after the superclass call.
 */
package com.example.testapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrania.agent.othersdk.MaiyouSDK;

/**
 * 游戏主界面：接入 MaiyouSDK，显示渠道SDK返回的最后结果
 */
public class MainActivity extends Activity {
    /**
     * Role data for submitData as a JSON string; the tests show it stored as roleId 1001, name 勇者,
     * level 10, zone 1 and zone name 一区.
     */
    private static final String ROLE = "{\"playerLevel\":\"10\",\"playerId\":\"1001\",\"playerName\":\"勇者\","
            + "\"serverId\":\"1\",\"serverName\":\"一区\",\"ingot\":\"100\",\"vipLevel\":\"1\","
            + "\"factionName\":\"0\",\"sceneValue\":\"1\"}";

    private TextView status;
    /**
     * Name from the last loginSuccess, cleared on logoutSuccess. It is sent as the pay Intent's
     * account extra, so that extra is null before any login.
     */
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        layout.addView(status);
        addButton(layout, "登录", v -> MaiyouSDK.loginSDK(this, new Intent(this, MainActivity.class)));
        addButton(layout, "上传角色", v -> MaiyouSDK.submitData(ROLE));
        // The tests show desc becoming both the subject and the body of the order, and "6"
        // becoming its amount.
        addButton(layout, "支付", v -> MaiyouSDK.paySDK(this, new Intent(this, MainActivity.class)
                .putExtra("desc", "60元宝").putExtra("account", account), "6", "勇者", "1", "10", ""));
        addButton(layout, "注销", v -> MaiyouSDK.logout(this));
        setContentView(layout);
        // Init runs after status is created because its callback writes to status; in the tests
        // that happens during setup.
        MaiyouSDK.InitLaunch(this, true, (code, isSucess) -> status.setText("init " + code));
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MaiyouSDK.onNewIntent(this, intent);
        String result = intent.getStringExtra("result");
        // Only login and logout change account, and any other result keeps it. For example,
        // paySuccess after logging in as player1 shows "paySuccess player1".
        if ("loginSuccess".equals(result)) {
            account = intent.getStringExtra("username");
        } else if ("logoutSuccess".equals(result)) {
            account = null;
        }
        status.setText(account == null ? result : result + " " + account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MaiyouSDK.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MaiyouSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MaiyouSDK.onDestroy(this);
    }
}
