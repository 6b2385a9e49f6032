/*
 * Packs int arrays into bytes and keeps a single record, id 1, in a named RMS store. Errors never
 * propagate: loading returns null and saving only prints a message.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {

    /**
     * DataOutputStream writes each int as 4 big-endian bytes, so three values give 12 bytes. Any
     * exception returns null.
     */
    public static byte[] intsToBytes(int[] values) {
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < values.length; ++i) {
                dos.writeInt(values[i]);
            }
            final byte[] data = baos.toByteArray();
            dos.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static final byte[] loadRecord(String name) {
        try {
            // Opening with createIfNecessary false throws when the store does not exist. That case
            // is caught, printed, and null is returned.
            RecordStore store = RecordStore.openRecordStore(name, false);
            final byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            System.out.println("rms '" + name + "' not found!");
            return null;
        }
    }

    public static final void saveRecord(byte[] data, String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            int id = 1;
            // The first save into an empty store adds a record, which becomes id 1 in a new store.
            // Later saves overwrite record 1 in place.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(id, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("save rms '" + name + "' error!");
        }
    }
}
