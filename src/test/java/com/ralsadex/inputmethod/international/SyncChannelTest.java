/*
 * Checks that the SyncChannel and ITaskCallback interfaces carry calls through a Parcel. Each stub
 * is wrapped in a binder that refuses a local lookup, so asInterface returns a Proxy, and every
 * call is marshalled and then unmarshalled by the stub's onTransact. A callback is sent across the
 * same way, and the service calls it back during delAllChannels.
 */
package com.ralsadex.inputmethod.international;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvinput.server.ITaskCallback;
import com.ralsadex.tvinput.server.SyncChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/**
 * The channel-sync interfaces carry calls through their Proxy and Stub.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncChannelTest {

    /**
     * A binder that is not local, so that asInterface gives a Proxy: each call is parcelled and
     * unparcelled by the stub's onTransact.
     */
    private static IBinder remote(Binder stub) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // With no local interface, asInterface cannot hand back the stub itself and builds
                // a Proxy instead.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The proxy has just written the arguments, leaving the position after them.
                // Rewinding lets the stub read them from the start.
                data.setDataPosition(0);
                // onTransact is protected on the stub, so it is called by reflection with its
                // exact parameter types.
                return ReflectionHelpers.callInstanceMethod(stub, "onTransact", ClassParameter.from(int.class, code),
                        ClassParameter.from(Parcel.class, data), ClassParameter.from(Parcel.class, reply),
                        ClassParameter.from(int.class, flags));
            }
        };
    }

    @Test
    public void proxyAndStubCarryTheCalls() throws Exception {
        List<String> received = new ArrayList<>();
        SyncChannel.Stub service = new SyncChannel.Stub() {
            // Set by registerCallback. delAllChannels calls it, so registration must come first or
            // the call hits null.
            private ITaskCallback callback;

            @Override
            public void doChSync(String ch, String py, String infoType) {
                received.add(ch + "/" + py + "/" + infoType);
            }

            @Override
            public int delAllChannels() throws RemoteException {
                callback.getResult("all", "deleted", "3");
                return 3;
            }

            @Override
            public void registerCallback(ITaskCallback callback) {
                this.callback = callback;
            }

            @Override
            public void unregisterCallback(ITaskCallback callback) {
                this.callback = null;
            }
        };
        ITaskCallback.Stub callback = new ITaskCallback.Stub() {
            @Override
            public void getResult(String ch, String expr, String symbol) {
                received.add(ch + "=" + expr + symbol);
            }
        };
        SyncChannel channel = SyncChannel.Stub.asInterface(remote(service));
        // Not the same object, so the calls below go through the Proxy and Parcels.
        assertNotSame(service, channel);

        channel.doChSync("CNN", "cnn", "news");
        // The callback is wrapped as a remote binder too, so the service's getResult call also
        // crosses a Proxy.
        channel.registerCallback(ITaskCallback.Stub.asInterface(remote(callback)));
        assertEquals(3, channel.delAllChannels());
        // The order is the sync call first, then the callback fired inside delAllChannels, whose
        // return value 3 also came back through the reply Parcel.
        assertEquals(List.of("CNN/cnn/news", "all=deleted3"), received);
    }
}
