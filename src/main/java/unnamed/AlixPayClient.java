package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.alipay.android.app.IAlixPay;

/**
 * Pays an order through the Alipay app's service.
 */
public class AlixPayClient {
    public static final String ACTION = IAlixPay.class.getName();
    public static final String PACKAGE = "com.eg.android.AlipayGphone";

    public final Object lock = new Object();
    public IAlixPay alixPay;
    private final Context context;

    public AlixPayClient(Context context) {
        this.context = context;
    }

    /** Off the main thread only: waits there for the service to bind. Null when it cannot be bound. */
    public String pay(String orderInfo) throws InterruptedException, RemoteException {
        PayServiceConnection connection = new PayServiceConnection(this);
        if (!context.bindService(new Intent(ACTION).setPackage(PACKAGE), connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            synchronized (lock) {
                while (alixPay == null) {
                    lock.wait();
                }
            }
            return alixPay.pay(orderInfo);
        } finally {
            context.unbindService(connection);
        }
    }
}
