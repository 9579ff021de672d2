/*
 * Builds a menu panel that slides vertically: a pad, a logo, a hidden header button and seven
 * buttons, which are also registered with the button manager for touches. showMenu() picks the
 * logo frame and how many buttons to show, then starts a slide up from the hidden position.
 * menuRun() must be called each frame to move the panel by spdy toward inity or endy; on arrival
 * it snaps exactly into place, and after a slide in it notifies the parent.
 */
package engine.gamecode;

import engine.bitmap.CButtonManager;
import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.data.CData;
import engine.frame.info.CDisplay;
import engine.gamecode.res.CMotionData;

public class CMenu {

	public static final int MS_SHOW = 0, MS_HIDE = 1, MS_GO_SHOW = 2,
			MS_GO_HIDE = 3;

	CGameContent parent;

	CMotion[] btn = new CMotion[8];

	/**
	 * inity is the shown position and endy the hidden position below the screen.
	 */
	int x = 0, y = 0, initx = 0, inity = 0, endx = 0, endy = 0;
	int spdx = 0, spdy = 45;
	int menuState = MS_HIDE;
	long ctime = 0, ptime = 0;
	/**
	 * 0 to 4 select the logo frame and the CData button list in showMenu().
	 */
	int menuStyle = 1;

	CMotionManager mm;
	CButtonManager bm;


    CMotion pad;
	CMotion logo;

	public CMenu(CMotionManager mms, CButtonManager bms) {
		mm = mms;
		bm = bms;

		x = CDisplay.getTopLeftX();
		y = CDisplay.getTopLeftY() + (int) (139 * CDisplay.getScaleX());

		initx = x;
		inity = y;

		// -----------------

		pad = new CMotion(CView.loadRs.pad);
		pad.setPos(x, y);
		mm.add(pad);

		// ---------

		logo = new CMotion(CView.loadRs.title, CMotionData.mo_title);
		logo.setPos(x, y + -139 * CDisplay.getScaleX());
		mm.add(logo);

		// ------------------------------------------------

		btn[0] = new CMotion(CView.loadRs.padhead, CMotionData.mo_btn);
		btn[0].setPos(x + (int) (168 * CDisplay.getScaleX()),
				y - btn[0].getHeight() + (int) (-139 * CDisplay.getScaleX()));
		btn[0].hide();
		mm.add(btn[0]);

		// -------------

		int y1 = (int) btn[0].getY();
		int y2 = (int) (CDisplay.getCurScreenHei() - btn[0].getHeight());
		// endy moves the panel so that btn[0]'s top lands at screen height minus its height plus
		// 1, which leaves the pad and buttons below it.
		int sum = y2 - y1;

		endx = x;
		endy = y + sum + 1;

		// ----------------------------------------------------------

		int sumx = (int) ((int) (120 * CDisplay.getScaleX()) + pad.getX());
		int sumy = (int) (100 * CDisplay.getScaleX());

		for (int i = 1; i < btn.length; i++) {
			btn[i] = new CMotion(CView.loadRs.btn, CMotionData.mo_btn);

			// Buttons sit 60 scaled units apart: at scale 1, btn[1] is at pad y + 160 and btn[7]
			// at pad y + 520.
			int sy = i * 60;
			sy = (int) (sy * CDisplay.getScaleX());

			btn[i].setPos(sumx, pad.getY() + sumy + sy);
			mm.add(btn[i]);

			bm.add(btn[i]);
		}

		// ------------------

		showMenu(1, null);
	}

	/**
	 * Recomputes every child from x/y with the same offsets the constructor uses, so the two must
	 * change together.
	 */
	public void setPos(int xs, int ys) {
		x = xs;
		y = ys;

		btn[0].setPos(x + (int) (168 * CDisplay.getScaleX()),
				y - btn[0].getHeight() + (int) (-139 * CDisplay.getScaleX()));
		pad.setPos(x, y);
		logo.setPos(x, y + -139 * CDisplay.getScaleX());

		// -----------

		int sumx = (int) ((int) (120 * CDisplay.getScaleX()) + pad.getX());
		int sumy = (int) (100 * CDisplay.getScaleX());

		for (int i = 1; i < btn.length; i++) {
			int sy = i * 60;
			sy = (int) (sy * CDisplay.getScaleX());

			btn[i].setPos(sumx, pad.getY() + sumy + sy);
		}
	}

	public void menuRun() {
		switch (menuState) {
		case MS_GO_SHOW:

			// The slide moves 45 per call, may overshoot, and then snaps to inity, after which the
			// parent is told.
			if (y > inity) {
				y -= spdy;
				setPos(x, y);
			} else {
				setPos(initx, inity);
				menuState = MS_SHOW;

				if (parent != null)
					parent.menuok();
			}

			ptime = ctime;

			break;
		case MS_GO_HIDE:

			if (y < endy){
				y += spdy;
				setPos(x, y);
			}else{
				setPos(endx, endy);
				menuState = MS_HIDE;
			}
			
			ptime = ctime;		
			
			break;
		}
	}

	public void hideMenu() {
		menuState = MS_GO_HIDE;
	}

	public void showMenu(int ms, CGameContent parents) {

		// The parent is adopted only while the menu is shown; the constructor's call passes null.
		// A shown menu jumps to the hidden position so that it slides in again.
		if (menuState == MS_SHOW) {
			if (parent == null && parents != null)
				parent = parents;

			if (parent != null)
				parent.Menu2Menu();

			setPos(endx, endy);
		}

		menuStyle = ms;
		menuState = MS_GO_SHOW;

		for (int i = 1; i < btn.length; i++)
			btn[i].hide();

		switch (menuStyle) {
		case 0:

			logo.changeAction(CMotionData.TITLE_LEVEL_UP);

			// Shows the first N of btn[1..7], where N is the length of the chosen CData array, so
			// N must not exceed 7.
			for (int i = 0; i < CData.BTN_PASS.length; i++)
				btn[i + 1].show();

			break;
		case 1:
			// Language 0 selects TITLE_ZH_NAME; any other value selects TITLE_EN_NAME.
			if (CDisplay.getCurLanguage() == 0) {
                logo.changeAction(CMotionData.TITLE_ZH_NAME);
            } else {
                logo.changeAction(CMotionData.TITLE_EN_NAME);
            }

			for (int i = 0; i < CData.BTN_START.length; i++)
				btn[i + 1].show();

			break;
		case 2:

			logo.changeAction(CMotionData.TITLE_PAUSE);

			for (int i = 0; i < CData.BTN_PAUSE.length; i++)
				btn[i + 1].show();

			break;
		case 3:

			logo.changeAction(CMotionData.TITLE_OVER);

			for (int i = 0; i < CData.BTN_LOSS.length; i++)
				btn[i + 1].show();

			break;
		case 4:

			// Styles 3 and 4 share a logo frame but use different button lists.
			logo.changeAction(CMotionData.TITLE_OVER);

			for (int i = 0; i < CData.BTN_OVER.length; i++)
				btn[i + 1].show();

			break;
		}
	}
}
