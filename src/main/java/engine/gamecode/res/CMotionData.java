/*
 * Static lookup tables for sprite groups. Each row is {first image, image count, row index}, so a
 * row picks a run of consecutive images from the matching bitmap array, and the int constants name
 * rows of the title and role tables.
 */
package engine.gamecode.res;

public class CMotionData {
	// 标题分类
	public static final int TITLE_ZH_NAME 	= 0; 
	public static final int TITLE_LEVEL_UP  = 1; 
	public static final int TITLE_PAUSE 	= 2; 
	public static final int TITLE_EN_NAME 	= 3; 
	public static final int TITLE_OVER 		= 4; 

	// 动作分类
	public static final int ROLE_STAY_L 	= 0; 
	/**
	 * These constants index mo_role. For example, ROLE_WALK_D is 4, which picks {30, 10, 4}: the
	 * ten images 30 to 39.
	 */
	public static final int ROLE_WALK_L  	= 1; 
	public static final int ROLE_STAY_R  	= 2; 
	public static final int ROLE_WALK_R 	= 3; 
	public static final int ROLE_WALK_D  	= 4; 
	public static final int ROLE_WALK_U 	= 5; 

	// 按钮图片组合信息, {起始图片, 图片数量, 索引号}
	public static  int[][] mo_btn = {
		{ 0 , 1 , 0 },
		{ 1 , 1 , 1 },
	};
		
	// 地图图片组合信息
	public static final int[][] mo_map = {
		{ 0 , 1 , 0 },
		{ 1 , 1 , 1 },
		{ 2 , 1 , 2 },
		{ 3 , 1 , 3 },
		{ 4 , 1 , 4 },
		{ 5 , 1 , 5 },
		{ 6 , 1 , 6 },
		{ 7 , 1 , 7 },
		{ 8 , 1 , 8 },
		{ 9 , 1 , 9 },
		
	};
	
	// 提示字图片组合信息
	public static final int[][] mo_title = {
		{ 0 , 1 , 0 },
		{ 1 , 1 , 1 },
		{ 2 , 1 , 2 },
		{ 3 , 1 , 3 },
		{ 4 , 1 , 4 },

	};  
	
	// 字母图片组合信息
	public static final int[][] mo_hint = {
		{ 0 , 1 , 0 },
		{ 1 , 1 , 1 },
		{ 2 , 1 , 2 },
	};
	
	/**
	 * Two single-image rows, one for each entry of the roleCatched array in CResources.
	 */
	public static final int[][] mo_roleCatch = {
		{ 0 , 1 , 0 },
		{ 1 , 1 , 1 },
	};
	

	// 角色图片组合信息
	public static final int[][] mo_role = {
		{ 0  , 2 , 0 },
		{ 1  , 14 , 1 },
		{ 15  , 2 , 2 },
		{ 16 , 14 , 3 },
		{ 30  , 10, 4 },
		{ 40  , 10, 5 },
	};
}
