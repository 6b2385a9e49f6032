/*
 * Runnable that sends one text message through the UnSMS connector. It logs the outcome, runs the
 * callback only on success, and then closes the connection whether the send succeeded or failed.
 */
import java.io.IOException;

final class SmsSender
        implements Runnable {

    private final String address;
    private final String text;
    private final Updatable callback;

    SmsSender(String address, String text, Updatable callback) {
        this.address = address;
        this.text = text;
        this.callback = callback;
    }

    public final void run() {

        // Declared outside the try so the connection can be closed after a failure too.
        UnSMS.SmsConnection conn = null;
        try {
            conn = (UnSMS.SmsConnection) UnSMS.SmsConnector.open(address);
            UnSMS.SmsTextMessage msg = (UnSMS.SmsTextMessage) conn.newMessage("text");
            msg.setAddress(address);
            msg.setPayloadText(text);
            conn.send(msg);
            System.out.println("|" + text + "|" + address);
            System.out.println("Send SMS OK");
            // Runs on this sender thread, and only after send returns without throwing. A failure
            // is only logged, and the callback is skipped.
            callback.update();
        } catch (Exception e) {
            System.out.println("Send SMS Fail!");
            System.out.println(e);
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (IOException e) {
                System.out.println("error close: " + e);
            }
        }

    }
}
