package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cyviro.xs.R;

/**
 * Tells the agent that the registration went through; opened by AgentRegisterActivity_v4.goToSuc.
 * Its button (goBack) closes it.
 */
public class AgentRegisterSuccessActivity_v4 extends BaseQueryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_register_success_v4);
        setTitleAndBackButton(getResources().getString(R.string.register_success), true);
        ((TextView) findViewById(R.id.register_success_tv)).setText(getResources().getString(R.string.register_success));
    }
}
