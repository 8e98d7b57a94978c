/*
 * Binds the pay service in the package named below, waits until it is connected, sends one order
 * and unbinds. pay blocks on lock until alixPay is non-null, so whatever sets that field must
 * notify on lock. Because pay blocks, it must not run on the thread that would deliver the
 * connection.
 */
package unnamed;

import android.content.*;

import com.alipay.android.app.*;

public class AlixPayClient {
    public final Object lock = new Object();
    public IAlixPay alixPay;
    private final Context context;

    public AlixPayClient(Context context) {
        this.context = context;
    }

    /** Off the main thread, where the service connects. Null when it can't be bound. */
    public String pay(String orderInfo) throws InterruptedException {
        PayServiceConnection connection = new PayServiceConnection(this);
        // Setting a package makes the bind explicit. False means no service could be bound, and
        // pay returns null without waiting.
        if (!context.bindService(new Intent(IAlixPay.class.getName()).setPackage("com.eg.android.AlipayGphone"), connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            synchronized (lock) {
                // The loop covers spurious wakeups and a notify that came before the field was
                // set. There is no timeout, and an interrupt ends the wait with
                // InterruptedException.
                while (alixPay == null) {
                    lock.wait();
                }
            }
            return alixPay.pay(orderInfo);
        } finally {
            // Runs whether pay returned or threw, so the next call starts unbound and waits for a
            // new connection.
            context.unbindService(connection);
            alixPay = null;
        }
    }
}
