package engine.data;

import jalratec.spy.free.cn.R;

/**
 * Menu tables and cage lines. A menu table lists the labels its buttons show, top down; the
 * position of a label in BTN_ALL_STR is the doPress action the button runs.
 */
public class CData {

	/**
	 * Add new labels only at the end. A button's action is its label's index here, so inserting a
	 * label renumbers every later one; menu_exit, for example, is action 6.
	 */
	public static final int[] BTN_ALL_STR = { R.string.menu_start,
			R.string.menu_rank, R.string.menu_option, R.string.menu_help,
			R.string.menu_about, R.string.menu_more, R.string.menu_exit,
			R.string.menu_continue, R.string.menu_restart,
			R.string.menu_submit, R.string.menu_resume, R.string.menu_menu,
			R.string.menu_challenge, R.string.menu_profile, R.string.menu_post };

	// 开始菜单
	public static final int[] BTN_START = { R.string.menu_start,
			R.string.menu_rank, R.string.menu_challenge,
			R.string.menu_profile, R.string.menu_post, R.string.menu_option,
			R.string.menu_exit };
	// 过关菜单
	public static final int[] BTN_PASS = { R.string.menu_continue,
			R.string.menu_submit, R.string.menu_menu };
	// 暂停菜单
	public static final int[] BTN_PAUSE = { R.string.menu_resume,
			R.string.menu_restart, R.string.menu_menu };
	// 新纪录菜单
	public static final int[] BTN_LOSS = { R.string.menu_restart,
			R.string.menu_submit, R.string.menu_menu };
	// 游戏结束菜单
	public static final int[] BTN_OVER = { R.string.menu_restart,
			R.string.menu_submit, R.string.menu_menu };

	/** Cage lines, set by CMap from the screen height. */
	public static int CAGE_SHOW_Y = 0;
	/**
	 * All three lines read 0 until CMap has set them.
	 */
	public static int CAGE_HIDE_Y = 0;
	public static int CAGE_Y = 0;
}
