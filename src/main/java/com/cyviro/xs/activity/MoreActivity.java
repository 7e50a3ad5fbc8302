/*
 * Backs the settings-and-more screen. It shows the image and document cache sizes and lets the
 * user clear them, pick an image quality, check for app updates, call customer service and open a
 * range of other screens. onCreate binds the layout fields through Butter Knife and reads the
 * account entity and the isOpenOldApi flag from the launching intent. initView then fills the
 * image-quality label, creates the ApplicationUpdates helper and measures both caches. Downloading
 * an update goes through MoreActivityPermissionsDispatcher, so storage permission is checked
 * first.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.ApplicationUpdates;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.FileSizeUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.base.PhoneCallPopwidow;

import java.io.File;

/**
 * 更多功能页面
 */
public class MoreActivity extends BaseQueryActivity {
	/**
	 * Found again by ID in initView. It points at the same doc_cache_size view that Butter Knife
	 * binds into docCacheSize.
	 */
	private TextView docCahetv;
	/**
	 * Passed on unchanged to OldFunctionActivity, and stays null if the launching intent carried
	 * no such extra.
	 */
	private MySelfCountEntity mySelfCountEntity = null;
	private ContactTipsPop_v4 callPop;
	PhoneCallPopwidow menuWindow;
	/**
	 * Created in initView. checkNewVersion and startDownLoadApk both use it, so they rely on
	 * initView having run.
	 */
	private ApplicationUpdates appUpdate;
	/**
	 * Index into strs for the current image quality, read from shared preferences. It must be 0, 1
	 * or 2, or the label lookup fails.
	 */
	private int selected;
	public String[] strs;
	private String isOpenOldApi;
	RelativeLayout changeLy;
	TextView imageText;
	TextView cacheSize;
	TextView docCacheSize;
	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	ImageButton shareBtn;
	RelativeLayout checkLy;
	RelativeLayout oldTodo;
	LinearLayout linearLayout;
	RelativeLayout agentDealLy;
	RelativeLayout privacyDealLy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// Must come before any use of the bound fields such as oldTodo below, which are null until
		// this fills them.
		ButterKnife.bind(this);
		Intent itent = getIntent();
		mySelfCountEntity = (MySelfCountEntity) itent
				.getSerializableExtra("mySelfCountEntity");
		isOpenOldApi = itent.getStringExtra("isOpenOldApi");
		// Only the exact string "0" hides the entry. A missing extra (null) or any other value
		// leaves it shown.
		if("0".equals(isOpenOldApi)){
			oldTodo.setVisibility(View.GONE);
		}
		setTitleAndBackButton(getString(R.string.setting_more),true);
		initView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding here is what lets a storage grant carry on with the pending APK download.
		MoreActivityPermissionsDispatcher.onRequestPermissionsResult(MoreActivity.this, requestCode, grantResults);
	}

	public void initView() {
		docCahetv = (TextView) findViewById(R.id.doc_cache_size);
		strs = new String[] {
				getResources().getString(R.string.show_pic_type1),
				getResources().getString(R.string.show_pic_type2),
				getResources().getString(R.string.show_pic_type3) };
		// The change row is always hidden on this screen.
		changeLy.setVisibility(View.GONE);
		selected = GlobalApplication.sharePreferenceUtil.getHDPhotoSecected();
		// For example, a stored value of 1 shows the second of the three option strings.
		imageText.setText(strs[selected]);
		TextView image_text = (TextView) findViewById(R.id.image_text);
		ViewGroup check_ly = (ViewGroup) findViewById(R.id.check_ly);
		// The update helper gets the check_ly container. Its callback routes the download through
		// the permission check rather than calling startDownLoadApk directly.
		appUpdate = new ApplicationUpdates(this, check_ly, new ApplicationUpdates.StartDownLoadApkCallBack() {
			@Override
			public void startDownLoad() {
				MoreActivityPermissionsDispatcher.startDownLoadApkWithPermissionCheck(MoreActivity.this);
			}
		});
		initCache();
	}

	public void showOldFunctionActivity(View view) {
		Intent intent = new Intent(MoreActivity.this,
				OldFunctionActivity.class);
		intent.putExtra("mySelfCountEntity", mySelfCountEntity);
		startActivity(intent);
	}

	public void startDownLoadApk() {
		// Reached only from the dispatcher, once both storage permissions are held.
		appUpdate.startDownLoadApk();
	}

	public void showDownLoadApkDenied() {
		// Used when the user refused but the system would still show the request again.
		ShowPermissionTipUtil.getInstance().showDownLoadAPKPermissionDenied(this);
	}

	public void showDownLoadApkNeverAsk() {
		// Used when the system no longer shows a rationale after a refusal, so further requests
		// would not prompt the user.
		ShowPermissionTipUtil.getInstance().showDownLoadPermissionNeverAskDlg(this);
	}

	// 打开推送设置页面
	public void pushSetting(View view) {
		Intent intent = new Intent(MoreActivity.this, PushSettingActivity.class);
		startActivity(intent);
	}

	// 绑定微信号
	public void bindWeChat(View view) {
		Intent intent = new Intent(MoreActivity.this, BindWeChatActivity.class);
		startActivity(intent);
	}

	// 清理文档缓存
	public void cleanDocCache(View view) {
		// Relies on myCache having been set by initCache. The recount afterwards refreshes the
		// shown size.
		myCache.clear();
		initCache();
	}

	// App语言切换
	public void ChangeLanguage(View view) {
		Intent intent = new Intent(MoreActivity.this,
				LanguageSelectActivity.class);
		startActivity(intent);
	}

	private ACache myCache;

	/**
	 * Each size falls back to "0KB" when measuring throws, so a failed measurement shows as zero
	 * instead of stopping the screen.
	 */
	private void initCache() {
		String glideSize = "0KB";
		try {
			glideSize = FileSizeUtil.FormetFileSize(FileSizeUtil
					.getFileDirOrFileSize(GlideUtil.getInstance().getCacheFile(MoreActivity.this)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cacheSize.setText(glideSize);
		String docSize = "0KB";
		try {
			// The ACache handle is kept for cleanDocCache. The size is measured from the ACache
			// folder under the app's cache directory.
			myCache = ACache.get(this);
			File filesDir = new File(getCacheDir(), "ACache");
			docSize = FileSizeUtil.getAutoFileOrFilesSize(filesDir.getAbsoluteFile().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		docCahetv.setText(docSize);
	}

	// 切换IP地址
	public void changeIP(View view) {
		Intent intent = new Intent(MoreActivity.this, ServerSelectActivity.class);
		// Request code 20 has no branch in onActivityResult, so whatever that screen returns is
		// ignored.
		startActivityForResult(intent, 20);
	}

	public void ShowDeal(View view){
		Intent intent = new Intent(MoreActivity.this, RegisterDealDetailActivity.class);
		intent.putExtra("type", 1);
		// Request code 100 is likewise not handled in onActivityResult.
		startActivityForResult(intent, 100);
	}

	// 清理图片缓存
	public void cleanCache(View view) {
		CommonTipsDialog dialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
			@Override
			public void enter() {
				GlideUtil.getInstance().clearCache(MoreActivity.this);
				// The label is set to zero directly rather than re-measured.
				cacheSize.setText("0B");
			}
		});
		dialog.SetContent("是否确定清除缓存？");
		// 20 dp is converted to pixels for the screen density and used for all four margins.
		int pd = DensityUtil.dip2px(this, 20);
		dialog.SetContentMagin(pd, pd, pd, pd);
		dialog.show();
	}

	// 意见反馈
	public void sendUserSuggest(View view) {
		Intent intent = new Intent(MoreActivity.this, SendSuggestActivity.class);
		startActivity(intent);
	}

	// 检查新版本
	public void checkNewVersion(View view) {
		appUpdate.checkNewVersion();
	}

	// 关于小房家
	public void showAboutXfj(View view) {
		Intent intent = new Intent(MoreActivity.this, AboutXfjActivity.class);
		startActivity(intent);
	}

	// 关注我们
	public void followUs(View view) {
		showActivity(MoreActivity.this, FollowUsActivity.class);
	}

	// 我的二维码
	public void showDimensionalCode(View view) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSelf", false);
		Intent intent = new Intent(MoreActivity.this,
				DimensionalCodeActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 图片质量设置
	public void showImpageSet(View view) {
		Bundle bundle = new Bundle();
		// The current index is handed over so the quality screen can start from it.
		bundle.putInt("imagSet", selected);
		Intent intent = new Intent(MoreActivity.this,
				ImageQualityActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the image-quality result (request code 10, result code 10, non-null data) re-runs
		// initView. That re-reads the preference, rebuilds appUpdate and recounts both caches.
		if (requestCode == 10 && resultCode == 10 && data != null) {
			initView();
		}
	}

	// 客服反馈
	public void writeCutomerFeedback(View view) {
		showActivity(MoreActivity.this, XfjSuggestion.class);
	}

	// 客服电话
	public void callServicePhone(View view) {
		// The popup and its callback are built once and reused. The name and number are set again
		// each time it opens.
		if (callPop == null){
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String phone) {
					// ACTION_CALL is tried first. If starting it throws, the dialer is opened with
					// the number instead so the user can place the call by hand.
					try {
						Uri uri = Uri.parse("tel:4001234567");
						Intent intent = new Intent(Intent.ACTION_CALL, uri);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						Uri uri = Uri.parse("tel:4001234567");
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
					}
					// Runs after either path, once the chosen activity has been started without
					// error.
					callPop.dismiss();
				}
			});
		}
		callPop.setName("联系客服");
		callPop.setTel("4001-234-567");
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}

	// 跳转页面
	public void showActivity(Context context, Class<?> launchActivity) {
		Intent intent = new Intent();
		intent.setClass(context, launchActivity);

		startActivity(intent);
	}

	public void onViewClicked(View view) {
		// Only the two agreement rows bound in MoreActivity_ViewBinding reach here. Any other ID
		// falls through with no action.
		switch (view.getId()) {
			case R.id.agent_deal_ly:
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", Define.agentAgreement);
				Log.d("隐私协议~~ == ",Define.agentAgreement);
				startActivity(intent);
				break;
			case R.id.privacy_deal_ly:
				Intent intent1 = new Intent(this, WebViewActivity.class);
				intent1.putExtra("url", Define.privacyAgreement);
				Log.d("隐私协议~~ == ",Define.privacyAgreement);
				startActivity(intent1);
				break;
		}
	}

	/**
	 * 为弹出窗口实现监听类进行拨打电话功能
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			menuWindow.dismiss();
			if (v.getId() == R.id.call_submit) {

				try {
					Uri uri = Uri
							.parse("tel:4001234567");
					Intent intent = new Intent(Intent.ACTION_CALL, uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Uri uri = Uri
							.parse("tel:4001234567");
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			}
		}
	};
}
