/*
 * Draws chat items for HouseMessageContent and handles taps on them; the chat UI finds it through
 * the ProviderTag annotation. newView inflates the item layout and stores its child views in a
 * ViewHolder tag. bindView picks a left or right bubble by message direction and fills in the
 * title, subtitle and image. A tap opens a native house detail screen when both the sales id and
 * the agent id are present, and otherwise a web view of the message URL. Both screens are started
 * through the static ConversationActivity instance.
 */
package com.cyviro.xs.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.HouseResourceDetailActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.content.HouseMessageContent;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = HouseMessageContent.class)
public class HouseResourceMessageItemProvider extends IContainerItemProvider.MessageProvider<HouseMessageContent> {
  
    /**
     * Caches the looked-up child views so that each bindView call can reuse them without searching
     * the layout again.
     */
    class ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView imageView;
        RelativeLayout itemBg;
    }
    
    /**
     * Set in newView and later used by onItemClick to build intents, so a tap depends on newView
     * having run first.
     */
    private Context context;
    /**
     * Overwritten on every bindView, so it holds the last bound message, not the tapped one;
     * onItemClick reads its content argument instead.
     */
    private HouseMessageContent houseMessageContent=null;

    @Override
    public View newView(Context context, ViewGroup group) {
    	this.context = context;
        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against group.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_house_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.project_title);
        holder.subTitle = (TextView) view.findViewById(R.id.project_type);
        holder.imageView = (ImageView) view.findViewById(R.id.item_img);
        holder.itemBg = (RelativeLayout) view.findViewById(R.id.item_ly);
        // Stored as the tag so that bindView can cast it back to a ViewHolder.
        view.setTag(holder);
        return view;
    }
 
    @Override
    public void bindView(View view, int position, HouseMessageContent content, UIMessage message) {
    	houseMessageContent = content;
        ViewHolder holder = (ViewHolder) view.getTag();
        if (message.getMessageDirection()== Message.MessageDirection.SEND){//消息方向，自己发送的
            holder.itemBg.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }else{
            holder.itemBg.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        holder.title.setText(content.getTitle());
        holder.subTitle.setText(content.getSubTitle());
        GlideUtil.getInstance().loadImage(content.getImage(), holder.imageView);
    }
 
    @Override
    public Spannable getContentSummary(HouseMessageContent data) {
       // No summary text is supplied for this message type.
       return null;
    }
 
    @Override
    public void onItemClick(View view, int position, HouseMessageContent content, UIMessage message) {
    	// Any exception from reading the content or starting the screen is swallowed, so a failed
    	// tap leaves no trace.
    	try {
    		String salesId = content.getSalesId();
        	String agentId = content.getAgentId();
        	// Both ids must pass StringUtil.notEmpty; if either one fails, the tap falls through
        	// to the web page branch.
        	if (StringUtil.notEmpty(salesId) && StringUtil.notEmpty(agentId)){
        		//跳转house详情页
                  Intent intent = new Intent(context, HouseResourceDetailActivity.class);
                  intent.putExtra("salesId", salesId);
                  intent.putExtra("agentId", agentId);
                  // The intent is started from the activity instance, not from context; with no
                  // instance, nothing opens.
                  if (ConversationActivity.instance!=null){
                	  ConversationActivity.instance.startActivity(intent);
                  }
        	}else{
        		//跳转h5页面
              Intent intent = new Intent(context, WebViewActivity.class);
              intent.putExtra("url", content.getUrl());
              if (ConversationActivity.instance!=null){
            	  ConversationActivity.instance.startActivity(intent);
              }
        	}
		} catch (Exception e) {
		}
       
       
    }
 
    @Override
    public void onItemLongClick(View view, int position, HouseMessageContent content, UIMessage message) {
 
    }
}
