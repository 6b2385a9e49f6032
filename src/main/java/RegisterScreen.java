/*
 * Shows a white screen with the wrapped paid-activation prompt and two soft-key labels. Key 13
 * closes the app. Key 5 starts a background thread that sends "TEAM BUY " plus serviceCode by SMS,
 * and a SaveExitCallback runs only if the send succeeds.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;

public final class RegisterScreen {

    /**
     * Assigned in the static block at the end of the class. That block runs at class
     * initialization, before any instance field initializer such as message uses font.
     */
    private static Fonts font;
    private String version= "5.000";
    public int serviceCode = 99;
    private String prompt = "Để chơi game bạn cần phải gửi tin nhắn kích hoạt tốn phí " + version +".";
    /**
     * Wraps the prompt to half the screen width plus 10 pixels.
     */
    private String[] message = font.wrap(prompt, GameCanvas.screenWidth / 2 + 10);

    public RegisterScreen() {
        super();
    }

    public final void render(Graphics g) {
        // 16777215 is 0xFFFFFF, so the whole screen is cleared to white.
        g.setColor(16777215);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < message.length; ++i) {
            // Lines are centred, start a third of the way down, and are spaced by the font height
            // plus 5 pixels.
            RegisterScreen.font.drawString(g, message[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 3 + i * (RegisterScreen.font.getHeight() + 5), 3);
        }
        RegisterScreen.font.drawString(g, "Kích hoạt", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - RegisterScreen.font.getHeight() - 5, 3);
        RegisterScreen.font.drawString(g, "Thoát", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - RegisterScreen.font.getHeight() - 5, Graphics.RIGHT);
    }

    public final void handleInput() {
        if (GameCanvas.justPressed[13]) {
            GameCanvas.justPressed[13] = false;
            try {
                TMidlet.instance.destroyApp(true);
            } catch (MIDletStateChangeException e1) {
                e1.printStackTrace();
            }
        }
        if (GameCanvas.justPressed[5]) {
            GameCanvas.justPressed[5] = false;
            String s = "TEAM BUY " + serviceCode;
            String addr = "sms://6555";
            final Updatable callback = new SaveExitCallback(this);
            // Sending runs on its own thread so the blocking SMS call does not stall input
            // handling.
            new Thread(new SmsSender(addr, s, callback)).start();
        }
    }
    static {
        RegisterScreen.font = Fonts.regular;
    }
}
