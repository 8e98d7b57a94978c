/*
 * Binder callback that, on connect, stores the IAlixPay proxy on the host under the host's lock
 * and wakes one waiting thread, and clears the proxy on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public class PayServiceConnection implements ServiceConnection {
    public final AlixPayClient host;

    public PayServiceConnection(AlixPayClient host) {
        this.host = host;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (host.lock) {
            // Setting the proxy inside the lock lets the woken thread see it.
            host.alixPay = IAlixPay.Stub.asInterface(service);
            // Wake up the thread waiting for the service to bind.
            host.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        host.alixPay = null;
    }
}
