/*
 * ServiceConnection that lets a caller wait on connectedLatch until the service connects or
 * returns a null binding, then read binder. In the null-binding case binder stays null.
 */
package analytics

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceBinderConnection : ServiceConnection {
    val connectedLatch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceDisconnected(name: ComponentName) = Unit

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }
}
