/*
 * Lists promotional articles with their title, image and share count; tapping an article opens its
 * detail screen and a button opens a share popup. When the intent carries a "detail"
 * ProjectEntity, its newsTitleList is shown directly. Otherwise onRefresh starts a remote paged
 * fetch, and callbackSuccess either replaces or extends the adapter's items depending on loadType.
 * A successful share posts the article's newsId to a share-count endpoint, and the success
 * response for that request shows a toast.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.entity.SoftPaperListEntity;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.HashMap;
import java.util.Map;

/**
 * 软文列表页面
 * 
 */
public class SalesAdvertorialListActivity extends BaseListActivity {

	private ListView listView;

    private ProjectEntity detail;
    private QuickAdapter<ProjectNewsEntity> quickAdapter;
    /**
     * True when the intent has no "detail" extra; it chooses remote loading over showing the
     * entity's own list.
     */
    private boolean loadAll = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
         //不需要下拉刷新和加载更多
        getListView().setPullRefreshEnable(false);
        getListView().setPullLoadEnable(false);

		setTitleAndBackButton(getResources().getString(R.string.group_buy_text9), true);

        if (getIntent().hasExtra("detail")) {
            // detail is set only on this branch, and initView dereferences it only when loadAll is
            // false.
            detail = (ProjectEntity)getIntent().getSerializableExtra("detail");
        }else{
            loadAll = true;
        }
		initView();

	}


	// 初始化软文列表视图
	private void initView() {

		quickAdapter = new QuickAdapter<ProjectNewsEntity>(this, R.layout.sales_advertorial_item) {

			@Override
			protected void convert(BaseAdapterHelper helper, final ProjectNewsEntity item) {
				//标题
				helper.setText(R.id.soft_title,  item.title);

                //图片
                final String text_img_url = Define.URL_NEW_HOUSE_IMG + item.photoFile;
                helper.setImageLoadUrl(R.id.text_img, Define.URL_NEW_HOUSE_IMG + item.photoFile);
                //转发量
                helper.setText(R.id.item_share_count_tv,  "" + item.shareCount);

                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SalesAdvertorialListActivity.this, SoftTextDetailActivity.class);
                        // Passes the whole news entity and its tuanId to the detail screen.
                        intent.putExtra("newsEntity", item);
                        intent.putExtra("tuanId",item.tuanId);
                        startActivity(intent);
                    }
                });

                helper.getView(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       doShowShare(item);
                    }
                });

			}
        };

        setListAdapter(quickAdapter);

        // In remote mode the list starts from the base refresh handler rather than from an
        // entity's list.
        if (loadAll) {//全部数据，执行异步加载
            onRefresh();
        } else {
            // Shows the entity's list at once; if it leaves the adapter empty, the empty-tips view
            // is shown instead.
            getListAdapter().addAllBeforeClean(detail.newsTitleList);
            showContent();
            if (getListAdapter().getCount() <= 0) {
                showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));
            }
        }
	}

	//加载列表
	@Override
	public void ajaxReq() {
		// page and rows are fields of the base class; the request is also scoped to the current
		// city id.
		String url = Define.URL_GET_SOFT_PAPER_LIST + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId+ "&pageNum=" + page + "&rowsDisplayed=" + rows;
		ajax(url, null, false);
	}


	@Override
	protected void callbackSuccess(String url,String Json) {

		try {
			if (url.startsWith(Define.URL_GET_SOFT_PAPER_LIST)) {
				SoftPaperListEntity softPaperListEntity = gson.fromJson(Json, SoftPaperListEntity.class);

				// loadType 0 takes the replace path and ends the refresh; any other value appends
				// and ends the load-more.
				if (loadType == 0) {
					if (softPaperListEntity.getSoftPaperList().size() <= 0) {

						showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));

					} else {
						getListAdapter().addAllBeforeClean(softPaperListEntity.getSoftPaperList());
						getListView().stopRefresh();

						// showContent is called only when the switcher's second child is not
						// already visible.
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}

						// Fewer than 20 items turns load-more off; for example, 12 items leave no
						// further paging.
						if (getListAdapter().getCount() < 20) {
							getListView().setPullLoadEnable(false);
						}
					}

				} else {

					getListAdapter().addAll(softPaperListEntity.getSoftPaperList());
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
			}else if(url.startsWith(Define.URL_ADD_SOFT_PAPER_SHARE_COUNT)){
                // The share-count response carries no list; it only shows the share completed
                // toast.
                GlobalApplication.showToast(getResources().getString(R.string.ssdk_oks_share_completed));
            }
		} catch (Exception e) {
			e.printStackTrace();
			// If a list response fails to parse, both progress indicators are stopped, and the
			// empty tips appear only on the replace path.
			if (url.startsWith(Define.URL_GET_SOFT_PAPER_LIST)) {
				getListView().stopRefresh();
				getListView().stopLoadMore();
				if (loadType == 0) {
					showError(LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null));
				}
			}
		}

	}

    /**
     * Sends the stored agent's token and the article id so the server counts one more share.
     */
    private void addShareCount(String newsId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("newsId", newsId);
        ajax(Define.URL_ADD_SOFT_PAPER_SHARE_COUNT, params, false);
    }

	/**
	 * The popup lets the user pick a platform; the background is dimmed to 0.7 while it is open
	 * and restored to 1 on dismiss, and only a successful share calls addShareCount. Exceptions
	 * while building or showing the popup are printed and swallowed.
	 */
	private void doShowShare(final ProjectNewsEntity entity) {
        if (entity != null) {
            try {
                ChooseSharePlatformPopWin popWin = new ChooseSharePlatformPopWin(SalesAdvertorialListActivity.this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String platform) {
                        DoShareUtil.doShare(SalesAdvertorialListActivity.this,entity.shareInfo ,platform, new DoShareUtil.ShareCallBack() {
                            @Override
                            public void shareSucess(Platform platform) {
                                //分享成功累加一次转发量
                                addShareCount(entity.newsId);
                            }
                        });
                    }
                });
                popWin.setAllPlatformShow();
                popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });
                SetBackgroundAlpha(0.7f);
                // Anchored to the bottom of the base class's mList view.
                popWin.showAtLocation(mList,Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

}
