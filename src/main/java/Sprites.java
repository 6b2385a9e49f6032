import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Sprites {
	static Image imgTree;
	static Image imgPlayer;
	static Image imgBullet;
	static Image imgGun;
	static Image imgFire;
	static Image imgWater;
	static Image imgApple;
	static Image imgWheel;
	static Image imgBackground;
	static Image imgFlower;
	static Image imgGold;
	static Image imgItem;
	static Image imgSpider;
	static Image imgEgg;
	static Image imgRain;
	static Image imgSnake;
	static Image imgNet;
	static Image imgInk;
	static Image imgQueen;
	static Image imgAncient;
	static Image imgDust;
	static Image imgRedApple;
	static Image imgFrame;
	static Image imgChest;
	static Image imgVietnam;
	static Image imgIllustration;
	static Image imgLogo;
	static Image imgLogoBackground;
	static Image imgAppleShadow;
	static Image imgMenu;
	static Image imgPointer;
	static Image imgSubMenu;
	static Image imgNestShadow;
	static Image imgBigShadow;

	public Sprites() {
		try {
			imgTree = Image.createImage("/caytao.png");
			imgPlayer = Image.createImage("/nhanvat.png");
			imgBullet = Image.createImage("/dan2.png");
			imgGun = Image.createImage("/sung.png");
			imgFire = Image.createImage("/lua.png");
			imgWater = Image.createImage("/nuoc.png");
			imgApple = Image.createImage("/tao.png");
			imgWheel = Image.createImage("/banhxe.png");
			imgBackground = Image.createImage("/nen.png");
			imgFlower = Image.createImage("/hoa.png");
			imgGold = Image.createImage("/gold.png");
			imgItem = Image.createImage("/item.png");
			imgSpider = Image.createImage("/nhen.png");
			imgEgg = Image.createImage("/trung.png");
			imgRain = Image.createImage("/mua.png");
			imgSnake = Image.createImage("/ran.png");
			imgNet = Image.createImage("/ret.png");
			imgInk = Image.createImage("/muc.png");
			imgQueen = Image.createImage("/nuhoang.png");
			imgAncient = Image.createImage("/codai.png");
			imgDust = Image.createImage("/bui.png");
			imgRedApple = Image.createImage("/taodo.png");
			imgFrame = Image.createImage("/khung.png");
			imgChest = Image.createImage("/trove.png");
			imgVietnam = Image.createImage("/viet.png");
			imgIllustration = Image.createImage("/anh.png");
			imgLogo = Image.createImage("/logo.png");
			imgLogoBackground = Image.createImage("/nenlogo.png");
			imgAppleShadow=Image.createImage("/bongtao.png");
			imgMenu=Image.createImage("/menu.png");
			imgPointer=Image.createImage("/dinh.png");
			imgSubMenu=Image.createImage("/menucon.png");
			imgNestShadow=Image.createImage("/bongnho.png");
			imgBigShadow=Image.createImage("/bongto.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
