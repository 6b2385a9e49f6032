import javax.microedition.rms.RecordStore;

public final class RecordReader {

	public RecordReader() {
	}

	public static byte[] readRecord(String s) {
		RecordStore r;
		try {
			r = RecordStore.openRecordStore(s, false);
			byte[] data = r.getRecord(1);
			r.closeRecordStore();
			return data;
		} catch (Exception err) {
			return null;
		}
	}
}
