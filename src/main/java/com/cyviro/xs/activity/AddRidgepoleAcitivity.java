/*
 * Screen for adding a building name to a project. The project id and name arrive as intent extras.
 * submit checks the typed name and posts it to the server. When that request succeeds,
 * callbackSuccess returns the same name to the calling screen as a RESULT_OK "buildName" extra and
 * closes this screen.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AddRidgepoleAcitivity extends BaseQueryActivity {
    private String projectId = "";
    private String projectName = "";
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ridgepole_activity);
        setTitleAndBackButton(getString(R.string.add_ridgepole_title), true);

        // If the launching intent lacks these extras, getStringExtra returns null and replaces the
        // "" defaults.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        ((TextView) findViewById(R.id.name_tv)).setText(projectName);
    }

    public void submit(View view) {
        // Kept in a field rather than a local because callbackSuccess later returns this exact
        // text to the caller.
        content = ((EditText) findViewById(R.id.content_edit)).getText().toString();
        if (StringUtil.empty(content)) {
            GlobalApplication.showToast(getString(R.string.add_ridgepole_text5));
        } else {
            Map<String, String> map = new HashMap<>();
            // The request body carries the current user's agent token, the project id and the
            // entered name as "buildName".
            map.put("token", GlobalApplication.CURRENT_USER.agentToken);
            map.put("projectId", projectId);
            map.put("buildName", content);
            ajax(Define.URL_ADD_NEW_BUILD_NAME, map, true);
        }
    }

    @Override
    protected void callbackSuccess(String url, String msg) {
        // Matched by prefix, so only a reply to the add-building request sets the result and
        // finishes the screen.
        if (url.startsWith(Define.URL_ADD_NEW_BUILD_NAME)) {
            Intent intent = new Intent();
            intent.putExtra("buildName", content);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
