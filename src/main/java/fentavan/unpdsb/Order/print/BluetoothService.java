/*
 * Keeps at most one Bluetooth printer connection and reports each step to a handler supplied by
 * the caller. connect() closes whatever is open, starts a ConnectThread that opens an RFCOMM
 * socket off the calling thread, and sets the state to connecting. The thread then calls back
 * connected() or connectionFailed(), and both ignore it if a later connect() has replaced it. Once
 * connected, write() and the alignment helpers send bytes through the socket's output stream, and
 * a failed write tears the connection down. State, socket, stream and current thread are shared
 * between threads and guarded by this object's monitor.
 */
package fentavan.unpdsb.Order.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Connects to a Bluetooth receipt printer over the serial port profile and sends it bytes.
 * Progress goes to the handler: what 1 with the new state in arg1, what 4 with the device name
 * under "device_name", what 5 with a message under "toast".
 */
public class BluetoothService {
    /**
     * These values reach the handler in arg1 of a state-change message, and receivers compare
     * against the numbers directly.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_DEVICE_NAME = 4;
    private static final int MESSAGE_TOAST = 5;
    private static final String DEVICE_NAME = "device_name";
    private static final String TOAST = "toast";

    /**
     * Well-known UUID of the serial port profile; createRfcommSocketToServiceRecord connects only
     * to a device advertising it.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** ESC a n: align the following lines left (0), centred (1) or right (2). */
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0x00};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] ALIGN_RIGHT = {0x1B, 0x61, 0x02};

    private final BluetoothAdapter adapter;
    private final Handler handler;
    /**
     * Read and written under this object's lock; write() checks it before sending.
     */
    private int state;
    /**
     * The attempt in progress, or null; callbacks compare against it to recognise a thread that a
     * newer connect() has superseded.
     */
    private ConnectThread connectThread;
    private BluetoothSocket socket;
    /**
     * Set only in connected() and cleared together with the socket by closeConnection().
     */
    private OutputStream outputStream;

    public BluetoothService(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
        this.state = STATE_NONE;
    }

    /**
     * Each change is posted to the handler so the UI hears every transition; arg2 is unused (-1).
     */
    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Drops any current connection and connects to device in the background.
     */
    public synchronized void connect(BluetoothDevice device) {
        // Closing first cancels an earlier thread, and its late callback is then discarded by the
        // identity check.
        closeConnection();
        connectThread = new ConnectThread(device);
        connectThread.start();
        // State is set after start(), but connected() and connectionFailed() need the same lock
        // that this method holds, so the thread's callback cannot land before connecting is
        // posted.
        setState(STATE_CONNECTING);
    }

    /**
     * Runs on the connect thread. If getOutputStream throws, connectThread still matches, so run()
     * closes the socket and reports through connectionFailed.
     */
    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) throws IOException {
        if (thread != connectThread) {
            // A newer connect() replaced this attempt.
            socket.close();
            return;
        }
        this.socket = socket;
        this.outputStream = socket.getOutputStream();
        connectThread = null;
        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        // The name message is queued before state 3, so a handler that prints on state 3 has
        // already shown the device name.
        setState(STATE_CONNECTED);
    }

    private synchronized void connectionFailed(ConnectThread thread, String text) {
        // A failure from a replaced attempt must not close the connection that the newer attempt
        // owns.
        if (thread != connectThread) {
            return;
        }
        closeConnection();
        sendToast(text);
        setState(STATE_NONE);
    }

    private void sendToast(String text) {
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Works from any state: each step checks for null, and close errors are swallowed because the
     * socket is being discarded.
     */
    private synchronized void closeConnection() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        outputStream = null;
    }

    /**
     * Drops the connection and any connect in progress.
     */
    public synchronized void stop() {
        closeConnection();
        // The field is set directly, so unlike the other transitions no message reaches the
        // handler.
        state = STATE_NONE;
    }

    /**
     * Sends the bytes to the printer. Does nothing unless connected.
     */
    public void write(byte[] out) {
        OutputStream stream;
        // Only the stream reference is taken under the lock; the blocking write happens outside
        // it, so connect() or stop() are not held up by a slow printer.
        synchronized (this) {
            if (state != STATE_CONNECTED || outputStream == null) {
                return;
            }
            stream = outputStream;
        }
        try {
            stream.write(out);
        } catch (IOException e) {
            synchronized (this) {
                closeConnection();
            }
            sendToast("蓝牙连接已断开");
            setState(STATE_NONE);
        }
    }

    public void printLeft() {
        write(ALIGN_LEFT);
    }

    public void printCenter() {
        write(ALIGN_CENTER);
    }

    public void printRight() {
        write(ALIGN_RIGHT);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket connectingSocket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            if (adapter != null) {
                // An ongoing device scan slows an RFCOMM connect, so discovery is cancelled first.
                adapter.cancelDiscovery();
            }
            try {
                connectingSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                connectingSocket.connect();
                connected(this, connectingSocket, device);
            } catch (IOException | SecurityException e) {
                if (connectingSocket != null) {
                    try {
                        connectingSocket.close();
                    } catch (IOException ignored) {
                    }
                }
                connectionFailed(this, "无法连接设备");
            }
        }

        /**
         * Closing the socket from another thread makes a blocked connect() throw, sending run()
         * into its failure path. That callback is dropped because closeConnection has already
         * nulled connectThread under the same lock.
         */
        void cancel() {
            if (connectingSocket != null) {
                try {
                    connectingSocket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
