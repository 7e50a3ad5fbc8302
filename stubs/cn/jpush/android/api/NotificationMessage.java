// Stands in for JPush Android's cn.jpush.android.api.NotificationMessage (not served): a push notification as
// JPushMessageReceiver gets it; the extras are the JSON text sent with the push.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
