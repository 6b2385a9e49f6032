/**
 * Holds the game's display text in static fields that other screens read directly. The constructor
 * sets every field to its localized string and overwrites the menu arrays in place, so their
 * lengths stay fixed (two pause items, which GameScreen wraps against). It then wraps the help
 * text into helpLines with the menu font, so Fonts.menuFont and GameCanvas.screenWidth must be
 * ready before it runs.
 */
public final class GameStrings {

	static int	language;

	static String			stageTitle;

	static String	startLabel;

	static String	retryMessage;

	static String	helpTitle;

	private static String	helpText;

	/**
	 * These entries are placeholders until the constructor replaces each one.
	 */
	static String[]			mainMenuItems		= { "1", "2", "3", "4"};

	static String[]			pauseMenuItems		= { "1", "2"};

	static String[]			soundMenuItems		= { "1", "2"};

	/**
	 * Empty until the constructor wraps the help text.
	 */
	static String[]			helpLines	= new String[0];

	public GameStrings(int total) {
		language = 0;
		stageTitle = "MÀN";
		startLabel = "BẮT ĐẦU";
		retryMessage = "Hãy thử lại !!!";
		helpTitle = "HƯỚNG DẪN";
		helpText = "Trong game bạn vào vai ông chủ của một vườn táo với những quả táo chính mọng. Nhưng bạn cần phải tiêu diệt hết những quái vật phá hoại để bảo vệ khu vườn của mình. Hãy ném những viên thuốc vào các quái vật để tiêu diệt chúng. Sử dụng phím 4 để qua trái phím 6 để qua phải và phím 5 khi bạn cần ném thuốc. Khi bạn có được các vật phẩm hỗ trợ trong kho thì bạn có thể dùng chúng để giúp mình. Phím 1 để dùng lửa làm tiêu hao sinh lực quái vật. Phím 2 là hơi lạnh làm quái vật chậm lại. Nếu nhấn phím 3 thì bạn sẽ cản đường chúng bằng 1 quả táo hư. Phím 7 dùng để phục hồi sức khỏe cho cây táo nếu đã bị quái vật phá hoại. Phím 8 sẽ giúp bạn tạo ra 1 cổ máy tự động ném các viên thuốc vào quái vật. Phím 9 sẽ tiêu diệt hết các quái vật bằng những quả cầu lửa. Hãy cố gắng nhé!";
		mainMenuItems[0] = "CHƠI MỚI";
		mainMenuItems[1] = "CHƠI TIẾP";
		mainMenuItems[2] = "HƯỚNG DẪN";
		mainMenuItems[3] = "GAME KHÁC";
		pauseMenuItems[0] = "Tiếp tục";
		pauseMenuItems[1] = "Trở về";
		soundMenuItems[0] = "Tắt âm thanh";
		soundMenuItems[1] = "Bật âm thanh";

		// Wraps the help text to the screen width less 80 pixels.
		helpLines = Fonts.menuFont.wrap(helpText,
			GameCanvas.screenWidth - 80);
	}

}
