// Stands in for RongCloud IM's io.rong.push.notification.PushNotificationMessage (not served): a push notice.
package io.rong.push.notification;

public class PushNotificationMessage {
}
