/*
 * Runs after a successful activation SMS. It sets regCode to 1 and stores it as one byte in the
 * store named "reg" plus serviceCode, for example "reg99", as record 1. It then destroys the app.
 */
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

final class SaveExitCallback
        extends Updatable {

    private RegisterScreen owner;

    SaveExitCallback(RegisterScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        GameCanvas.regCode = 1;

        String name = "reg" + owner.serviceCode;
        int id = 1;
        byte[] data = new byte[]{(byte) GameCanvas.regCode};
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Record 1 is overwritten if it already exists, otherwise a record is added. Store
            // errors are ignored and the exit is still attempted.
            if (store.getNumRecords() > 0) {
                store.setRecord(id, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
        try {
            TMidlet.instance.destroyApp(true);
        } catch (MIDletStateChangeException e1) {
            e1.printStackTrace();
        }
    }
}
