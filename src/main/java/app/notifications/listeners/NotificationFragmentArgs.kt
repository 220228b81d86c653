/*
 * Holds the navigation argument for the notification screen and rebuilds it from a Bundle.
 * fromBundle reads the notification_id key and throws IllegalArgumentException when the key is
 * absent or its value is null, so every instance it returns has a non-null id.
 */
package app.notifications.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NotificationFragmentArgs(
  public val notificationId: String
) : NavArgs {

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
      bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
      val __notificationId : String?
      if (bundle.containsKey("notification_id")) {
        __notificationId = bundle.getString("notification_id")
        if (__notificationId == null) {
          throw IllegalArgumentException("Argument \"notification_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"notification_id\" is missing and does not have an android:defaultValue")
      }
      return NotificationFragmentArgs(__notificationId)
    }
  }
}
