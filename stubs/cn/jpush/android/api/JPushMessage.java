// Stands in for JPush Android's cn.jpush.android.api.JPushMessage (not served): a message the push SDK hands to
// JPushMessageReceiver. The stand-in SDK receives nothing, so none is ever made by it.
package cn.jpush.android.api;

public class JPushMessage {
}
