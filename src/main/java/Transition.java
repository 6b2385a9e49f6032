import javax.microedition.lcdui.Graphics;

public final class Transition {
	private boolean showMessage=false;
	static boolean soundOn=false;
	/** Radius of the clip that reveals the logo */
	private int radius;
	private int frameIndex;
	private int selectedOption=0;
	private int tick;
	/** Logo sprite row shown at each frame */
	private int[] logoFrames;
	public Transition() {
		logoFrames=new int[] { 4, 4, 4,4, 4,4, 4,4, 4,4, 4,4, 4,4, 4,4, 3,3, 2,2, 1,1, 0,0, 0 };
	}

	public final void render(Graphics g) {
		for (int x = 0; x <= GameCanvas.screenWidth; x += 128) {
			for (int y = 0; y <= GameCanvas.screenHeight; y += 128) {
				g.drawImage(Sprites.imgLogoBackground, x, y, 0);
			}
		}
		g.drawImage(Sprites.imgAppleShadow,GameCanvas.screenWidth/2,GameCanvas.screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
		if(!showMessage) {
			g.setClip(GameCanvas.screenWidth/2-radius,GameCanvas.screenHeight/2-radius, 2*radius, 2*radius);
			g.drawRegion(Sprites.imgLogo,0,51*logoFrames[frameIndex],71,51,0,GameCanvas.screenWidth/2,GameCanvas.screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
		}else {
			g.fillRoundRect(GameCanvas.screenWidth/2-45,GameCanvas.screenHeight/2,90,20, 10, 10);
			Fonts.plain.drawString(g,GameStrings.soundMenuItems[selectedOption],GameCanvas.screenWidth/2,GameCanvas.screenHeight/2+2,Graphics.HCENTER|Graphics.VCENTER);
			if(tick%3!=0) {
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15,5, GameCanvas.screenWidth/2-55, GameCanvas.screenHeight/2+1, 0);
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15,6, GameCanvas.screenWidth/2+42, GameCanvas.screenHeight/2+1, 0);
			}else {
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15,5, GameCanvas.screenWidth/2-55, GameCanvas.screenHeight/2+1, 0);
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15,6, GameCanvas.screenWidth/2+42, GameCanvas.screenHeight/2+1, 0);
			}
		}
	}

	public final void update() {
		tick++;
		if (radius < 40) {
			radius++;
		} else {
			frameIndex++;
		}
		if (frameIndex > logoFrames.length - 2) {
			showMessage = true;
		}
		if(showMessage) {
			// key slots: 4 left, 6 right, 5 fire
			if(GameCanvas.held[4] || GameCanvas.justPressed[4]) {
				GameCanvas.justPressed[4]=false;
				selectedOption--;
				GameCanvas.clearKeys();
			}else if(GameCanvas.held[6] || GameCanvas.justPressed[6]) {
				GameCanvas.justPressed[6]=false;
				selectedOption++;
				GameCanvas.clearKeys();
			}else if(GameCanvas.held[5]) {
				if(selectedOption==1) soundOn=true;
				GameCanvas.screenState=2;
				GameCanvas.clearKeys();
			}
			if(selectedOption>GameStrings.soundMenuItems.length-1) {
				selectedOption=0;
			}else if(selectedOption<0) {
				selectedOption=GameStrings.soundMenuItems.length-1;
			}
		}
	}

}
