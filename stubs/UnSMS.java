import java.io.IOException;

/**
 * Stand-in for the carrier's SMS gateway that SmsSender sends the paid
 * activation through. It is billing and is not rebuilt: send fails, so
 * nothing is paid, unless a test's own call set delivering.
 */
public final class UnSMS {

    /** Set only by a test's own call. */
    static boolean delivering = false;
    /** Address and text of the last message delivered. */
    static String delivered;

    public static final class SmsConnector {

        public static SmsConnection open(String address) {
            return new SmsConnection();
        }
    }

    public static final class SmsConnection {

        public SmsTextMessage newMessage(String type) {
            return new SmsTextMessage();
        }

        public void send(SmsTextMessage message) throws IOException {
            if (!delivering) {
                throw new IOException("no SMS gateway: message not sent");
            }
            delivered = message.address + " " + message.text;
        }

        public void close() throws IOException {
        }
    }

    public static final class SmsTextMessage {

        String address;
        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
