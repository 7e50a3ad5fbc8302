/*
 * Every row holds both a plain TextView and an inflated card inside one LinearLayout. bindView
 * shows one and hides the other. getHouse is the single parser used by binding, summaries and
 * clicks: it finds Define.house_msg_tag, parses the JSON after it, and returns null on failure,
 * which every caller treats as plain text. The context captured in newView is kept in a field and
 * reused for summaries and click intents.
 */
package com.cyviro.xs.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.HouseResourceDetailActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ChatHouseEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 文本消息的显示。ConversationActivity 把房源卡片当文本发出："xfj_ext_type" 后接 ChatHouseEntity 的 JSON；
 * 这样的消息画成卡片（标题、副标题、图片），其余的照原文显示。
 */
@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    /**
     * Filled once in newView and stored as the row's tag, so bindView can reach the child views
     * without searching for them again.
     */
    class ViewHolder {
        TextView text;
        View card;
        TextView title;
        TextView subTitle;
        ImageView imageView;
    }

    /**
     * Set only by newView, so it is null until the first row is built. getContentSummary falls
     * back to GlobalApplication.CONTEXT; onItemClick does not.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        LinearLayout view = new LinearLayout(context);
        ViewHolder holder = new ViewHolder();
        holder.text = new TextView(context);
        // The parent is passed with attachToRoot false so the card gets LinearLayout params. It is
        // then added explicitly after the text view.
        holder.card = LayoutInflater.from(context).inflate(R.layout.rong_house_message_item, view, false);
        holder.title = (TextView) holder.card.findViewById(R.id.project_title);
        holder.subTitle = (TextView) holder.card.findViewById(R.id.project_type);
        holder.imageView = (ImageView) holder.card.findViewById(R.id.item_img);
        view.addView(holder.text);
        view.addView(holder.card);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Sent messages get the right-hand bubble; any other direction gets the left one.
        view.setBackgroundResource(message.getMessageDirection() == Message.MessageDirection.SEND
                ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        ChatHouseEntity house = getHouse(content);
        if (house == null) {
            // Both visibilities are set on every bind because a view built by newView can be bound
            // again to a different message. A row that once showed a card would otherwise keep
            // showing it.
            holder.text.setVisibility(View.VISIBLE);
            holder.card.setVisibility(View.GONE);
            holder.text.setText(content.getContent());
        } else {
            holder.text.setVisibility(View.GONE);
            holder.card.setVisibility(View.VISIBLE);
            holder.title.setText(house.title);
            holder.subTitle.setText(house.subTitle);
            // Loads the card image through GlideUtil, with house.image as the source.
            GlideUtil.getInstance().loadImage(house.image, holder.imageView);
        }
    }

    /**
     * A card is summed up as the text before the marker plus the card kind, as the conversation list
     * shows it.
     */
    @Override
    public Spannable getContentSummary(TextMessage data) {
        // Null content becomes an empty string, so the summary is never built from null.
        String text = data.getContent() == null ? "" : data.getContent();
        ChatHouseEntity house = getHouse(data);
        if (house == null) {
            return new SpannableString(text);
        }
        // A non-null house guarantees the marker is present, so indexOf is not -1. Example: "See
        // this" + marker + JSON becomes "See this" followed by the card-kind string.
        String head = text.substring(0, text.indexOf(Define.house_msg_tag));
        // The second-hand-house label is the default for any extType other than the three checked
        // below, including null.
        int kind = R.string.second_house_rong_message;
        if ("newHouse".equals(house.extType)) {
            kind = R.string.new_house_rong_message;
        } else if ("esfCooperation".equals(house.extType)) {
            kind = R.string.coorperation_rong_message;
        } else if ("customer".equals(house.extType)) {
            kind = R.string.customer_rong_message;
        }
        // Falls back to the application context when no row has been created yet.
        Context ctx = context != null ? context : GlobalApplication.CONTEXT;
        return new SpannableString(head + ctx.getResources().getString(kind));
    }

    /**
     * A card with salesId and agentId opens that house; any other card opens its url.
     */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        ChatHouseEntity house = getHouse(content);
        // Intents are started from the open conversation screen. Without it, the click is ignored.
        if (house == null || ConversationActivity.instance == null) {
            return;
        }
        Intent intent;
        // Both ids must be non-empty to open the house. Example: a salesId with an empty agentId
        // opens house.url in the web view instead.
        if (StringUtil.notEmpty(house.salesId) && StringUtil.notEmpty(house.agentId)) {
            intent = new Intent(context, HouseResourceDetailActivity.class);
            intent.putExtra("salesId", house.salesId);
            intent.putExtra("agentId", house.agentId);
        } else {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", house.url);
        }
        ConversationActivity.instance.startActivity(intent);
    }

    /**
     * The card carried by the message, or null for plain text or an unreadable card.
     */
    private ChatHouseEntity getHouse(TextMessage content) {
        String text = content.getContent();
        // Plain text, or null content, returns early without attempting to parse.
        if (text == null || !text.contains(Define.house_msg_tag)) {
            return null;
        }
        try {
            // Parses everything after the first marker. Any exception, such as malformed JSON,
            // yields null, so a broken card shows its raw text.
            return JSONHelper.parseObject(text.substring(text.indexOf(Define.house_msg_tag) + Define.house_msg_tag.length()),
                    ChatHouseEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
