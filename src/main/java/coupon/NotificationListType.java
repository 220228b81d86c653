/*
 * Gson type token for LinkedList<Notification>; CampaignPageCallback parses each page's data array
 * with it.
 */
package coupon;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

class NotificationListType extends TypeToken<LinkedList<Notification>> {
    public NotificationListType() {}
}
