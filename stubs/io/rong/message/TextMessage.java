// Stands in for RongCloud IM's io.rong.message.TextMessage (not served): a plain text message body.
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        // Gives the raw UTF-8 text; RongCloud's TextMessage encodes a JSON object holding the
        // content.
        return content == null ? new byte[0] : content.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
