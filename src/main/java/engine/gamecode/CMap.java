/*
 * Builds the play scene and runs one round of spotting a moving target. The constructor creates
 * the large scaled map, the header, five hint icons, the time bar, a small preview map, the role
 * sprite, a catch marker, the cage and the ad bar, and registers them with the motion managers. A
 * hidden point (mapx, mapy) wanders inside fixed bounds under AI(). Each scrollMap() tick moves
 * that point and shifts the large map so the point stays under the role sprite, then drains the
 * timer. TouchEvent() scores touches on the preview against the marker, and downSpy() plays the
 * catch animation one step per call.
 */
package engine.gamecode;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.data.CData;
import engine.frame.info.CDisplay;
import engine.gamecode.res.CMotionData;
import engine.gamecode.res.CResources;

import jalratec.spy.free.cn.main;

import java.util.Random;

public class CMap {

	float mapScalex = 2f;

	public int x = 0, y = 0;

	// 游戏记录数据
	int spdx = 0, spdy = 0;
	/**
	 * rolex/roley hold the point that was last aligned to the role sprite; setToPos() resets them
	 * to roleRectCX/CY after each scroll.
	 */
	int rolex = 0, roley = 0;
	int mapx = 0, mapy = 0;
	float pressx = 0, pressy = 0;
	/**
	 * Bounds for mapx/mapy, in large-map coordinates; the constructor fills them once from the
	 * role rectangle and sprite sizes.
	 */
	int mapMinX = 0, mapMinY = 0, mapMaxX = 0, mapMaxY = 0;

	int roleRectCX = 0, roleRectCY = 0, roleRectX = 0, roleRectY = 0,
			roleRectW = 0, roleRectH = 0;

	// game logic
	int fullTime = 100;
	/**
	 * Equals the time bar's width in pixels, because fullTime is 412 scaled by the display and
	 * setScaleWid() is given curTime.
	 */
	float curTime = 100;
	public CMotion[] catchedHint = new CMotion[5];

	Random rd = new Random();
	long stayTime = 0;
	public int iCatched = 0, iright = 0, iwrong = 0, ilevel = 0, iMap = 0;

	/**
	 * Drives downSpy(); it starts at 0, and -1 keeps returning true until state is set again from
	 * outside.
	 */
	public int state = 0;// -1 done 0 show Spy 1 Cage Down 2 glimpse 3 Cage up
	long ctime = 0, ptime = 0;

	CMotionManager mm;
	CGameContent parent;

	CMotion map;
	CMotion head;
	CMotion timebar;
	CMotion mapShow;
	CMotion role;
	CMotion roleCatch;
	CMotion roleCage;
	CMotion adbar;

	public CMap(CGameContent parents, CMotionManager mms) {
		mm = mms;
		parent = parents;

		// -------------------

		fullTime = (int) (412 * CDisplay.getScaleX());
		curTime = fullTime;

		// -------------------------

		map = new CMotion(CView.loadRs.map, CMotionData.mo_map);
		map.setScale(mapScalex);

		parent.mm_head.add(map);

		// -----------------

		head = new CMotion(CView.loadRs.head);
		head.setPos(CDisplay.getTopLeftX(), CDisplay.getTopLeftY());

		parent.mm_head.add(head);

		// ------------------

		for (int i = 0; i < catchedHint.length; i++) {
			catchedHint[i] = new CMotion(CView.loadRs.catched,
					CMotionData.mo_hint);
			catchedHint[i].setPos(
					head.getX() + 10 * CDisplay.getScaleX() + catchedHint[i].getWidth()
							* i, head.getY() + 120 * CDisplay.getScaleX());

			mm.add(catchedHint[i]);
		}

		// ----------------------

		timebar = new CMotion(CView.loadRs.time);
		timebar.setPos(CDisplay.getTopLeftX() + 33 * CDisplay.getScaleX(), CDisplay
				.getTopLeftY() + 174 * CDisplay.getScaleX());
		timebar.setScaleWid(fullTime);

		mm.add(timebar);

		// -----------------------

		mapShow = new CMotion(CView.loadRs.map, CMotionData.mo_map);
		mapShow.setPos(CDisplay.getTopLeftX(), head.getY() + head.getHeight());

		mm.add(mapShow);

		// --------------

		role = new CMotion(CView.loadRs.role, CMotionData.mo_role);

		mm.add(role);

		// The role sprite must exist before this call, because getRolePos() reads its size, and
		// the bounds further down need roleRectW/H.
		getRolePos();

		role.setPos(roleRectCX, roleRectCY);

		// ------------

		roleCatch = new CMotion(CView.loadRs.roleCatched,
				CMotionData.mo_roleCatch);
		mm.add(roleCatch);
		roleCatch.hide();

		// --------------

		roleCage = new CMotion(CView.loadRs.catchedHint);

		// The cage starts off screen below; its shown position leaves two cage heights above the
		// screen bottom.
		CData.CAGE_SHOW_Y = (int) (CDisplay.getCurScreenHei() - roleCage
				.getHeight() * 2);
		CData.CAGE_HIDE_Y = CDisplay.getCurScreenHei();
		CData.CAGE_Y = CData.CAGE_HIDE_Y;

		roleCage.setPos(20, CData.CAGE_Y);

		mm.add(roleCage);

		// ------------

		adbar = new CMotion(CView.loadRs.adbar);

		// The ad bar sits on the screen bottom when the content is taller than the screen, and
		// otherwise on the content bottom.
		float f = CDisplay.getCurContentHei() > CDisplay.getCurScreenHei() 
				? CDisplay.getCurScreenHei() - adbar.getHeight() 
				: CDisplay.getTopLeftY() + CDisplay.getCurContentHei()
						- adbar.getHeight();

        adbar.setPos(CDisplay.getTopLeftX(), f);

		mm.add(adbar);

		// ---------------

		mapMinX = roleRectW / 2;
		mapMinY = roleRectH / 2;
		// The ad bar height is also taken off mapMaxY, so the target never wanders under the bar.
		mapMaxX = (int) (map.getWidth() - roleRectW / 2 - role.getWidth() / 2);
		mapMaxY = (int) (map.getHeight() - roleRectH / 2 - role.getHeight() / 2 - adbar
				.getHeight());

		// ------------

		randomRolePos(true);
	}

	/**
	 * Every sprite is released and nulled, so no other method may run on this object afterwards.
	 */
	public void release() {
		map.release();
		map = null;

		head.release();
		head = null;

		for (int i = 0; i < catchedHint.length; i++) {
			catchedHint[i].release();
		}
		catchedHint = null;

		timebar.release();
		timebar = null;

		mapShow.release();
		mapShow = null;

		role.release();
		role = null;

		roleCatch.release();
		roleCatch = null;

		roleCage.release();
		roleCage = null;

		adbar.release();
		adbar = null;
	}

	/**
	 * Picks mapx in [mapMinX, mapMaxX) and mapy likewise, and puts the map at the origin with
	 * rolex = mapx. The next setToPos() then gives x = roleRectCX - mapx, which brings the chosen
	 * point under the role sprite.
	 */
	public void randomRolePos(boolean bstart) {
		int rdx = rd.nextInt(mapMaxX - mapMinX);
		rdx += mapMinX;

		int rdy = rd.nextInt(mapMaxY - mapMinY);
		rdy += mapMinY;

		mapx = rdx;
		mapy = rdy;

		rolex = rdx;
		roley = rdy;
		setPos(0, 0);

		resetMapShowPos();
	}

	public void resetMapShowPos() {
		// The preview draws the map unscaled while the large map is scaled by mapScalex, so
		// dividing converts coordinates: mapx 300 gives pressx 150.
		pressx = mapx / mapScalex;
		pressy = mapy / mapScalex;

		// The marker is centred vertically on the point and kept hidden, so a touch on it can
		// still be tested.
		roleCatch.setPos(mapShow.getX() + pressx, mapShow.getY() + pressy
				- roleCatch.getHeight() / 2);
		roleCatch.hide();
	}

	/**
	 * roleRectCX/CY is the top-left at which the role sprite is centred on header + (401, 120)
	 * scaled. At scale 1, with the header at (0, 0) and a sprite 40 wide, roleRectCX is 401 - 20 =
	 * 381.
	 */
	public void getRolePos() {
		int rx = (int) (CDisplay.getScaleX() * 401);
		int ry = (int) (CDisplay.getScaleX() * 120);

		int rectx = (int) (head.getX() + rx);
		int recty = (int) (head.getY() + ry);

		int hw = (int) (role.getWidth() / 2);
		int hh = (int) (role.getHeight() / 2);

		roleRectCX = (rectx - hw);
		roleRectCY = (recty - hh);

		rx = (int) (CDisplay.getScaleX() * 194);
		ry = (int) (CDisplay.getScaleX() * 17);

		roleRectX = (int) (head.getX() + rx);
		roleRectY = (int) (head.getY() + ry);
		roleRectW = (int) (CDisplay.getScaleX() * 285);
		roleRectH = (int) (CDisplay.getScaleX() * 240);
	}

	/**
	 * Returns the centre of the right half: totalWid 800 gives 400 + 200 = 600.
	 */
	public int getRoleRectX(int totalWid) {
		int centerx = totalWid / 2;
		int rectLeftx = centerx;
		int rectRightx = totalWid;
		int rectWid = rectRightx - rectLeftx;
		int rectCenter = rectLeftx + rectWid / 2;

		return rectCenter;
	}

	/**
	 * Returns the centre of the top quarter: totalHei 800 gives 100.
	 */
	public int getRoleRectY(int totalHei) {
		int top1hei = totalHei / 4;
		int top1centery = top1hei / 2;

		return top1centery;
	}

	// ------------------------------

	public void startGame() {
		parent.icurScore = 0;
		// The best score is read from saved data and defaults to 0.
		parent.ibestScore = main.save.getData(main.SAVE_BEST_SCORE, 0);

		ilevel = 0;
		iMap = 0;

		map.changeAction(iMap);
		mapShow.changeAction(iMap);

		iCatched = iright = iwrong = 0;
		hideHint();

		curTime = fullTime;
		timebar.setScaleWid((int) curTime);

		randomRolePos(true);
	}

	public void resumeGame() {

	}

	public void nextGame() {
		iCatched = iright = iwrong = 0;
		hideHint();
		resetTime();

		ilevel++;
		// Map frames cycle with the level: with 3 actions, level 4 shows frame 1.
		iMap = ilevel % map.getTotalAction();

		map.changeAction(iMap);
		mapShow.changeAction(iMap);

		randomRolePos(true);
	}

	public void hideHint() {
		for (int i = 0; i < catchedHint.length; i++)
			catchedHint[i].changeAction(0);
	}

	public void changeTime() {
		curTime--;

		// The alert plays once, when the integer time passes fullTime / 3 (137 for a fullTime of
		// 412). At 1 or less the time is clamped and the round is lost.
		if ((int) curTime == fullTime / 3) {
			CResources.soundm.play(CResources.sfx_alert);
		} else if (curTime <= 1) {
			curTime = 1;
            parent.gameLoss();
		}

		timebar.setScaleWid((int) curTime);
	}

	public void resetTime() {
		curTime = fullTime;
		timebar.setScaleWid((int) curTime);
	}

	/**
	 * Drains the bar 8 units a call and awards 5 points each time, for example 100, 92, 84 and so
	 * on down to the floor of 1. It returns true once the bar is no wider than 1.
	 */
	public boolean countTime() {
		boolean bEnd = false;

		if (timebar.getWidth() > 1f) {
			curTime -= 8;

            if (curTime <= 1)
				curTime = 1;

			timebar.setScaleWid((int) curTime);
			parent.icurScore += 5;
		} else {
			bEnd = true;
		}

		return bEnd;
	}

	public void scrollMap() {
		roleMove(spdx, spdy, true);

		// roleMove() has just advanced rolex by the speed. Moving x by roleRectCX - rolex shifts
		// the map the opposite way, which keeps the target under the sprite.
		setToPos(rolex, roley, roleRectCX, roleRectCY);

		changeTime();
	}

	/**
	 * Changes only the offset; the map sprite moves at the next setPos().
	 */
	public void scroll(int sx, int sy) {
		x += sx;
		y += sy;
	}

	public void setToPos(int sx, int sy, int px, int py) {
		int sumx = px - sx;
		int sumy = py - sy;

		x += sumx;
		y += sumy;
		setPos(x, y);

		rolex = px;
		roley = py;
	}

	public void setPos(int sx, int sy) {
		x = sx;
		y = sy;
		map.setPos(x, y);
	}

	public void roleMove(int sx, int sy) {
		spdx = (ilevel + 1) * sx;
		spdy = (ilevel + 1) * sy;

		if (spdx < 0)
			role.changeAction(CMotionData.ROLE_WALK_L);
		else if (spdx > 0)
			role.changeAction(CMotionData.ROLE_WALK_R);

		if (spdy < 0)
			role.changeAction(CMotionData.ROLE_WALK_U);
		else if (spdy > 0)
			role.changeAction(CMotionData.ROLE_WALK_D);

		// Restarts the walk or stay timer that roleMove(int, int, boolean) checks.
		stayTime = System.currentTimeMillis();
	}

	public void roleMove(int xm, int ym, boolean run) {
		int nextx = mapx + spdx;
		int nexty = mapy + spdy;

		// If the next step would leave the bounds, the point stays put and AI() picks a new
		// direction.
		if (nextx >= mapMinX && nextx <= mapMaxX) {
			// ok
		} else {
			AI();
			return;
		}

		if (nexty >= mapMinY && nexty <= mapMaxY) {
			// ok
		} else {
			AI();
			return;
		}

		// -----------

		long ctime = System.currentTimeMillis();

		// A standing role rests for a shorter time as level rises, 2500 ms at level 0 and 2000 ms
		// at level 5.
		if (role.getActionId() == CMotionData.ROLE_STAY_L || role.getActionId() == CMotionData.ROLE_STAY_R) {
			// 站立状态下
			if (ctime - stayTime >= 2500 - ilevel * 100) {
				stayTime = ctime;
				AI();
				return;
			}
		} else {
			// Any walk lasts at most 2500 ms before AI() picks again.
			if (ctime - stayTime >= 2500) {
				stayTime = ctime;
				AI();
				return;
			}
		}

		rolex += spdx;
		roley += spdy;

		mapx += spdx;
		mapy += spdy;

		// When called from scrollMap(), setToPos() overwrites this position straight away.
		map.setPos(rolex, roley);

		if (spdx != 0 || spdy != 0)
			resetMapShowPos();
	}

	public void AI() {
		// hv picks the axis and zf the direction, each 0 or 1.
		int hv = rd.nextInt(999) % 2, zf = rd.nextInt(999) % 2;
		int stayRd = Math.abs(rd.nextInt(999) % 100);
		int noStayNum = (ilevel + 1) * 20;
		// stayRd runs from 0 to 99, so level 0 walks for 21 of 100 values, and from level 4 on (a
		// threshold of 100) the role always walks.
		boolean noStay = stayRd <= noStayNum;

		// ---------------------------------

		if (noStay) {
			switch (hv) {
			case 0:

				switch (zf) {
				case 0:
					roleMove(-1, 0);
					break;
				case 1:
					roleMove(1, 0);
					break;
				}

				break;
			case 1:

				switch (zf) {
				case 0:
					roleMove(0, -1);
					break;
				case 1:
					roleMove(0, 1);
					break;
				}

				break;
			}

		} else {
			int oldState = role.getActionId();

			// A role walking left or right turns to the matching standing pose with zero speed,
			// resting until the stay time runs out.
			if (oldState == CMotionData.ROLE_WALK_L) {
				role.changeAction(CMotionData.ROLE_STAY_L);
				stayTime = System.currentTimeMillis();
				roleMove(0, 0);
			} else if (oldState == CMotionData.ROLE_WALK_R) {
				role.changeAction(CMotionData.ROLE_STAY_R);
				stayTime = System.currentTimeMillis();
				roleMove(0, 0);
			} else {
				switch (hv) {
				case 0:

					switch (zf) {
					case 0:
						roleMove(-1, 0);
						break;
					case 1:
						roleMove(1, 0);
						break;
					}

					break;
				case 1:

					switch (zf) {
					case 0:
						roleMove(0, -1);
						break;
					case 1:
						roleMove(0, 1);
						break;
					}

					break;
				}
			}

		}
	}

	public void addScore(int n) {
		parent.icurScore += n;
	}

	/**
	 * Touches outside the preview are ignored. A touch on the marker counts as a catch; anywhere
	 * else in the preview counts as a miss.
	 */
	public void TouchEvent(float x, float y) {
		if (parent.cm.collidePoint2Motion(x, y, mapShow)) {
			if (parent.cm.collidePoint2Motion(x, y, roleCatch)) {
				roleCatch.show();
				parent.showSpyDown();

				// Hint action 1 marks a catch and action 2 a miss; hideHint() resets them to
				// action 0.
				catchedHint[iCatched].changeAction(1);
				iCatched++;
				iright++;
				addScore(100);

                // Vibration needs the saved switch to equal 101 and a vibrator to be present.
                if (main.save.getData(main.SAVE_SWITCH_VT, 0) == 101 && main.vibrator != null) {
                    main.vibrator.vibrate(30);
                }

                CResources.soundm.play(CResources.sfx_right);
			} else {
				CResources.soundm.play(CResources.sfx_wrong);

				catchedHint[iCatched].changeAction(2);
				iCatched++;
				iwrong++;

				// When all five hints are used, three or more misses lose the round and fewer pass
				// it. Any earlier miss refills the timer.
				if (iCatched >= catchedHint.length) {
					if (iwrong >= 3) {
                        parent.gameLoss();
					} else {
						parent.gamePass();
					}
				} else {
					resetTime();
				}
			}
		}
	}

	// --------------

	public boolean downSpy() {
		switch (state) {
		case -1:
			return true;
		case 0:// show Spy

			// State 0: the marker slides down 20 per call until it passes the screen bottom, then
			// hides.
			if (roleCatch.getY() <= CData.CAGE_HIDE_Y) {
				if (!roleCatch.bShow)
					roleCatch.show();

				roleCatch.setY(roleCatch.getY() + 20);
			} else {
				roleCatch.hide();
				state = 1;
			}

		break;
		case 1:// Cage Down

			// State 1: the cage rises 10 per call and snaps to its shown position.
			if (roleCage.getY() >= CData.CAGE_SHOW_Y) {
				roleCage.setY(roleCage.getY() - 10);
			} else {
				roleCage.setY(CData.CAGE_SHOW_Y);

				ctime = System.currentTimeMillis();
				ptime = ctime;
				state = 2;
			}

		break;
		case 2:// glimpse

			ctime = System.currentTimeMillis();

			// State 2 holds the cage for at least 1000 ms.
			if (ctime - ptime >= 1000) {
				ptime = ctime;
				state = 3;
			}

			break;
		case 3:// Cage up

			// State 3: the cage drops back to the screen bottom, then the state becomes -1 and the
			// method returns true.
			if (roleCage.getY() <= CData.CAGE_HIDE_Y) {
				roleCage.setY(roleCage.getY() + 10);
			} else {
				roleCage.setY(CData.CAGE_HIDE_Y);
                state = -1;

				return true;
			}

			break;
		}

		return false;
	}

}
