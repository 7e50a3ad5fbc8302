/*
 * Shows a follow-us screen with a fixed title and back button, and sets the image height from the
 * screen width.
 */
package com.cyviro.xs.activity;

import android.widget.ImageView;

import com.cyviro.xs.common.XFJActivity;
import com.cyviro.xs.util.BindView;
import com.cyviro.xs.util.CommonUtil;

public class FollowUsActivity extends XFJActivity {

    @BindView(id = R.id.image)
    ImageView company_img;

    @Override
    public void setRootView() {
        setContentView(R.layout.follow_us);
    }

    @Override
    public void setTitleAndBackButton(String title, boolean isReturn) {
        // Ignores both arguments, and always uses the setting_follow string with a back button.
        super.setTitleAndBackButton(getString(R.string.setting_follow), true);
    }

    @Override
    public void initView() {
        // Height is the screen width divided by the constant; for example, 1080 px gives about
        // 1598.5, which the cast truncates to 1598.
        double v = CommonUtil.ScreenHelper.screenWidth() / 0.6756393001345895;
        company_img.getLayoutParams().height = (int) v;
    }
}
